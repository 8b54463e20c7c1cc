/*
 * Publishes entries through addJiaoXue or addClassNews and uploads single images, reporting each
 * outcome to a DetailPublishInfoView. Both publish methods check the title and then the content,
 * build the same form with iscomment set to 1, pass it through SecretUtil.secret and differ only
 * in the endpoint they call. The image upload compresses on the request thread, sends a multipart
 * form and hands the returned image value to the view.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.im.app.MyApp;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.DetailPublishInfoView;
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
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class DetailPublishInfoPresenter extends BasePresenter<DetailPublishInfoView> {
    private final ApiStores apiService;


    public DetailPublishInfoPresenter(DetailPublishInfoView view) {
        attachView(view);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    public void postDetailPublishInfo(String title, String content, String comid, String classid, String uid, String lastman, String showflag) {
        // The title is checked before the content, so when both are empty only the title prompt
        // appears; a null in either argument throws.
        if (title.isEmpty()) {
            mvpView.mytost("请输入标题");
            return;
        }
        if (content.isEmpty()) {
            mvpView.mytost("请输入内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("comid", comid);
        map.put("classid", classid);
        map.put("title", title);
        map.put("content", content);
        map.put("uid", uid);
        map.put("lastman", lastman);
        map.put("showflag", showflag);
        // iscomment is always sent as 1; no argument lets a caller change it.
        map.put("iscomment", "1");
        map = SecretUtil.secret(map);
        apiService.addJiaoXue(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mode -> {
                            mvpView.getDataSuccess(mode);
                        },

                        e -> {
                            mvpView.getDataFail(e.getMessage());
                        });
    }

    /**
     * Performs the same checks and builds the same form as postDetailPublishInfo and differs only
     * in the endpoint, so a change to the form likely belongs in both methods.
     */
    public void addClassNews(String title, String content, String comid, String classid, String uid,
                             String lastman, String showflag) {
        if (title.isEmpty()) {
            mvpView.mytost("请输入标题");
            return;
        }
        if (content.isEmpty()) {
            mvpView.mytost("请输入内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("comid", comid);
        map.put("classid", classid);
        map.put("title", title);
        map.put("content", content);
        map.put("uid", uid);
        map.put("lastman", lastman);
        map.put("showflag", showflag);
        map.put("iscomment", "1");
        map = SecretUtil.secret(map);
        apiService.addClassNews(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mode -> {
                            mvpView.getDataSuccess(mode);
                        },

                        e -> {
                            mvpView.getDataFail(e.getMessage());
                        });

    }


    /**
     * Compresses and uploads one image off the main thread, and hands the returned image value to
     * the view. Any error shows a fixed toast.
     */
    public void uploadImg(String origin) {
        Observable.fromCallable(() -> fileToMultipartBody(origin))
                .flatMap(multipartBody -> apiService.uploadImg(multipartBody.parts()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        mode -> {
                            // Only the img value inside the reply's data reaches the view.
                            mvpView.uploadImgSuccess(mode.getData().getImg());
                        },
                        e -> mvpView.mytost("上传图片失败")
                );
    }

    /**
     * Builds a form holding the synnum field and one imgurl file part.
     */
    private MultipartBody fileToMultipartBody(String imgPath) {
        File file = new File(imgPath);
        // If compression throws, the empty catch keeps the original file, which is then uploaded
        // uncompressed; the album upload in ClassPhotoListPresenter stops instead.
        try {
            file = Luban.with(MyApp.getApp())
                    .load(file)
                    .ignoreBy(100)
                    .get().get(0);
        } catch (IOException e) {
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The part is labelled image/png whatever the file's real format is.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
        builder.addFormDataPart("synnum",SecretUtil.getSecret())
               .addFormDataPart("imgurl", file.getName(), requestBody);
        builder.setType(MultipartBody.FORM);
        return builder.build();

    }


}
