/*
 * Screen for changing the login password. The submit button sends the old, new and confirmation
 * text to ChangePwdPresenter, and the presenter answers through mytost or error. On success,
 * mytost keeps only the stored login id and wipes the rest of the shared preferences. It then
 * closes every activity and opens LoginActivity, so the user must sign in again. An error only
 * shows a toast and leaves the form as it was.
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
import com.example.lebaobeiteacher.lebaobeiteacher.activity.LoginActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.presenter.ChangePwdPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.me.mvp.view.ChangePwdView;
import com.telbelio.mvplibrary.app.AppManager;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;

public class ChangePwdActivity extends MvpActivity<ChangePwdPresenter> implements ChangePwdView{
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.orpwd)
    EditText orpwd;
    @Bind(R.id.npwd)
    EditText npwd;
    @Bind(R.id.conpwd)
    EditText conpwd;
    @Bind(R.id.updata)
    Button updata;
    @Override
    protected void initdata() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // This must come after setContentView and before the listener calls, because bind fills
        // back and updata. Both buttons route to this activity's onClick.
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        updata.setOnClickListener(this);
    }

    @Override
    protected ChangePwdPresenter createPresenter() {
        return new ChangePwdPresenter(this);
    }

    @Override
    public void mytost(String msg) {
        toastShow(msg);
        // The login id is read before clear so it can be written back afterwards. Every other
        // saved value is lost.
        String id = (String) SPUtils.get(ChangePwdActivity.this, "loginid", "");

        SPUtils.clear(ChangePwdActivity.this);
        SPUtils.put(ChangePwdActivity.this, "loginid", id);
        // After every activity is killed, LoginActivity is started and this screen finishes
        // itself, so the back stack starts over at login.
        AppManager.getInstance().killAllActivity();
        startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public void error(String msg) {
        toastShow(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.updata:
                String loginid = (String) SPUtils.get(ChangePwdActivity.this, "loginid", "");
                // All three inputs are trimmed, and an empty string goes out as the id when none
                // is stored. Nothing is checked here, so comparing new and confirmation text is up
                // to the presenter.
                mvpPresenter.changePassword(loginid,
                        orpwd.getText().toString().trim(),
                        npwd.getText().toString().trim(),
                        conpwd.getText().toString().trim());
                break;
        }

    }
}
