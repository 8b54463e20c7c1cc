/*
 * Lets the user edit an existing plan's title and rich-text body and publish it again. onCreate
 * reads id, title and newid from the launching intent and stored login values from SPUtils,
 * requests the detail by id, and keeps a loading view over ly until getDetailSuccess or
 * getDataFail. The photo and takePicture buttons open the gallery or camera; the chosen photo is
 * uploaded under uid while a modal dialog shows, and UpDataSuccess inserts the returned image into
 * the editor. Save sends id, trimmed title and editor HTML to the presenter, and FbDataSuccess
 * closes the screen on result code 1.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.TeachNews;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.UploadImg;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Code;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.PublishInfobean;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.UpdataPlanPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.UpdataPlanView;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.GlideImageLoader;
import com.gx.richtextlibrary.RichEditText;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Acts as the presenter's view, answered through getDetailSuccess, getDataFail, UpDataSuccess,
 * mytost and FbDataSuccess, and as click listener for its four buttons.
 */
public class UpdataPlanActivity extends MvpActivity<UpdataPlanPresenter> implements UpdataPlanView {


    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.edit_richtext)
    RichEditText richEditText;
    @Bind(R.id.ly)
    LinearLayout ly;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.photo)
    ImageView photo;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    @Bind(R.id.takePicture)
    ImageView takePicture;
    /**
     * Rebuilt on each photo or camera click, always with iHandlerCallBack, which must therefore be
     * created first.
     */
    private GalleryConfig galleryConfig;
    /**
     * Handles the picker's result for both gallery and camera; created once in initsetcame.
     */
    private IHandlerCallBack iHandlerCallBack;
    private StatusLayoutManager statusLayoutManager;
    private TextView pushNum;
    /**
     * Created by showPushLoadingDialog; stays null until the first upload, hence the check in
     * getDataFail.
     */
    private AlertDialog pullLoading;
    /**
     * Sent with each image upload; read in onCreate before the click listeners are attached.
     */
    private String uid;
    private String uname;
    /**
     * Plan id from the intent; used to load the detail and again when publishing.
     */
    private String id;
    private String comid;
    private String password;
    private String title;
    private String newid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id the binder looks up must exist in this layout, or ButterKnife.bind fails.
        setContentView(R.layout.activity_updata_plan);
        ButterKnife.bind(this);
        // Runs before the listeners are attached, because every gallery config built in onClick
        // captures iHandlerCallBack.
        initsetcame();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        comid = (String) SPUtils.get(this, "comid", "");
        password = (String) SPUtils.get(this, "password", "");
        title = intent.getStringExtra("title");
        newid = intent.getStringExtra("newid");
        // Starts the detail request; getDetailSuccess and getDataFail both end the loading state.
        mvpPresenter.studentNews(id);
        // Wraps ly so the loading view covers the editor until the body arrives.
        statusLayoutManager = setLayout(ly);
        statusLayoutManager.showLoadingLayout();
        // The title is taken from the intent, not from the response, so it is filled even if
        // loading fails.
        etTitle.setText(title);
        uid = (String) SPUtils.get(this, "uid", "");
        uname = (String) SPUtils.get(this, "uname", "");

        // All four buttons go through onClick, which dispatches on the view id.
        save.setOnClickListener(this);
        back.setOnClickListener(this);
        takePicture.setOnClickListener(this);
        photo.setOnClickListener(this);
    }

    @Override
    protected UpdataPlanPresenter createPresenter() {
        return new UpdataPlanPresenter(this);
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
            case R.id.photo:
                // Same settings as in initsetcame: no cropping, camera button shown, files under
                // /Gallery/Pictures.
                galleryConfig = new GalleryConfig.Builder()
                        .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                        .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                        .provider("com.example.lebaobeiteacher.fileprovider")   // provider(必填)
                        .crop(false)                             // 关闭剪裁功能
                        .isShowCamera(true)                     // 是否显示相机按钮
                        .filePath("/Gallery/Pictures")          // 图片存放路径
                        .build();

                // open shows the picker; the selected paths arrive in iHandlerCallBack.onSuccess.
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
                break;
            case R.id.save:
                // The body is published as the editor's HTML.
                String editData = getEditData();
                // The result is handled in FbDataSuccess.
                mvpPresenter.PublishInfo(id, etTitle.getText().toString().trim(), editData);
                break;
            case R.id.takePicture:
                galleryConfig = new GalleryConfig.Builder()
                        .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                        .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                        .provider("com.example.lebaobeiteacher.fileprovider")   // provider(必填)
                        .crop(false)                             // 关闭剪裁功能
                        .isShowCamera(true)                     // 是否显示相机按钮
                        .filePath("/Gallery/Pictures")          // 图片存放路径
                        .build();
                // openCamera skips the picker; the photo reaches the same onSuccess as a picked
                // one.
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void getDetailSuccess(TeachNews teachNews) {
        // The stored body is loaded into the editor with showContent so it can be edited.
        String content = teachNews.getData().getContent();
        richEditText.showContent(richEditText, content);
        statusLayoutManager.showSuccessLayout();
    }

    @Override
    public void getDataFail(String msg) {
        // The failure message is ignored and the editor is shown anyway, so editing can continue
        // from the intent's title. A failed upload also closes its loading dialog.
        statusLayoutManager.showSuccessLayout();
        if (pullLoading != null) {
            pullLoading.dismiss();
        }
    }

    @Override
    public void UpDataSuccess(UploadImg uploadImgbean) {
        // The returned image reference goes into the editor, so it is part of the next buildHtml.
        String img = uploadImgbean.getData().getImg();
        richEditText.insertImage(img);
        // Dismissed without a null check: onSuccess always shows the dialog before calling
        // uploadFile.
        pullLoading.dismiss();
    }

    @Override
    public void mytost(String s) {
        toastShow(s);
    }

    @Override
    public void FbDataSuccess(Code code) {
        // Code 1 means success; finish() only requests closing, so the toast after it still runs.
        // Other codes show the message and keep the editor open.
        if (code.getCode() == 1) {
            finish();
            toastShow(code.getMsg());
        } else {
            toastShow(code.getMsg());
        }
    }

    private void initsetcame() {
        // Only onSuccess does anything; start, cancel, error and finish are ignored.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {

                new PublishInfobean().setImguri(photoList.get(0));

                showPushLoadingDialog();
                // The full list is uploaded; the dialog appears first because UpDataSuccess
                // dismisses it unconditionally.
                mvpPresenter.uploadFile(uid, photoList);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {

            }
        };
        // Only stored; each click builds a fresh config before opening the picker.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider("com.example.lebaobeiteacher.fileprovider")   // provider(必填)
                .crop(false)                             // 关闭剪裁功能
                .isShowCamera(true)                     // 是否显示相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
    }

    /**
     * 显示上传进度条
     */
    private void showPushLoadingDialog() {
        // The dialog is non-cancelable so it cannot be dismissed mid-upload. UpDataSuccess
        // dismisses it, or getDataFail when the upload fails.
        AlertDialog.Builder loadingDialog = new AlertDialog.Builder(this);
        loadingDialog.setCancelable(false);
        pullLoading = loadingDialog.create();
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_edit_push_img, null);
        pushNum = dialogView.findViewById(R.id.push_num);
        pullLoading.setView(dialogView);
        // The background is fully transparent, so only the inflated layout is visible.
        pullLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pullLoading.setCancelable(false);
        pullLoading.show();
    }
    /**
     * 获取编辑器数据
     */
    private String getEditData() {
        // Editor content from buildHtml; an empty result is returned as an empty string.
        String content = richEditText.buildHtml(richEditText);
        if (content.equals("") || TextUtils.isEmpty(content) || content == null) {
            content = "";
        }
        return content;
    }
}
