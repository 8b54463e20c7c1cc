/*
 * Builds the request parameters for one teaching item, sends them through the Retrofit interface
 * ApiStores, and passes each reply to a TeachNewsItemView callback. Every method follows the same
 * path. It fills a HashMap and usually passes it through SecretUtil.secret, sending the returned
 * map. It then runs the request on a new thread and delivers the result or the error message on
 * the Android main thread. The methods load the item, read, add and remove likes (zan), and list,
 * post and delete comments. The only state shared between calls is the view and the service set up
 * in the constructor.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.TeachNewsItemView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 教学集锦item
 */

public class TeachNewsItemPresenter extends BasePresenter<TeachNewsItemView> {

    /**
     * Obtained once from ApiManager's singleton in the constructor and reused by every request
     * below.
     */
    private final ApiStores apiService;

    public TeachNewsItemPresenter(TeachNewsItemView mvpView) {
        // The view is attached before anything else because every subscriber below calls back into
        // mvpView.
        attachView(mvpView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);

    }

    public void jiaoxueDetail(String id) {
        // A capacity of 16 is HashMap's default and leaves room for the one to seven entries any
        // method here puts.
        Map<String, String> strMap = new HashMap<>(16);
        strMap.put("id", id);
        // Only the map returned by SecretUtil.secret is sent, so whatever it adds or changes is
        // what reaches the server, not strMap as built.
        Map<String, String> map = SecretUtil.secret(strMap);
        // subscribeOn(Schedulers.newThread()) starts a fresh thread for each request, and
        // observeOn(AndroidSchedulers.mainThread()) moves both callbacks to the UI thread, so the
        // view may update widgets directly.
        apiService.jiaoxueDetail(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        teachNews -> mvpView.getDataSuccess(teachNews)
                        ,
                        throwable -> mvpView.getDataFail(throwable.getMessage())
                );
    }

    public void addzan(String infoId, String zanTeacherId, String zanTeacherName) {
        Map<String, String> map = new HashMap<>(16);
        map.put("id", infoId);
        map.put("uid", zanTeacherId);
        map.put("uname", zanTeacherName);
        // The same type value "4" is also sent by getZan and delectzan, so all three like calls
        // use one shared type.
        map.put("type", "4");
        Map<String, String> signMap = SecretUtil.secret(map);

        apiService.addZan(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        czMode -> mvpView.addzanDataSuccess(czMode)
                        ,
                        throwable -> mvpView.addzanDataFail(throwable.getMessage())
                );
    }

    public void getZan(String infoId) {
        Map<String, String> map = new HashMap<>(16);
        map.put("id", infoId);
        map.put("type", "4");
        Map<String, String> signMap = SecretUtil.secret(map);

        apiService.getZan(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        zanListMode -> mvpView.getzanDataSuccess(zanListMode)
                        ,
                        throwable -> mvpView.getzanDataFail(throwable.getMessage())
                );
    }

    /**
     * A successful removal goes to addzanDataSuccess, the same callback addzan uses, so the view
     * handles both like changes in one place.
     */
    public void delectzan(String zanTeacherId, String infoId) {
        Map<String, String> map = new HashMap<>(16);
        map.put("id", infoId);
        map.put("uid", zanTeacherId);
        Map<String, String> signMap = SecretUtil.secret(map);
        signMap.put("type", "4");
        apiService.delZan(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        czMode -> mvpView.addzanDataSuccess(czMode)
                        ,
                        throwable -> mvpView.getDataFail(throwable.getMessage())
                );
    }

    /**
     * Comments are looked up by infoid plus the fixed infotype "Class_JiaoXue", the same pair that
     * plcomment sends when posting.
     */
    public void commentList(String jiaoxueId) {
        Map<String, String> map = new HashMap<>(16);
        map.put("infoid", jiaoxueId);
        map.put("infotype", "Class_JiaoXue");
        apiService.commentList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        plmode -> mvpView.getPlDataSuccess(plmode)
                        ,
                        throwable -> mvpView.getPlDataFail(throwable.getMessage())
                );
    }

    public void plcomment(String infoId, String commentId, String commentContent, String
            commentUname, String commentUtype, String commentUid) {
        Map<String, String> map = new HashMap<>(16);
        map.put("comid", commentId);//用于回复
        map.put("infoid", infoId);//评论的新闻Id
        map.put("content", commentContent);
        map.put("commentuname", commentUname);
        map.put("commentutype", commentUtype);
        map.put("commentuid", commentUid);
        map.put("infotype", "Class_JiaoXue");
        Map<String, String> signMap = SecretUtil.secret(map);
        apiService.comment(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        czMode -> mvpView.dataSuccess(czMode)
                        ,
                        throwable -> mvpView.addzanDataFail(throwable.getMessage())
                );
    }

    /**
     * Deleting needs only the comment id. The result goes to dataSuccess, which plcomment also
     * uses, and failures go to addzanDataFail.
     */
    public void delComment(String comId) {
        Map<String, String> map = new HashMap<>(16);
        map.put("id", comId);
        Map<String, String> signMap = SecretUtil.secret(map);
        apiService.delComment(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        czMode -> mvpView.dataSuccess(czMode)
                        ,
                        throwable -> mvpView.addzanDataFail(throwable.getMessage())
                );
    }

    /**
     * Calls the same jiaoxueDetail endpoint as jiaoxueDetail but reports to getDetailSuccess. On
     * failure it sends a fixed message instead of the throwable's text, so this error callback
     * never gets a null string.
     */
    public void studentNews(String id) {
        Map<String, String> jiaoxue = new HashMap<>(16);
        jiaoxue.put("id", id);
        Map<String, String> jiaoxueMap = SecretUtil.secret(jiaoxue);
        apiService.jiaoxueDetail(jiaoxueMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        newsData -> mvpView.getDetailSuccess(newsData)
                        ,
                        throwable -> mvpView.getDetailFail("获取数据失败")
                );

    }

}
