/*
 * Shows the user's profile. Name, class name and school name come from shared preferences, and the
 * avatar comes from the "avatar" intent extra, drawn with Glide. Tapping the avatar opens it full
 * screen in a dialog. The change-portrait button opens an AvatarStudio picker, and the chosen
 * image path goes both to the presenter's uploadImg and to the app-scope UserViewModel's
 * updateUserPortrait. A successful upload returns through upImgSuccess, which redraws the avatar,
 * stores its URL under "imageurl" and sends the Avatar object on RxBus.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.me.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.wildfirechat.model.UserInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.kit.WfcUIKit;
import com.example.lebaobeiteacher.im.kit.user.UserViewModel;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Avatar;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.MeInformationPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.MeInformationView;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.AvatarStudio;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.RxBus;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class MeInformationActivity extends MvpActivity<MeInformationPresenter> implements MeInformationView {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.contact_header)
    CircleImageView contactHeader;
    @Bind(R.id.info_username)
    TextView infoUsername;
    @Bind(R.id.kind)
    TextView kind;
    @Bind(R.id.info_schoolname)
    TextView infoSchoolname;
    @Bind(R.id.info_changeportrait)
    Button infoChangeportrait;


    private UserViewModel userViewModel;
    private boolean isquanxian;
    private AvatarStudio.Builder builder;
    private UserInfo userInfo;
    private String avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_information);
        // Read before initView and initListener, because both load this value into an image.
        avatar = getIntent().getStringExtra("avatar");
        // Asks for storage, camera and other permissions as soon as the screen opens; the outcome
        // lands in isquanxian.
        initcamer();
        ButterKnife.bind(this);
        back.setOnClickListener(this);
        infoChangeportrait.setOnClickListener(this);
        // Built once and reused on each tap. needCrop(false) passes the picked image on without
        // cropping, and the three texts label the camera, album and cancel choices.
        builder = new AvatarStudio.Builder(MeInformationActivity.this)
                .needCrop(false)
                .setText("打开相机", "从相册中选取", "取消", "com.example.lebaobeiteacher.fileprovider");
        initView();
        initListener();
        initModelData();
    }

    private void initModelData() {
        // The view model is app-scoped through WfcUIKit, so its state is shared with other screens
        // that request the same class.
        userViewModel = WfcUIKit.getAppScopeViewModel(UserViewModel.class);
    }

    private void initView() {
        // Each value defaults to an empty string, so a missing key leaves its label blank.
        String name = (String) SPUtils.get(this, "uname", "");
        String classname = (String) SPUtils.get(this, "classname", "");
        String comName = (String) SPUtils.get(this, "ComName", "");
        Glide.with(this).load(avatar).apply(new RequestOptions()
                .placeholder(R.mipmap.default_header)
                .error(R.mipmap.default_header)).into(contactHeader);

        infoUsername.setText(name);
        infoSchoolname.setText(comName);
        kind.setText(classname);
    }



    private void initListener() {
        contactHeader.setOnClickListener(view -> {

            // Builds a fresh full-screen dialog on each tap; tapping the enlarged image dismisses
            // it.
            Dialog dialog = new Dialog(this, R.style.FullActivity);
            View inflate = getLayoutInflater().inflate(R.layout.dialog_image, null);
            ImageView imageView = inflate.findViewById(R.id.iv_avatar);
            Glide.with(this).load(avatar).apply(new RequestOptions()
                    .placeholder(R.mipmap.default_header)
                    .error(R.mipmap.default_header)).into(imageView);
            imageView.setOnClickListener(v -> dialog.dismiss());
            dialog.setContentView(inflate);
            dialog.show();
        });
    }
    @Override
    protected MeInformationPresenter createPresenter() {
        return new MeInformationPresenter(this);
    }

    @Override
    protected void initdata() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.info_changeportrait:
                // Each chosen path triggers two independent updates: uploadImg reports back
                // through upImgSuccess or upImgError, while updateUserPortrait returns a LiveData
                // observed with this activity as owner, so its toast is delivered only while the
                // activity is active.
                builder.show(path -> {
                    mvpPresenter.uploadImg(path);
                    userViewModel.updateUserPortrait(path).observe(MeInformationActivity.this, result -> {
                        if (result.isSuccess()) {
                            Toast.makeText(MeInformationActivity.this, "更新头像成功", Toast.LENGTH_SHORT).show();
                        } else {
                            // Shows the error code from the result so a failed portrait update can
                            // be told apart.
                            Toast.makeText(MeInformationActivity.this, "更新头像失败: " + result.getErrorCode(), Toast.LENGTH_SHORT).show();
                        }
                    });
                });
                break;
        }

    }

    private void initcamer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RxPermissions rxPermission = new RxPermissions(this);
            rxPermission.setLogging(true);
            // RxPermissions emits one combined Boolean for the whole request: true only if all
            // nine permissions are granted, false if even one is denied.
            rxPermission
                    .request(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WAKE_LOCK,
                            Manifest.permission.MODIFY_AUDIO_SETTINGS,
                            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CALL_PHONE)
                    .subscribe(granted -> {
                        isquanxian = granted;
                    });
        }

    }

    @Override
    public void upImgSuccess(Avatar data) {

        // Shows the uploaded URL at once instead of waiting for a new intent extra.
        Glide.with(this).load(data.getData().getUrl()).apply(new RequestOptions()
                .placeholder(R.mipmap.default_header)
                .error(R.mipmap.default_header)).into(contactHeader);
        // Stores the new URL under "imageurl" and posts the Avatar on RxBus, so other code can
        // pick up the change without reloading.
        SPUtils.put(this, "imageurl", data.getData().getUrl());
        RxBus.getInstance().send(data);
    }

    @Override
    public void upImgError(String msg) {
        // toastShow comes from the MvpActivity base.
        toastShow(msg);
    }

}
