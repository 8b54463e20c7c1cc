/*
 * Screen that captures one face photo and submits it for registration. onCreate requests storage
 * and camera permissions, builds the loading-state manager, camera helper and image compressor,
 * and loads ids from preferences. It also reads a type extra that decides whose face is
 * registered: with "3" the person named in the intent, otherwise the stored user. Tapping the
 * image takes and compresses a photo whose path goes into imguri, and send uploads it through the
 * presenter while the loading layout is shown.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.FaceregisteredMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.FaceregisteredPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.FaceregisteredView;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.AvatarStudio;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.LubanUtils;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.Opencamer;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class FaceregisteredActivity extends MvpActivity<FaceregisteredPresenter> implements FaceregisteredView{

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.sendvideo)
    TextView sendvideo;
    @Bind(R.id.iv)
    ImageView iv;
    @Bind(R.id.rl_video)
    RelativeLayout rlVideo;
    @Bind(R.id.rl)
    LinearLayout rl;
    @Bind(R.id.tv_video)
    TextView title;
    private boolean isPermissions;
    private Opencamer opencamer;
    private String s;
    private LubanUtils lubanUtils;
    private AlertDialog alertDialog;
    private AvatarStudio.Builder builder;
    private IHandlerCallBack iHandlerCallBack;
    private GalleryConfig galleryConfig;
    private String imguri;
    private StatusLayoutManager statusLayoutManager;
    private String comid;
    private String uid;
    private String uname;
    private String classid;
    private String loginid;
    private String loginId;
    private String childId;
    private String babyName;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faceregistered);
        ButterKnife.bind(this);
        initcamre();
        // The manager built around rl is what onClick and the result callbacks switch between the
        // loading and content layouts.
        statusLayoutManager = setLayout(rl);
        lubanUtils = new LubanUtils(this);
        opencamer = new Opencamer();
        sendvideo.setOnClickListener(this);
        back.setOnClickListener(this);
        iv.setOnClickListener(this);
        comid = (String) SPUtils.get(this, "comid", "");
        uid = (String) SPUtils.get(this, "uid", "");
        uname = (String) SPUtils.get(this, "uname", "");
        classid = (String) SPUtils.get(this, "classid", "");
        loginid = (String) SPUtils.get(this, "loginid", "");
        Intent intent = getIntent();
        // getExtras() and the type string are dereferenced right away, so every launching intent
        // must carry a type.
        type = intent.getExtras().getString("type");
        if (type.equals("3")){
            childId = intent.getExtras().getString("childId");
            babyName = intent.getExtras().getString("babyName");
            loginId = intent.getExtras().getString("loginId");
            title.setText(babyName);
        }

    }

    @Override
    protected void initdata() {

    }

    @Override
    protected FaceregisteredPresenter createPresenter() {
        return new FaceregisteredPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendvideo:
                // imguri stays null until a photo has been taken and its compressed copy reported
                // back, so send is refused with a toast before then.
                if (imguri != null) {
                    statusLayoutManager.showLoadingLayout();
                    if (type.equals("3")){
                        // The fifth argument joins company, class and person ids with hyphens:
                        // comid "12", classid "3" and childId "45" give "12-3-45". This branch
                        // passes the id, name and login id taken from the intent, and the other
                        // branch passes the stored user's.
                        mvpPresenter.faceregistered(type, comid, childId, babyName, comid + "-" + classid + "-" + childId, imguri, classid, loginId);
                    }else{
                        mvpPresenter.faceregistered(type, comid, uid, uname, comid + "-" + classid + "-" + uid, imguri, classid, loginid);
                    }

                }else{
                    toastShow("请上传图片");
                }
                break;
            case R.id.iv:
                //拍摄
                opencamer.initopencamer("com.example.lebaobeiteacher.fileprovider", this);
                // The callback receives the captured image's path. It previews the raw photo at
                // once and starts compression, and only the compressed file's path is kept for
                // upload.
                opencamer.huidiao(data -> {
                    Glide.with(FaceregisteredActivity.this).load(data).apply(new RequestOptions().placeholder(R.mipmap.default_image).error(R.mipmap.default_image)).into(iv);
                    List<String> strings = new ArrayList<>();
                    strings.add(data);
                    lubanUtils.compressWithLs(strings);
                    // Only the first compressed file is taken, matching the one-element list
                    // passed in; a new photo overwrites the earlier path.
                    lubanUtils.getLubanlist(luban -> imguri = ((File) luban.get(0)).getAbsolutePath());
                });
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    private void initcamre() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.setLogging(true);
            // RxPermissions emits true only when all three permissions are granted, and that flag
            // is stored in isPermissions.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA).subscribe(aBoolean -> isPermissions = aBoolean);
        }
    }
    @Override
    public void getDataSuccess(FaceregisteredMode data) {
        // The loading layout is replaced before the message is toasted, and the screen closes
        // without checking the response's contents.
        statusLayoutManager.showSuccessLayout();
        toastShow(data.getMsg());
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        // On failure the screen stays open with its normal layout restored and keeps the chosen
        // photo, so send can be retried.
        toastShow(msg);
        statusLayoutManager.showSuccessLayout();
    }

    @Override
    public void mytost(String data) {
        toastShow(data);
    }
}
