/*
 * Loads one album's photos page by page, uploads new photos into that album and deletes single
 * photos, reporting each result to a ClassPhotoListView. The page and delete requests are plain
 * form maps. The upload first compresses the images inside a callable, so that work runs on the
 * request thread, and then sends one multipart form. Every call subscribes on a new thread and
 * delivers its result on the Android main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.im.app.MyApp;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.ClassPhotoListView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class ClassPhotoListPresenter extends BasePresenter<ClassPhotoListView> {
    private final ApiStores apiService;

    public ClassPhotoListPresenter(ClassPhotoListView view) {
        attachView(view);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    /**
     * aid is sent under the id key together with the page number; any parsed reply goes to
     * getDataSuccess unchecked, and an error passes the exception's message.
     */
    public void detail(String aid, String page) {
        Map<String, String> map = new HashMap<>();
        map.put("id", aid);
        map.put("page", page);
        map = SecretUtil.secret(map);
        apiService.detail(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mode -> {
                    mvpView.getDataSuccess(mode);
                }, e -> {
                    mvpView.getDataFail(e.getMessage());
                });
    }

    /**
     * Compresses and uploads local image paths to an album off the main thread. Success is reported
     * through dataSuccess, not getDataSuccess; a photo that can't be compressed fails the upload.
     */
    public void uploadFile(String comid, String classid, String lastman, String id, List<String> list) {
        // fromCallable delays compression until subscription, so it runs on the new thread rather
        // than the caller's, and an IOException it throws arrives as onError.
        Observable.fromCallable(() -> filesToMultipartBody(comid, classid, lastman, id, list))
                .flatMap(multipartBody -> apiService.uploadFile(multipartBody.parts()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mode -> {
                    mvpView.dataSuccess(mode);
                }, e -> {
                    mvpView.getDataFail(e.getMessage());
                });
    }

    /**
     * Compresses the images first, then builds one form with all photos plus the album and user
     * fields. A compression error is thrown on, so nothing is sent.
     */
    private MultipartBody filesToMultipartBody(String comid, String classid, String lastman, String id, List<String> list) throws IOException {
        List<File> mFileList = Luban.with(MyApp.getApp())
                .load(list)
                .ignoreBy(100)
                .get();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (File file : mFileList) {
            // Every photo part is labelled image/png whatever the file's real format is.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("photo[]", file.getName(), requestBody);
        }
        // The form type only has to be set before build, so setting it after the photo parts are
        // added is fine.
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("comid", comid)
                .addFormDataPart("classid", classid)
                .addFormDataPart("lastman", lastman)
                .addFormDataPart("synnum", SecretUtil.getSecret())
                .addFormDataPart("id", id);
        return builder.build();
    }

    public void deleteImg(String nid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("nid", nid);
        // On success the server's msg is shown; any error is replaced by a fixed failure message,
        // so the exception text never reaches the view.
        apiService.delPhoto(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mode -> {
                    mvpView.deleteImgSuccess(mode.getMsg());
                }, e -> {
                    mvpView.deleteImgFail("删除照片失败");
                });
    }
}
