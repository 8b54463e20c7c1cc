/*
 * Screen where the user names a new album and submits it. onCreate binds the views, hooks up the
 * back and done buttons, and loads the user name, class id and company id from stored preferences.
 * Tapping done hands the trimmed album name and those three values to the presenter, which reports
 * back through getDataSuccess, getDataFail or mytost.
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
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.CreateAlbumPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.CreateAlbumView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.LinLog;
import com.telbelio.mvplibrary.utils.SPUtils;

public class CreateAlbumActivity extends MvpActivity<CreateAlbumPresenter> implements CreateAlbumView {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.done)
    TextView done;
    @Bind(R.id.et_classname)
    EditText etClassname;
    @Bind(R.id.et_albumname)
    EditText etAlbumname;
    @Bind(R.id.tv_uploadname)
    TextView tvUploadname;
    private String uname;
    private String classid;
    private String comid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_album);
        // Binding must come before the listener calls below, since back and done are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        done.setOnClickListener(this);
        // The stored values are read once here, with the empty string as the fallback for a key
        // that was never saved, so done can send empty ids.
        uname = (String) SPUtils.get(this, "uname", "");
        classid = (String) SPUtils.get(this, "classid", "");
        comid = (String) SPUtils.get(this, "comid", "");
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected CreateAlbumPresenter createPresenter() {
        return new CreateAlbumPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.done:
                // trim drops surrounding spaces, so a name of only spaces reaches the presenter as
                // an empty string.
                mvpPresenter.CreateAlbum(etAlbumname.getText().toString().trim(), uname, classid, comid);
                break;
        }
    }

    @Override
    public void mytost(String data) {
        toastShow(data);
    }

    @Override
    public void getDataSuccess(CzMode data) {
        // A code of 1 closes the screen and any other code keeps it open; the server message is
        // toasted in both cases.
        if (data.getCode() == 1){
            finish();
        }
        toastShow(data.getMsg());
    }

    @Override
    public void getDataFail(String msg) {
        LinLog.lLog(msg);

    }
}
