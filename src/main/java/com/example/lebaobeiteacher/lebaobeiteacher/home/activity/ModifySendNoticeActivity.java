/*
 * Edits an existing notice: the notice id, title and content arrive as intent extras, the two edit
 * boxes are filled from them, and pressing done sends the trimmed edited text with the id through
 * MotifySendNoticePresenter. The presenter answers through sendNoticeSuccess, which closes the
 * screen, or mytost, which shows its message and leaves the form open for another attempt. The
 * loading state set when done is pressed is cleared in both callbacks.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.MotifySendNoticePresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.MotifySendNoticeView;
import com.telbelio.mvplibrary.base.MvpActivity;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 公告中心
 */
public class ModifySendNoticeActivity extends MvpActivity<MotifySendNoticePresenter> implements MotifySendNoticeView {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.toptitle)
    TextView toptitle;
    @Bind(R.id.done)
    TextView done;
    @Bind(R.id.sendnotice_title)
    EditText sendnoticeTitle;
    @Bind(R.id.sendnotice_content)
    EditText sendnoticeContent;
    private StatusLayoutManager layout;
    private String mid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notice);
        ButterKnife.bind(this);
        // mid identifies the notice being changed and is sent unchanged with every save.
        mid = getIntent().getStringExtra("mid");

        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        back.setOnClickListener(this);
        done.setOnClickListener(this);

        // The status manager is built around the content box; its loading and success states are
        // switched around each save.
        layout = setLayout(sendnoticeContent);

        sendnoticeTitle.setText(title);
        sendnoticeContent.setText(content);
        initListener();
    }

    private void initListener() {
        done.setOnClickListener(this);
    }

    @Override
    protected MotifySendNoticePresenter createPresenter() {
        return new MotifySendNoticePresenter(this);
    }

    @Override
    protected void initdata() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.done:
                layout.showLoadingLayout();
                // Trimming drops leading and trailing spaces, so a title made only of spaces is
                // sent as an empty string.
                String title = sendnoticeTitle.getText().toString().trim();
                String content = sendnoticeContent.getText().toString().trim();
                mvpPresenter.sendNotice(mid, title, content);
                break;
        }
    }

    @Override
    public void sendNoticeSuccess(String from) {
        layout.showSuccessLayout();
        finish();
    }

    @Override
    public void mytost(String from) {
        layout.showSuccessLayout();
        toastShow(from);
    }


    private String title;
    private String content;
}
