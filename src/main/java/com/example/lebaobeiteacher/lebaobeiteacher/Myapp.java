/*
 * Sets up process-wide state when the app starts: it points the API client at its base address,
 * relaxes the StrictMode VM policy, and registers a Glide-backed loader for nine-grid image views.
 * MultiDex is installed in attachBaseContext, which runs before onCreate, so classes in secondary
 * dex files can be loaded by then.
 */
package com.example.lebaobeiteacher.lebaobeiteacher;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import com.assionhonty.lib.assninegridview.AssNineGridView;
import com.example.lebaobeiteacher.lebaobeiteacher.test.GlideImageLoader;
import com.telbelio.mvplibrary.retrofit.ApiManager;

//初始化基础路径信息
public class Myapp extends Application {

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onCreate() {
        super.onCreate();
        ApiManager.init("https://app.example/");

        //屏蔽FileUriExposedException异常
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        //九宫格图片加载
       AssNineGridView.setImageLoader(new GlideImageLoader());

    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed after super.attachBaseContext so the base context already exists when the
        // secondary dex files are loaded.
        MultiDex.install(this);
    }
}
