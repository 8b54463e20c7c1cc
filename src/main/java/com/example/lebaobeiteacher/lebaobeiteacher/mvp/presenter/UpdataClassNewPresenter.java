/*
 * Edits a class news item. studentNews loads its detail, PublishInfo validates and saves the
 * edited title and content, and uploadFile sends picked images as one multipart request built by
 * filesToMultipartBody. Each call runs on a new thread and reports to the UpdataClassNewsView on
 * the main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.UpdataClassNewsView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdataClassNewPresenter extends BasePresenter<UpdataClassNewsView> {
    private final ApiStores apiService;

    public UpdataClassNewPresenter(UpdataClassNewsView mvpView) {
        attachView(mvpView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    /**
     * Only this detail request goes through SecretUtil.secret. Failures show a fixed message
     * rather than the exception text.
     */
    public void studentNews(String id) {
        Map<String, String> map = new HashMap<>(16);
        map.put("id", id);
        Map<String, String> stringMap = SecretUtil.secret(map);
        apiService
                .classNewsDetail(stringMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        detail -> mvpView.getDetailSuccess(detail),
                        error -> mvpView.getDataFail("获取数据失败")
                );
    }

    /**
     * The title is checked before the content, so with both empty only the title prompt appears
     * and no request is made. The id is sent under "newid", and errors pass e.getMessage(), which
     * can be null for some throwables.
     */
    public void PublishInfo(String id, String title, String content) {
        if (title.isEmpty()) {
            mvpView.mytost("请输入您要发表的主题");
            return;
        }
        if (content.isEmpty()) {
            mvpView.mytost("请输入您要发表的内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("newid", id);
        map.put("title",title);
        map.put("content", content);
        apiService
                .editClassNews(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        code -> mvpView.FbDataSuccess(code),
                        e -> mvpView.getDataFail(e.getMessage())
                );
    }

    public void uploadFile(String uid, List<String > urls) {
        //1.用filesToMultipartBody()方法构造MultipartBody
        //2.调用uploadImg接口,传入其parts,多文件上传
        MultipartBody parts = filesToMultipartBody(uid,urls);
        // Only parts() is passed, so the FORM type set on the builder stays with the
        // MultipartBody, while each part keeps its own form-data header.
        apiService
                .uploadImg(parts.parts())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        img -> mvpView.UpDataSuccess(img),
                        e -> mvpView.getDataFail(e.getMessage())
                );
    }

    /**
     * Every path becomes one "imgurl" part labelled with its file name and typed image/png,
     * whatever the file really is, followed by a single "uid" field. For ["/sd/a.jpg",
     * "/sd/b.jpg"] that gives three parts: imgurl a.jpg, imgurl b.jpg, then uid; an empty list
     * gives only the uid part.
     */
    public MultipartBody filesToMultipartBody(String uid,List<String > urls){
        List<File> list = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            File f = new File(urls.get(i));
            list.add(f);
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();

        for (File file : list) {
            RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
            builder.addFormDataPart("imgurl", file.getName(), body);
        }
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("uid",uid);
        return builder.build();
    }
}
