/*
 * Screen that sends free-text feedback. The post button passes the trimmed text to
 * FeedBackPresenter.FeedBackp, and the presenter reports back through mytost. mytost only shows a
 * toast and leaves the screen open, so the text stays in place after sending. Views are bound in
 * onCreate after setContentView, and both buttons share the one onClick, which dispatches on view
 * id.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.FeedBackPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.FeedBackView;
import com.telbelio.mvplibrary.base.MvpActivity;

public class FeedBackActivity extends MvpActivity<FeedBackPresenter> implements FeedBackView{
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.feedback_content)
    EditText feedbackContent;
    @Bind(R.id.post)
    Button post;
    @Override
    protected void initdata() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        post.setOnClickListener(this);
    }

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    public void mytost(String msg) {
        toastShow(msg);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:finish();
            break;
            case R.id.post:
                // Empty or blank text is passed on as an empty string, since no check is made
                // here.
                mvpPresenter.FeedBackp(feedbackContent.getText().toString().trim());
                break;
        }
    }
}
