/*
 * Composes a notice to the students passed in by the caller, who appear in a five-column grid. The
 * done button sends the typed title and content, together with the stored teacher and class ids,
 * through the presenter. A loading view covers the form while sending; success closes the screen,
 * and mytost restores the form and shows the presenter's message.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.adapter.SendNoticeAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.StudentDetail;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter.SendNoticePresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.SendNoticeView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class SendNoticeActivity extends MvpActivity<SendNoticePresenter> implements SendNoticeView {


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
    @Bind(R.id.rv_send_recycler)
    RecyclerView rvSend;
    private SendNoticeAdapter noticeAdapter;
    /**
     * Recipients taken from the "sendList" intent extra; the same list fills the grid and builds
     * the rid string.
     */
    private List<StudentDetail> list;
    private StatusLayoutManager layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_notice);
        ButterKnife.bind(this);
        list = (List<StudentDetail>) getIntent().getSerializableExtra("sendList");
        back.setOnClickListener(this);
        done.setOnClickListener(this);
        // The status layout is attached to the content field, and the loading view shown on send
        // covers it until a reply.
        layout = setLayout(sendnoticeContent);
        initListener();
    }

    private void initListener(){
        // Five students per row.
        GridLayoutManager manager = new GridLayoutManager(this,5);
        rvSend.setLayoutManager(manager);
        noticeAdapter = new SendNoticeAdapter(list,this);
        rvSend.setAdapter(noticeAdapter);
        done.setOnClickListener(this);
    }

    /**
     * Nothing to load: all data comes from the intent and the form.
     */
    @Override
    protected void initdata() {

    }

    @Override
    protected SendNoticePresenter createPresenter() {
        return new SendNoticePresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                SendNoticeActivity.this.finish();
                break;
            case R.id.done:
                layout.showLoadingLayout();
                // recipients as "uid|3" entries joined by commas
                StringBuilder builder = new StringBuilder();
                // Every entry gets "|3" and all but the last a trailing comma: uids 12 and 34 give
                // "12|3,34|3", and an empty list gives an empty string.
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size()-1){
                        builder.append(list.get(i).getUid()).append("|3");
                    }else {
                        builder.append(list.get(i).getUid()).append("|3");
                        builder.append(",");
                    }

                }
                String rid = builder.toString();
                // Sender and class details come from preferences, each defaulting to "".
                String uid = (String) SPUtils.get(SendNoticeActivity.this,"uid","");
                String uname = (String) SPUtils.get(SendNoticeActivity.this,"uname","");
                String comid = (String) SPUtils.get(SendNoticeActivity.this,"comid","");
                String classid = (String) SPUtils.get(SendNoticeActivity.this,"classid","");
                // Leading and trailing spaces are trimmed from both fields before sending.
                String title = sendnoticeTitle.getText().toString().trim();
                String content = sendnoticeContent.getText().toString().trim();
                mvpPresenter.sendNotice(rid,uid,uname,title,content,comid,classid);
                break;
        }
    }

    @Override
    public void sendNoticeSuccess(String data) {
        layout.showSuccessLayout();
        finish();
    }

    @Override
    public void mytost(String data) {
        layout.showSuccessLayout();
        toastShow(data);
    }
}
