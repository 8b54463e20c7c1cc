/*
 * Lists the class's photo albums in a two-column grid, loaded page by page for the company and
 * class ids stored in SPUtils. A tap on an album opens ClassPhotoListActivity with that album's
 * id. The top-menu popup either starts CreateAlbumActivity or switches the adapter into delete
 * mode. Page 1 is loaded in initdata and again on every onRestart, so returning from either screen
 * shows fresh albums.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.ClassPhotoAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.ClassPhotosMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.ClassPhotosPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.ClassPhotosView;
import com.telbelio.mvplibrary.base.MvpActivity;
import com.telbelio.mvplibrary.utils.LinLog;
import com.telbelio.mvplibrary.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class ClassPhotosActivity extends MvpActivity<ClassPhotosPresenter> implements ClassPhotosView {

    @Bind(R.id.bbback)
    ImageView bbback;
    @Bind(R.id.topmenubt)
    ImageView topmenubt;
    @Bind(R.id.class_photo_rc)
    RecyclerView classPhotoRc;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Current page, reset to 1 by refresh and onRestart and incremented by load-more.
     */
    private int page = 1;
    private ClassPhotoAdapter classPhotoAdapter;
    private StatusLayoutManager statusLayoutManager;
    private PopupWindow popupWindow;
    private String comid;
    private String classid;
    /**
     * Latest album data from the server (the last page loaded).
     */
    private ClassPhotosMode.DataBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_photos);
        ButterKnife.bind(this);
        // Builds the popup before the listeners are set, because onClick assumes popupWindow is
        // not null.
        initPopView();
        bbback.setOnClickListener(this);
        topmenubt.setOnClickListener(this);
        statusLayoutManager = setLayout(refreshLayout);
        statusLayoutManager.showLoadingLayout();
        classPhotoAdapter = new ClassPhotoAdapter(this, this);
        classPhotoRc.setAdapter(classPhotoAdapter);
        classPhotoRc.setLayoutManager(new GridLayoutManager(this, 2));
        // Passes the tapped album's id as a string under "id", which ClassPhotoListActivity reads
        // back from its intent.
        classPhotoAdapter.huidiao((View view, int position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("id", classPhotoAdapter.getList().get(position).getId() + "");
            startActivity(ClassPhotoListActivity.class, bundle);

        });
        addListener();
    }

    @Override
    protected ClassPhotosPresenter createPresenter() {
        return new ClassPhotosPresenter(this);
    }

    @Override
    protected void initdata() {
        comid = (String) SPUtils.get(this, "comid", "");
        classid = (String) SPUtils.get(this, "classid","");
        mvpPresenter.photoindex(comid, classid, page + "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bbback:
                finish();
                break;
            case R.id.topmenubt:
                if (!popupWindow.isShowing()) {
                    // A first click shows the menu below the button at a fixed offset, and a
                    // second click hides it.
                    popupWindow.showAsDropDown(topmenubt, -185, 35);
                } else {
                    popupWindow.dismiss();
                }
                break;
            default:
                break;

        }
    }

    private void initPopView() {
        View popView = View.inflate(getApplication(), R.layout.popphoto, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        TextView createAlbum = popView.findViewById(R.id.create_album);
        TextView deleteAlbum = popView.findViewById(R.id.delete_album);
        createAlbum.setOnClickListener(v -> {
            startActivityForResult(new Intent(getApplicationContext(), CreateAlbumActivity.class), 1);
            popupWindow.dismiss();

        });
        deleteAlbum.setOnClickListener(v -> {
            // Puts the adapter into delete mode and redraws all rows to show it.
            classPhotoAdapter.setIsdelect(true);
            classPhotoAdapter.notifyDataSetChanged();
            popupWindow.dismiss();
        });
    }

    @Override
    public void getDataSuccess(ClassPhotosMode classPhotosMode) {
        statusLayoutManager.showSuccessLayout();
        if (classPhotosMode.getCode() == 1) {
            // The data bean is passed to the adapter whenever it is present. A null bean counts as
            // an empty list, so page 1 then shows the empty layout.
            data = classPhotosMode.getData();
            if (data != null) {
                classPhotoAdapter.setDataBean(data);
            }
            List<ClassPhotosMode.DataBean.ListBean> list = data == null ? new ArrayList<>() : data.getList();
            if (list.size() > 0) {
                if (page == 1) {
                    classPhotoAdapter.setList(list);
                    classPhotoAdapter.notifyDataSetChanged();
                }else {
                    classPhotoAdapter.getList().addAll(list);
                    classPhotoAdapter.notifyDataSetChanged();
                }
            } else {
                if (page == 1 && list.size() == 0) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    // An empty later page undoes the load-more increment, so the next load-more
                    // requests the same page number again.
                    page--;
                    toastShow("没有更多数据了");
                }
            }
        }else {

            toastShow("没有数据了");
        }
    }

    @Override
    public void getDataFail(String message) {
        // Unlike a successful but empty reply, a failure replaces the grid with the error layout.
        statusLayoutManager.showErrorLayout();
        LinLog.lLog(message);
    }

    /**
     * Toasts the server's reply message and does not reload the list.
     */
    @Override
    public void dataSuccess(CzMode czMode) {
        toastShow(czMode.getMsg());
    }

    private void addListener() {
        refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            page = 1;
            mvpPresenter.photoindex(comid, classid, page + "");
            refreshlayout.finishRefresh();

        });
        refreshLayout.setOnLoadmoreListener((RefreshLayout refreshlayout) -> {
            page++;
            mvpPresenter.photoindex(comid, classid, page + "");
            refreshlayout.finishLoadmore();
        });
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the stored ids and reloads from page 1 whenever the activity returns to view.
        comid = (String) SPUtils.get(this, "comid", "");
        classid = (String) SPUtils.get(this, "classid","");
        page = 1;
        mvpPresenter.photoindex(comid, classid, page + "");
    }
    /**
     * Public entry point that hands an album id straight to the presenter's delete call.
     */
    public void delPhotoAlbum(String albumId) {//删除相册
        mvpPresenter.delPhotoAlbum(albumId);
    }
}
