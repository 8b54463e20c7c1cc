/*
 * Screen for writing a post with a title, an optional type field and up to nine pictures from the
 * camera or the gallery. When the starting intent carries a "type" extra, the type field is hidden
 * and send passes only the title to PublishedPresenter. onCreate requests permissions, builds the
 * gallery callback and only then the gallery config, since the config is built with
 * iHandlerCallBack. One onClick serves the activity's buttons and the three buttons of the bottom
 * dialog that opendiago shows. Picked paths flow from the callback into imglist, the grid adapter
 * and a rebuilt config.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.PublishedAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.PublishedPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.PublishedView;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.GlideImageLoader;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PublishedActivity extends MvpActivity<PublishedPresenter> implements PublishedView {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_send)
    TextView btnSend;
    @Bind(R.id.photo_title)
    EditText photoTitle;
    @Bind(R.id.happy_type)
    EditText happyType;

    @Bind(R.id.sendspeech_content)
    EditText sendspeechContent;
    @Bind(R.id.publish_rc)
    RecyclerView publishRc;
    @Bind(R.id.videopic)
    ImageView videopic;


    /**
     * Starting intent; its "type" extra is checked in onCreate and again on every send.
     */
    private Intent intent;
    private GalleryConfig galleryConfig;
    private Boolean isPermissions;
    private IHandlerCallBack iHandlerCallBack;
    private PublishedAdapter publishedAdapter;
    /**
     * Paths of the chosen pictures, given to the adapter and to the gallery config as its path
     * list.
     */
    ArrayList<String> imglist = new ArrayList<>();
    /**
     * Set only by opendiago, so the cancel, camera and gallery cases of onClick need that dialog
     * to have been shown.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_published);
        ButterKnife.bind(this);
        intent = getIntent();
        // Any non-null value hides the type field; the extra's content is only compared with null.
        if (intent.getStringExtra("type") != null) {
            happyType.setVisibility(View.GONE);
        }
        initcamre();
        initsetcame(imglist);
        // Back and send both go to this activity's onClick.
        back.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        publishedAdapter = new PublishedAdapter(this, imglist, this);
        // Three pictures per row in the grid.
        publishRc.setLayoutManager(new GridLayoutManager(this, 3));
        publishRc.setAdapter(publishedAdapter);
    }

    @Override
    protected PublishedPresenter createPresenter() {
        return new PublishedPresenter(this);
    }

    /**
     * Nothing to load on start; the screen begins empty.
     */
    @Override
    protected void initdata() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The cancel, camera and gallery ids belong to the dialog's layout, not the
            // activity's.
            case R.id.cancel:
                dialog.dismiss();
                break;
            case R.id.camera:
                //检查权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // isPermissions is a Boolean filled asynchronously by the permission request.
                    // It stays null until that result arrives, which counts as not granted.
                    if (Boolean.TRUE.equals(isPermissions)) {
                        GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(PublishedActivity.this);
                        dialog.dismiss();
                    } else {
                        // Whether the request was denied or not yet answered, the dialog still
                        // closes after the toast.
                        Toast.makeText(PublishedActivity.this, "对不起您没有访问权限", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                } else {
                    // Below KitKat no permission result is checked and the camera opens directly.
                    GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(PublishedActivity.this);
                    dialog.dismiss();
                }
                break;
            case R.id.gallery:
                //检查权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (Boolean.TRUE.equals(isPermissions)) {
                        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(PublishedActivity.this);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(PublishedActivity.this, "对不起您没有访问权限", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                } else {
                    GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(PublishedActivity.this);
                    dialog.dismiss();
                }
                break;
            case R.id.btn_send:
                // Same test as in onCreate, so the one-argument call is made exactly when the type
                // field is hidden.
                if (intent.getStringExtra("type") != null) {
                    mvpPresenter.Published(photoTitle.getText().toString().trim());
                } else {
                    mvpPresenter.Published(photoTitle.getText().toString().trim(), happyType.getText().toString().trim());
                }
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Presenter messages reach the user here as toasts.
     */
    @Override
    public void mytost(String str) {
        toastShow(str);
    }

    /**
     * Builds a fresh dialog on each call, pinned to the bottom at full width, with the activity as
     * click listener for its three buttons.
     */
    public void opendiago() {
        dialog = new Dialog(this, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // getWindow can return null, so gravity and width are set only when a window exists.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
        TextView camera = dialog.findViewById(R.id.camera);
        camera.setText("打开相机");
        camera.setOnClickListener(this);
        TextView gallery = dialog.findViewById(R.id.gallery);
        gallery.setOnClickListener(this);
        gallery.setText("从相册中选取");
        TextView cancel = dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        cancel.setText("取消");
        dialog.show();
    }

    /**
     * Swaps in the given list and rebuilds the gallery config with it.
     */
    public void getlist(ArrayList<String> list) {
        this.imglist = list;
        initsetcame(imglist);
    }

    @SuppressLint("CheckResult")
    private void initcamre() {
        //检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // All three permissions are requested together, and the subscriber gets one Boolean
            // for the whole request.
            RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
            rxPermissions.setLogging(true);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            isPermissions = aBoolean;

                        }
                    });
        }
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Replaces the chosen paths with the gallery's result, refreshes the grid and
                // rebuilds the config so the next open starts from these paths.
                imglist.clear();
                imglist.addAll(photoList);
                publishedAdapter.setList(imglist);
                publishedAdapter.notifyDataSetChanged();
                initsetcame(imglist);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        };
    }

    /**
     * Called from onCreate, getlist and the gallery callback, each time with the current paths, so
     * the config always matches what the grid shows.
     */
    private void initsetcame(List<String> list) {
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())// ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .provider("com.example.lebaobeiteacher.fileprovider")   // provider
                .pathList(list)
                .multiSelect(true)                      // 多选
                .multiSelect(true, 9)                   // 多选的同时配置多选数量
                .maxSize(9)                             // 多选数量
                .crop(false)                            // 不开启裁剪
                .isShowCamera(true)                     // 显示相机按钮
                .filePath("/Gallery/Pictures")
                .build();


    }
}
