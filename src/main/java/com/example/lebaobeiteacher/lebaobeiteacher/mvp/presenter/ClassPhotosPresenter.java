/*
 * Lists a class's photo albums page by page and deletes an album, reporting the results to a
 * ClassPhotosView. Each request map passes through SecretUtil.secret, is sent on a new thread and
 * is answered on the Android main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.ClassPhotosView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ClassPhotosPresenter extends BasePresenter<ClassPhotosView> {
    private final ApiStores apiService;

    public ClassPhotosPresenter(ClassPhotosView view) {
        attachView(view);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void photoindex(String comid, String classid, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("comid", comid);
        map.put("classid", classid);
        map.put("page", page);
        // The returned map is the one sent, so the reassignment is needed for the request to use
        // it.
        map = SecretUtil.secret(map);
        apiService.Photoindex(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        mode -> {
                            mvpView.getDataSuccess(mode);
                        },
                        e -> {
                            // A failed list request shows a fixed message, while a failed delete
                            // further down passes the exception's message instead.
                            mvpView.getDataFail("获取相册失败");
                        }
                );
    }

    public void delPhotoAlbum(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map = SecretUtil.secret(map);
        apiService.delPhotoAlbum(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mode -> {
                    // Delete success goes to dataSuccess, separate from getDataSuccess, so the
                    // view can tell a deletion apart from a page of albums.
                    mvpView.dataSuccess(mode);
                }, e -> {
                    mvpView.getDataFail(e.getMessage());
                });
    }
}
