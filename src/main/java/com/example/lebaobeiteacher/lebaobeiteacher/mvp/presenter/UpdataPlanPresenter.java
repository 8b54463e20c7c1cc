/*
 * Edits a teaching plan entry in the same steps as the class news editor. studentNews fetches the
 * entry through jiaoxueDetail, PublishInfo checks and saves the title and content through
 * editJiaoXue, and uploadFile posts the chosen images. Requests run on a new thread, and results
 * reach the UpdataPlanView on the main thread.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.UpdataPlanView;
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

public class UpdataPlanPresenter extends BasePresenter<UpdataPlanView> {
    private final ApiStores apiService;

    public UpdataPlanPresenter(UpdataPlanView mvpView) {
        attachView(mvpView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    /**
     * The id map passes through SecretUtil.secret before sending. Any error is shown as one fixed
     * failure message.
     */
    public void studentNews(String id) {
        Map<String, String> map = new HashMap<>(16);
        map.put("id", id);
        Map<String, String> stringMap = SecretUtil.secret(map);
        apiService
                .jiaoxueDetail(stringMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        news -> mvpView.getDetailSuccess(news),
                        error -> mvpView.getDataFail("获取数据失败")
                );
    }

    /**
     * An empty title returns before the content is checked, so the user sees one prompt at a time.
     * The entry is keyed "id" here, and the map is sent without SecretUtil.secret.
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
        map.put("id", id);
        map.put("title", title);
        map.put("content", content);
        apiService
                .editJiaoXue(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        code -> mvpView.FbDataSuccess(code),
                        e -> mvpView.getDataFail(e.getMessage())
                );
    }

    /**
     * filesToMultipartBody must run first to produce the parts. The upload response reaches the
     * view through UpDataSuccess, and exception messages go through getDataFail.
     */
    public void uploadFile(String uid, List<String> urls) {
        //1.用filesToMultipartBody()方法构造MultipartBody
        //2.调用uploadImg接口,传入其parts,多文件上传
        MultipartBody parts = filesToMultipartBody(uid, urls);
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
     * Converts each path to a File and adds an "imgurl" part named after the file with content
     * type image/png, then appends the "uid" text field last. For example, ["x/p1.png"] yields two
     * parts, the image p1.png and then uid; duplicate paths add duplicate parts.
     */
    public MultipartBody filesToMultipartBody(String uid, List<String> urls) {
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
        builder.addFormDataPart("uid", uid);
        return builder.build();
    }
}
