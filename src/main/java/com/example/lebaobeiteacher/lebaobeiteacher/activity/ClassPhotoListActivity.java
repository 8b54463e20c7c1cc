/*
 * Shows the photos of one album in a three-column grid, paged by a page counter, and lets the
 * teacher add, preview, download and delete photos. onCreate reads the album id from the intent
 * and the company, class and user name from SPUtils, then asks the presenter for page 1. Results
 * return through getDataSuccess, dataSuccess and the deleteImg callbacks, and each of them either
 * fills the adapter or reloads page 1. The field lists mirrors the adapter's rows as URLs, so a
 * grid position opens the same photo in the full-screen preview.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.ClassPhotoListAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.PreviewAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.ClassPhotoListMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.ClassPhotoListPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.ClassPhotoListView;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.GlideImageLoader;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.LinLog;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zhl.cbdialog.CBDialogBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class ClassPhotoListActivity extends MvpActivity<ClassPhotoListPresenter> implements ClassPhotoListView {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.done)
    TextView done;

    @Bind(R.id.class_photolist_rc)
    RecyclerView classPhotolistRc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Current page number, starting at 1. Refresh resets it to 1 and load-more increments it
     * before each request, and getDataSuccess undoes the increment when a later page comes back
     * empty.
     */
    private int page = 1;
    private ClassPhotoListAdapter classPhotoListAdapter;
    private StatusLayoutManager statusLayoutManager;
    private IHandlerCallBack iHandlerCallBack;
    private String id;
    private String comid;
    private String classid;
    private String lastman;
    /**
     * Kept in the same order as the adapter's list, replaced on page 1 and appended on later
     * pages, so PreviewAdapter's index equals the tapped grid position.
     */
    private List<String> lists=new ArrayList<>();//大图显示集合
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_photo_list);
        ButterKnife.bind(this);
        // Must run before the done button can be pressed, because the gallery config in onClick
        // passes iHandlerCallBack, which is null until this call creates it.
        initsetcame();
        id = getIntent().getStringExtra("id");
        // The album id comes from the "id" extra, which ClassPhotosActivity fills from the tapped
        // album.
        mvpPresenter.detail(id, page + "");
        comid = (String) SPUtils.get(this, "comid", "");
        classid = (String) SPUtils.get(this, "classid", "");
        lastman = (String) SPUtils.get(this, "uname", "");
        back.setOnClickListener(this);
        done.setOnClickListener(this);
        // The status layout wraps the refresh layout and shows loading until the first response
        // swaps it to the success, empty or error view.
        statusLayoutManager = setLayout(refreshLayout);
        statusLayoutManager.showLoadingLayout();
        classPhotoListAdapter = new ClassPhotoListAdapter(this);
        classPhotolistRc.setAdapter(classPhotoListAdapter);
        classPhotolistRc.setLayoutManager(new GridLayoutManager(this, 3));
        addListener();
    }


    @Override
    protected ClassPhotoListPresenter createPresenter() {
        return new ClassPhotoListPresenter(this);
    }

    @Override
    protected void initdata() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Opens the picker for up to 9 images with camera and without cropping. The chosen
            // paths arrive in iHandlerCallBack.onSuccess.
            case R.id.done:
                GalleryConfig galleryConfig = new GalleryConfig.Builder()
                        .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架
                        .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                        .multiSelect(true,9)                      // 多选
                        .maxSize(9)                             // 多选数量
                        .provider("com.example.lebaobeiteacher.fileprovider")
                        .crop(false)                             // 不裁剪
                        .isShowCamera(true)                     // 显示相机按钮
                        .filePath("/Gallery/Pictures")          // 图片存放路径
                        .build();
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);

                break;
        }
    }

    /**
     * 设置回调
     */
    private void initsetcame() {
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<String> photoList) {
                // Shows loading while the picked files upload. The upload's result arrives in
                // dataSuccess, which reloads page 1 on success.
                statusLayoutManager.showLoadingLayout();
                mvpPresenter.uploadFile(comid, classid, lastman, id, photoList);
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

    @Override
    public void getDataSuccess(ClassPhotoListMode classPhotoListMode) {
        statusLayoutManager.showSuccessLayout();
        // A code of 1 means the page has data. Page 1 replaces both the URL list and the adapter
        // rows, and later pages append to both, keeping indexes aligned.
        if (classPhotoListMode.getCode() == 1) {
            List<ClassPhotoListMode.DataBean.ListBean> list = classPhotoListMode.getData().getList();
            if (list.size() > 0) {
                if (page == 1) {
                    lists.clear();
                    for (int i=0;i<list.size();i++){
                        lists.add(list.get(i).getPhotourl());
                    }
                    classPhotoListAdapter.setList(list);
                    classPhotoListAdapter.notifyDataSetChanged();
                } else {
                    for (int i=0;i<list.size();i++){
                        lists.add(list.get(i).getPhotourl());
                    }
                    classPhotoListAdapter.getList().addAll(list);
                    classPhotoListAdapter.notifyDataSetChanged();
                }
            } else {
                // An empty first page shows the empty layout. An empty later page means the end
                // was passed, so page steps back: a request for page 3 that returns nothing leaves
                // page at 2, and the next load-more asks for page 3 again.
                if (page == 1 && list.size() == 0) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    page--;
                    toastShow("没有更多数据了");
                }
            }
        } else {
            // On a non-1 code for page 1, the URL list and the adapter rows are both reset to
            // empty. On a later page only a toast is shown.
            if (page == 1) {
                lists.clear();
                ArrayList<ClassPhotoListMode.DataBean.ListBean> list = new ArrayList<>();
                classPhotoListAdapter.setList(list);
            } else {
                toastShow("没有数据了");
            }
        }
    }

    @Override
    public void dataSuccess(CzMode czMode) {
        statusLayoutManager.showSuccessLayout();
        // Handles the upload result. On success the grid restarts from page 1 so the new photos
        // appear. The server message is toasted in either case.
        if (czMode.getCode() == 1) {
            page = 1;
            mvpPresenter.detail(id, page + "");

        }
        toastShow(czMode.getMsg());
    }

    @Override
    public void getDataFail(String message) {
        // Failure still switches to the success layout, so the existing rows stay visible, and the
        // message is only logged.
        statusLayoutManager.showSuccessLayout();
        LinLog.lLog(message);
    }

    /**
     * Reloads page 1 after a delete so the grid and the URL list match the server again.
     */
    @Override
    public void deleteImgSuccess(String msg) {
        page = 1;
        mvpPresenter.detail(id, page + "");
    }

    /**
     * A failed delete also reloads page 1, which discards the local checked state and shows the
     * server's current list.
     */
    @Override
    public void deleteImgFail(String error) {
        page = 1;
        mvpPresenter.detail(id, page + "");
    }

    private void addListener() {
        // Each refresh and load-more ends the indicator right after sending the request, without
        // waiting for the response.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            page = 1;
            mvpPresenter.detail(id, page + "");
            refreshlayout.finishRefresh();

        });
        refreshLayout.setOnLoadmoreListener((RefreshLayout refreshlayout) -> {
            page++;
            mvpPresenter.detail(id, page + "");
            refreshlayout.finishLoadmore();
        });
        classPhotoListAdapter.setOnClickListener((int position) -> {
            // Tapping a photo opens a full-screen dialog whose ViewPager pages through lists,
            // starting at the tapped position. Tapping a page closes the dialog.
            final Dialog imageDialog = new Dialog(ClassPhotoListActivity.this, R.style.FullActivity);
            View inflate = getLayoutInflater().inflate(R.layout.dialog_preview, null);
            ViewPager vp_page = inflate.findViewById(R.id.vp_page);
            PreviewAdapter previewAdapter =new PreviewAdapter(this, lists);
            previewAdapter.setOnItemClick(new PreviewAdapter.Callback() {
                @Override
                public void itemClick() {
                    imageDialog.dismiss();
                }

                @Override
                public void longItemClick(String imge) {
                    new CBDialogBuilder(ClassPhotoListActivity.this).
                            setTouchOutSideCancelable(true)
                            .showCancelButton(true).setTitle("确定下载图片吗").setMessage("").setConfirmButtonText("确定").setCancelButtonText("取消")
                            .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                            .setButtonClickListener(true, (context, dialog, which) -> {
                                if (which==0) {
                                    Observable.create(new ObservableOnSubscribe<File>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<File> e) throws Exception {
                                            FutureTarget<File> target = Glide.with(ClassPhotoListActivity.this)
                                                    .load(imge)
                                                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                                            File file = target.get();
                                            e.onNext(file);
                                            e.onComplete();
                                        }
                                    }).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(file -> {
                                                        // The file is saved under a lbb_teacher folder in
                                                        // external storage, created on first use, with a
                                                        // millisecond timestamp as its name. The media
                                                        // scanner broadcast then makes the copy visible to
                                                        // gallery apps.
                                                        File sdcardDir = Environment.getExternalStorageDirectory();
                                                        File folder = new File(sdcardDir, "lbb_teacher");
                                                        if (!folder.exists()) {
                                                            folder.mkdirs();
                                                        }
                                                        String fileName = System.currentTimeMillis() + ".jpg";
                                                        final File savedFile = new File(folder, fileName);
                                                        copy(file, savedFile);
                                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savedFile.getPath())));
                                                        sendBroadcast(intent);
                                                    }
                                                    , throwable -> {
                                                    },
                                                    () -> toastShow("下载完成"));

                                }

                            }).create().show();

                }
            });
            vp_page.setAdapter(previewAdapter);
            vp_page.setCurrentItem(position);
            imageDialog.setContentView(inflate);
            imageDialog.show();
        });
        classPhotoListAdapter.setOnDeleteClickListener(() -> {
            // The cancel and ok buttons belong to the activity layout, not the adapter, and each
            // delete press re-registers their listeners, replacing the earlier ones.
            Button button_cancel = findViewById(R.id.button_cancel);
            Button button_ok = findViewById(R.id.button_ok);
            button_cancel.setVisibility(View.VISIBLE);
            button_ok.setVisibility(View.VISIBLE);
            button_cancel.setOnClickListener(view -> {
                button_cancel.setVisibility(View.GONE);
                button_ok.setVisibility(View.GONE);
                // Cancel hides both buttons and tells the adapter to stop showing the selection
                // state.
                classPhotoListAdapter.setDisplay(false);
            });
            button_ok.setOnClickListener(view -> new CBDialogBuilder(ClassPhotoListActivity.this).
                    setTouchOutSideCancelable(true)
                    .showCancelButton(true).setTitle("确定删除吗").setMessage("").setConfirmButtonText("确定").setCancelButtonText("取消")
                    .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                    .setButtonClickListener(true, (context, dialog, which) -> {
                        if (which == 0) {
                            statusLayoutManager.showLoadingLayout();
                            button_cancel.setVisibility(View.GONE);
                            button_ok.setVisibility(View.GONE);
                            // Joins the nid of every checked row with commas: with rows 5 and 9
                            // checked the string is "5,9". With nothing checked an empty string is
                            // still sent.
                            List<ClassPhotoListMode.DataBean.ListBean> list = classPhotoListAdapter.getList();
                            StringBuilder ids = new StringBuilder();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).isChecked()) {
                                    if (ids.length() > 0) {
                                        ids.append(",");
                                    }
                                    ids.append(list.get(i).getNid());
                                }
                            }
                            mvpPresenter.deleteImg(ids.toString());
                        }
                    }).create().show());
        });

    }
    /**
     * Copies source to target in 1024-byte chunks until read returns no more bytes. Any exception
     * is only printed, so the target may be partial, and the finally block closes whichever
     * streams were opened.
     */
    public void copy(File source, File target) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileInputStream = new FileInputStream(source);
            fileOutputStream = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fileInputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
