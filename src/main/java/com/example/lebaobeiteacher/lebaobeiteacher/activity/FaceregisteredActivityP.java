/*
 * Face-registration screen whose subject comes entirely from the launching intent. onCreate
 * requests storage and camera permissions, sets up the loading-state manager, camera helper and
 * compressor, and copies the person's id, name, login id, class id and company id out of the
 * intent. Tapping the image takes and compresses a photo whose path goes into imguri. Send uploads
 * it through the presenter with the type fixed at "4", and the result callbacks restore the layout
 * and then close or stay open.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.FaceregisteredModeP;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.FaceregisteredPresenterP;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.FaceregisteredViewP;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.LubanUtils;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.Opencamer;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class FaceregisteredActivityP extends MvpActivity<FaceregisteredPresenterP> implements FaceregisteredViewP {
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
    private Opencamer opencamer;
    private LubanUtils lubanUtils;
    private String imguri;
    private StatusLayoutManager statusLayoutManager;
    private String babyid;
    private String type;
    private String uid;
    private String babyname;
    private String loginid;
    private String classid;
    private String comid;
    private String uname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faceregistered_p);
        ButterKnife.bind(this);
        initcamre();
        statusLayoutManager = setLayout(rl);
        lubanUtils = new LubanUtils(this);
        opencamer = new Opencamer();
        sendvideo.setOnClickListener(this);
        back.setOnClickListener(this);
        iv.setOnClickListener(this);
        babyid = (String) SPUtils.get(this, "babyid", "");
        Intent intent = getIntent();
        // Missing extras come back as null rather than failing; a null id would appear as the text
        // "null" inside the hyphen-joined key built on send.
        type = intent.getStringExtra("type");
        uid = intent.getStringExtra("childId");
        babyname = intent.getStringExtra("babyName");
        loginid = intent.getStringExtra("loginId");
        classid = intent.getStringExtra("classid");
        comid = intent.getStringExtra("comid");
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected FaceregisteredPresenterP createPresenter() {
        return new FaceregisteredPresenterP(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendvideo:
                // imguri is set only once a compressed photo path arrives, so send is refused with
                // a toast until then.
                if (imguri != null) {
                    statusLayoutManager.showLoadingLayout();
                    // Company id comes first, the type is the constant "4", and the name and id
                    // are each passed twice. The key joins ids with hyphens, so comid 12, classid
                    // 3 and childId 45 give "12-3-45".
                    mvpPresenter.faceregistered(comid, "4", uid, babyname, comid + "-" + classid + "-" + uid, imguri, classid, loginid,babyname,uid);
                }else{
                    toastShow("请上传图片");
                }
                break;
            case R.id.iv:
                //拍摄
                opencamer.initopencamer("com.example.lebaobeiteacher.fileprovider", this);
                // The callback previews the raw photo right away and then compresses it. Only the
                // first compressed file's path is kept, and a new photo replaces it.
                opencamer.huidiao(data -> {
                    Glide.with(FaceregisteredActivityP.this).load(data).apply(new RequestOptions().placeholder(R.mipmap.default_image).error(R.mipmap.default_image)).into(iv);
                    List<String> strings = new ArrayList<>();
                    strings.add(data);
                    lubanUtils.compressWithLs(strings);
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
            // Requesting at start means the permission prompt appears before the first photo is
            // taken.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA).subscribe(aBoolean -> {

            });
        }
    }
    @Override
    public void getDataSuccess(FaceregisteredModeP data) {
        // Success closes the screen after toasting the server message, while failure below keeps
        // it open for another send with the same photo.
        statusLayoutManager.showSuccessLayout();
        toastShow(data.getMsg());
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        toastShow(msg);
        statusLayoutManager.showSuccessLayout();
    }

    @Override
    public void mytost(String data) {
        toastShow(data);
    }
}
