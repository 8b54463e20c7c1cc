package com.example.lebaobeiteacher.im.app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.kit.WfcUIKit;
import com.example.lebaobeiteacher.lebaobeiteacher.Myapp;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Channel;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.LoginMode;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** The application: Myapp's set-up (the API's base address, image loading), then the chat kit's and push. */
public class MyApp extends Myapp {
    private static MyApp app;

    /** The chat groups of the signed-in teacher, as the chat login answered them. */
    public List<LoginMode.ResultBean.GroupsBean> groups = new ArrayList<>();
    private final List<Channel.DataBean> list = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        new WfcUIKit().init(this);
        startPush();
    }

    /** Starts push; the receiver posts its notifications on the "default" channel, which Android 8+ needs made first. */
    private void startPush() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("default",
                    getString(R.string.push_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    public static MyApp getApp() {
        return app;
    }

    public static Context getContext() {
        return app.getApplicationContext();
    }

    /** The live streams offered in the broadcast screen's list. */
    public List<Channel.DataBean> getList() {
        return list;
    }
}
