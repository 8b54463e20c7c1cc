/*
 * A screen with a text field and a send button. Tapping send trims the entered text and hands it
 * to the presenter, which reports back through mytost as a toast. Back simply closes the screen.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.SendModePresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.SendModeView;
import com.telbelio.mvplibrary.base.MvpActivity;

public class SendModeActivity extends MvpActivity<SendModePresenter> implements SendModeView {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.sendvideo)
    TextView sendvideo;
    @Bind(R.id.video_name)
    EditText videoName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mode);
        // Runs after setContentView so the ids resolve, and before the listeners, which use the
        // bound fields.
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        sendvideo.setOnClickListener(this);
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected SendModePresenter createPresenter() {
        // The presenter is built with this activity as its view, which is how mytost gets called
        // back.
        return new SendModePresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.sendvideo:
                // Leading and trailing whitespace is removed first, so an input of only spaces
                // arrives as an empty string.
                mvpPresenter.SendMode(videoName.getText().toString().trim());
                break;
        }
    }

    @Override
    public void mytost(String s) {
        toastShow(s);
    }
}
