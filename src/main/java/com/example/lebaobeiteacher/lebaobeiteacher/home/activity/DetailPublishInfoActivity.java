/*
 * Lets a user compose and publish a post with a title, text and images. Images come from the
 * gallery (photo) or the camera (takePicture) through GalleryPick. The shared callback built in
 * initsetcame uploads the first chosen path, and uploadImgSuccess appends the returned address to
 * list and refreshes the adapter. Publish turns the text and list into HTML with splice and sends
 * it with the class and user values read in onCreate: postDetailPublishInfo for type "0",
 * addClassNews for type "1". Each request shows the loading layout, and getDataSuccess,
 * getDataFail, mytost and uploadImgSuccess restore the content view.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.DetailPublishInfoAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.PublishInfobean;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.DetailPublishInfoPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.DetailPublishInfoView;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.GlideImageLoader;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.LinLog;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class DetailPublishInfoActivity extends MvpActivity<DetailPublishInfoPresenter> implements DetailPublishInfoView {

    @Bind(R.id.bback)
    ImageView bback;
    @Bind(R.id.title_container)
    TextView title;
    @Bind(R.id.publish)
    TextView publish;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.detailpublishinfo_rc)
    RecyclerView detailpublishinfoRc;
    @Bind(R.id.takePicture)
    ImageView takePicture;
    @Bind(R.id.photo)
    ImageView photo;
    @Bind(R.id.nsv_scroll)
    NestedScrollView scrollView;
    /**
     * Comes from the intent. "0" and "1" choose the publish request; any other value makes the
     * publish button do nothing.
     */
    private String type;
    private DetailPublishInfoAdapter detailPublishInfoAdapter;
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;
    /**
     * classid and showflag come from the intent, and comid, uid and classname from SPUtils. All
     * are passed unchanged to the publish request.
     */
    private String classid;
    private String comid;
    private String uid;
    private String classname;
    private String showflag;
    /**
     * Holds one PublishInfobean per uploaded image, in upload order; splice writes them in the
     * same order.
     */
    List<PublishInfobean> list = new ArrayList<>();
    private StatusLayoutManager layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_publish_info);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        classid = intent.getStringExtra("classid");
        showflag = intent.getStringExtra("showflag");
        comid = (String) SPUtils.get(this, "comid", "");
        uid = (String) SPUtils.get(this, "uid", "");
        classname = (String) SPUtils.get(this, "classname", "");
        bback.setOnClickListener(this);
        publish.setOnClickListener(this);
        takePicture.setOnClickListener(this);
        photo.setOnClickListener(this);
        // Must run before any click can open a picker, because both click handlers pass
        // iHandlerCallBack into their config.
        initsetcame();
        detailPublishInfoAdapter = new DetailPublishInfoAdapter(this, list);
        detailpublishinfoRc.setAdapter(detailPublishInfoAdapter);
        detailpublishinfoRc.setLayoutManager(new LinearLayoutManager(this));
        // Nothing loads at start, so the content is shown at once; loading appears only while a
        // request is running.
        layout = setLayout(scrollView);
        layout.showSuccessLayout();
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected DetailPublishInfoPresenter createPresenter() {
        return new DetailPublishInfoPresenter(this);
    }

    @Override
    public void getDataSuccess(CzMode mode) {
        layout.showSuccessLayout();
        // Only code 1 closes the screen. The server message is toasted either way.
        if (mode.getCode() == 1) {
            finish();
        }
        toastShow(mode.getMsg());
    }

    @Override
    public void getDataFail(String s) {
        // A failure only restores the form and logs the message, so the entered text and images
        // stay for another attempt.
        layout.showSuccessLayout();
        LinLog.lLog(s);
    }

    @Override
    public void mytost(String msg) {
        layout.showSuccessLayout();
        toastShow(msg);
    }

    @Override
    public void uploadImgSuccess(String data) {
        layout.showSuccessLayout();
        PublishInfobean publishInfobean = new PublishInfobean();
        publishInfobean.setImguri(data);
        // Each upload appends one entry holding only the image address. Its name is not set here,
        // and splice skips empty names.
        list.add(publishInfobean);
        detailPublishInfoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bback:
                finish();
                break;
            case R.id.publish:
                 if ("0".equals(type)){
                     layout.showLoadingLayout();
                    // splice reads etContent and list at the moment of the click. The title is
                    // trimmed; the content is not.
                    String s = splice();
                    mvpPresenter.postDetailPublishInfo(etTitle.getText().toString().trim(),s,comid,classid,uid,classname,showflag);
                 }else if ("1".equals(type)){
                     layout.showLoadingLayout();
                     String s = splice();
                     mvpPresenter.addClassNews(etTitle.getText().toString().trim(),s,comid,classid,uid,classname,showflag);
                 }
                break;
            case R.id.photo:
                // Both buttons build the same config and differ only in open versus openCamera.
                // isShowCamera(true) also offers a camera button inside the gallery.
                galleryConfig = new GalleryConfig.Builder()
                        .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                        .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                        .provider("com.example.lebaobeiteacher.fileprovider")   //provider(必填)
                        .crop(false)                     // 是否开启剪切
                        .isShowCamera(true)           // 是否显示相机按钮
                        .filePath("/Gallery/Pictures")    // 图片存放路径
                        .build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
                break;
            case R.id.takePicture:
                galleryConfig = new GalleryConfig.Builder()
                        .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                        .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                        .provider("com.example.lebaobeiteacher.fileprovider")   //provider(必填)
                        .crop(false)                     // 是否开启剪切
                        .isShowCamera(true)           // 是否显示相机按钮
                        .filePath("/Gallery/Pictures")    // 图片存放路径
                        .build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).openCamera(this);
                break;
        }
    }

    /**
     * Builds the post body as HTML. Text comes first, then each item's image and name. For
     * example, text "a<b" with one image "x.jpg" gives "<div style='text-align:
     * left'>a&lt;b</div></br><img src='x.jpg'></br>".
     */
    private String splice() {
        StringBuilder builder = new StringBuilder();
        // Empty text adds no block, so an image-only post starts with its first img. With no text
        // and no usable items, the result is "".
        if (!etContent.getText().toString().isEmpty()) {
            builder.append("<div style='text-align: left'>");
            // htmlEncode escapes characters such as < and ', so user text and addresses stay as
            // text inside the tag or quote.
            builder.append(TextUtils.htmlEncode(etContent.getText().toString()));
            builder.append("</div>");
            builder.append("</br>");
        }
        // Within each item the image comes before its name, and an item with neither adds nothing.
        // For example, no text plus items ("a.jpg", no name) and (no image, "cap") give "<img
        // src='a.jpg'></br><div style='text-align: left'>cap</div></br>".
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getImguri()!=null&&!list.get(i).getImguri().isEmpty()){
                builder.append("<img src='");
                builder.append(TextUtils.htmlEncode(list.get(i).getImguri()));
                builder.append("'></br>");
            }
            if (list.get(i).getName()!=null&&!list.get(i).getName().isEmpty()){
                builder.append("<div style='text-align: left'>");
                builder.append(TextUtils.htmlEncode(list.get(i).getName()));
                builder.append("</div>");
                builder.append("</br>");
            }
        }
        return builder.toString();
    }

    /**
     * 初始化拍照和选图回调
     */
    private void initsetcame() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                layout.showLoadingLayout();
                // Only the first selected path is uploaded, so picking several images still adds
                // just one entry.
                mvpPresenter.uploadImg(photoList.get(0));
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
        // Each click handler builds and installs its own config before opening a picker, so this
        // one is never passed to GalleryPick in this class.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider("com.example.lebaobeiteacher.provider")   //provider(必填)
                .crop(false)                     // 是否开启剪切
                .isShowCamera(true)           // 是否显示相机按钮
                .filePath("/Gallery/Pictures")    // 图片存放路径
                .build();
    }
}
