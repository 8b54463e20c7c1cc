/*
 * Logs a user in with two chained server calls and then opens the main screen. A login click puts
 * the button in its loading state, calls doLogin and records the chat client id. loginSuccess
 * stores the returned profile with SPUtils and chains loginp, and getDataSuccess handles that
 * result by saving the credentials, connecting the chat manager and starting MainActivity.
 * onCreate fills in the fields from SPUtils and runs only the second call when the stored values
 * allow it. Failures are logged or shown as toasts.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.app.MyApp;
import com.example.lebaobeiteacher.im.app.main.MainActivity;
import com.example.lebaobeiteacher.im.kit.ChatManagerHolder;
import com.example.lebaobeiteacher.lebaobeiteacher.me.activity.PolicyActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.DoLoginMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.LoginMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.LoginPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.LoginView;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;
import com.example.lebaobeiteacher.lebaobeiteacher.weight.LoadingButton;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.LinLog;
import com.telbelio.mvplibrary.utils.SPUtils;

public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginView {

    @Bind(R.id.profile_image)
    CircleImageView profileImage;
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.pwd)
    EditText pwd;
    @Bind(R.id.login)
    LoadingButton login;

    /**
     * Set in onClick from the chat manager and read by loginSuccess when it chains loginp; it is
     * null until the first login click.
     */
    private String clientId;

    @Bind(R.id.forget_pwd)
    TextView forgetPwd;
    @Bind(R.id.tv_policy)
    TextView policy;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        login.setOnClickListener(this);
        forgetPwd.setOnClickListener(this);
        policy.setOnClickListener(this);
        // Each read passes "" as its default, and the auto-login check below compares the values
        // against that.
        String loginid = (String) SPUtils.get(this, "loginid", "");
        String pwds = (String) SPUtils.get(this, "pwd", "");
        String savedClientId = (String) SPUtils.get(this, "clientId", "");
        String classid = (String) SPUtils.get(this, "classid", "");
        String comid = (String) SPUtils.get(this, "comid", "");
        username.setText(loginid);
        pwd.setText(pwds);
        // auto login with the stored credentials
        if (!"".equals(loginid) && !"".equals(pwds) && !"".equals(classid) && !"".equals(comid)) {
            // classid and comid are saved only by loginSuccess, and pwd only by getDataSuccess, so
            // auto-login needs an earlier login where both steps succeeded. It skips doLogin and
            // goes straight to loginp with the stored client id.
            mvpPresenter.loginp(loginid, pwds, savedClientId, classid, comid);
        }
    }

    @Override
    public void getDataSuccess(LoginMode result) {
        // loginp reports success with code 0, while doLogin uses 1. Any other code is only logged
        // and is not shown to the user.
        if (result.getCode() == 0) {
            // Saving loginid and pwd here is what lets onCreate fill in the fields and log in
            // automatically next time.
            SPUtils.put(this, "loginid", username.getText().toString().trim());
            SPUtils.put(this, "pwd", pwd.getText().toString().trim());
            SPUtils.put(this, "autoLoginSuccess", true);
            SPUtils.put(this, "id", result.getResult().getUserId());
            MyApp app = (MyApp) getApplication();
            // Clearing before addAll replaces the shared group list instead of adding to it, so
            // repeated logins do not duplicate groups.
            app.groups.clear();
            app.groups.addAll(result.getResult().getGroups());
            ChatManagerHolder.gChatManager.connect(result.getResult().getUserId(), result.getResult().getToken());
            SharedPreferences.Editor editor = getSharedPreferences("config", Context.MODE_PRIVATE).edit();
            // The user id and token are also written to the preferences file named config.
            editor.putString("id", result.getResult().getUserId()).putString("token", result.getResult().getToken()).apply();
            startActivity(new Intent(this, MainActivity.class));
            // Finishing takes the login screen off the back stack, so pressing Back in
            // MainActivity does not return here.
            finish();
        } else {
            LinLog.lLog(result.getMessage());
        }
    }

    @Override
    public void getDataFail(String msg) {
        LinLog.lLog(msg);
    }

    @Override
    public void showdiago() {

    }

    @Override
    public void mytost(String msg) {
        toastShow(msg);
    }

    @Override
    public void loginSuccess(DoLoginMode doLoginMode) {
        // The button leaves its loading state on every response, whatever the code.
        login.showButtonText();
        // A code of 1 means success. With a null data nothing more happens, and any other code has
        // the server's message shown as a toast.
        if (doLoginMode.getCode() == 1) {
            DoLoginMode.DataBean data = doLoginMode.getData();
            if (data != null) {
                SPUtils.put(this, "loginid", username.getText().toString().trim());
                SPUtils.put(this, "classid", data.getClassid());
                SPUtils.put(this, "comid", data.getComid());
                SPUtils.put(this, "uid", data.getUid());
                SPUtils.put(this, "uname", data.getUname());
                SPUtils.put(this, "popedom", data.getPopedom());
                SPUtils.put(this, "password", data.getPassword());
                SPUtils.put(this, "classname", data.getClassname());
                SPUtils.put(this, "imageurl", data.getImageurl());
                SPUtils.put(this, "ComName", data.getComName());
                SPUtils.put(this, "batch_id", data.getBatch_id());
                // Second step: the current inputs, the clientId recorded at click time, and the
                // classid and comid just returned are sent to loginp.
                mvpPresenter.loginp(username.getText().toString().trim(), pwd.getText().toString().trim(), clientId, data.getClassid(), data.getComid());
            }
        } else {
            toastShow(doLoginMode.getMsg());
        }
    }

    @Override
    public void loginDataFail(String msg) {
        // A failed first step also restores the button text, but the message is only logged.
        login.showButtonText();
        LinLog.lLog(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                LoadingButton myButton = (LoadingButton) v;
                myButton.showLoading();
                // doLogin is sent before the client id is read. If getClientId throws, a toast is
                // shown and the method returns, and the button stays in its loading state until
                // the doLogin response calls showButtonText.
                mvpPresenter.doLogin(username.getText().toString().trim(), pwd.getText().toString().trim());
                try {
                    clientId = ChatManagerHolder.gChatManager.getClientId();
                    SPUtils.put(this, "clientId", clientId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "网络出来问题了。。。", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.forget_pwd:
                startActivity(ForgetPswActivity.class);
                break;
            case R.id.tv_policy:
                startActivity(new Intent(this, PolicyActivity.class));
                break;
            default:
                break;
        }
    }


}
