/*
 * Settings screen that shows the installed version name and handles three taps: back closes the
 * screen, policy opens PolicyActivity, and the update row asks the Bugly Beta module to check for
 * an upgrade. Clicks go through onClick, with this activity registered as the listener for each
 * view.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.MySettingsPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.MySettingsView;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.VersionsUpdata;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;

public class MySettingsActivity extends MvpActivity<MySettingsPresenter> implements MySettingsView {

    private String uri = "http://www.apk.anzhi.com/data3/apk/201703/14/4636d7fce23c9460587d602b9dc20714_88002100.apk";
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.version)
    TextView version;
    @Bind(R.id.updataversion)
    TextView updataversion;
    @Bind(R.id.policy)
    TextView policy;
    private VersionsUpdata versionsUpdata;
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_settings);
        ButterKnife.bind(this);
        versionsUpdata = new VersionsUpdata(this);
        list = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            list.add("你好啊我来了");
            list.add("别跑啊");
            list.add("哈哈哈哈");
        }
        back.setOnClickListener(this);
        updataversion.setOnClickListener(this);
        policy.setOnClickListener(this);
        // Label reads the prefix plus the version name, for example "当前版本号： 1.0.3"; it is blank
        // after the prefix if the lookup fails.
        version.setText("当前版本号： " + getLocalVersionName(this));
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected MySettingsPresenter createPresenter() {
        return new MySettingsPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.policy:
                startActivity(new Intent(this, PolicyActivity.class));
                break;
            case R.id.updataversion:
                // Hands the upgrade check to Bugly's Beta module; any dialog or download is
                // handled there, not here.
                Beta.checkUpgrade();
                break;
        }
    }

    /**
     * Looks up this app's own PackageInfo with no extra flags and returns its versionName. It
     * returns "" when the package manager throws NameNotFoundException, after printing the stack
     * trace.
     */
    public String getLocalVersionName(Context context) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionName;
            LogUtil.d("TAG", "本软件的版本号。。" + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

}
