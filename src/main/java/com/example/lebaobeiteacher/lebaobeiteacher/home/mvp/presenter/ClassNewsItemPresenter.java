/*
 * Backs the class-news detail screen with one public method per server action (detail, like,
 * unlike, like lookup, comment list, add comment, delete comment, news detail). Each method builds
 * a string map of request parameters and passes it through SecretUtil.secret, then calls the
 * matching ApiStores endpoint with the map that call returns. Requests subscribe on a new thread
 * and are observed on the Android main thread, so every callback into the attached
 * ClassNewsItemView runs on the UI thread. The like calls always send type "3" and the comment
 * calls always send infotype "Class_News"; both are fixed here rather than passed in.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.ClassNewsItemView;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ClassNewsItemPresenter extends BasePresenter<ClassNewsItemView> {
    /**
     * Service obtained once from the ApiManager singleton in the constructor and reused by every
     * request method.
     */
    private final ApiStores apiService;

    /**
     * Attaches the view before any request can be made, because each callback below reaches the
     * view through the inherited mvpView.
     */
    public ClassNewsItemPresenter(ClassNewsItemView mView) {
        attachView(mView);
        apiService= ApiManager.getInstance().getApiService(ApiStores.class);
    }
    /**
     * Sends only the item id; success hands the model to getDataSuccess and failure passes the
     * exception message to getDataFail.
     */
    public void jiaoxueDetail(String id){
        // Capacity 16 is the same as HashMap's default, so it does not change behaviour for these
        // small maps.
        Map<String,String> map=new HashMap<>(16);
        map.put("id",id);

        //加密
        Map<String, String> signMap = SecretUtil.secret(map);
        // Nothing is sent until subscribe runs; newThread starts a fresh thread for each request,
        // and observeOn moves the result back to the main thread for the view.
        apiService.jiaoxueDetail(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> mvpView.getDataSuccess(model),
                        error ->mvpView.getDataFail(error.getMessage())
                );
    }
    /**
     * Likes the item: id, uid and uname are sent with type fixed to "3", and the result goes to
     * addzanDataSuccess or, with the error message, to addzanDataFail.
     */
    public void addzan(String id,String uid,String uname){
        Map<String,String> map=new HashMap<>(16);
        map.put("id",id);
        map.put("uid",uid);
        map.put("uname",uname);
        map.put("type","3");


        //加密
        Map<String, String> signMap = SecretUtil.secret(map);
        apiService.addZan(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> mvpView.addzanDataSuccess(model),
                        error ->mvpView.addzanDataFail(error.getMessage())
                );
    }

    /**
     * Fetches the likes for objid, which is sent under the key "id", again with type "3".
     */
    public void getZan(String objid){
        Map<String,String> map=new HashMap<>(16);
        map.put("id",objid);
        map.put("type","3");
        //加密
        Map<String, String> signMap = SecretUtil.secret(map);
        apiService.getZan(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> mvpView.getzanDataSuccess(model),
                        error ->mvpView.getzanDataFail(error.getMessage())
                );

    }
    /**
     * Parameter order is uid then id, the reverse of addzan. Success reuses addzanDataSuccess and
     * failure goes to getDataFail, so the view handles an unlike through the like-success and
     * detail-failure callbacks.
     */
    public void delectzan(String uid,String id){
         Map<String,String> map=new HashMap<>(16);
         map.put("id",id);
         map.put("uid",uid);
         map.put("type","3");
        //加密
        Map<String, String> signMap = SecretUtil.secret(map);
        apiService.delZan(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> mvpView.addzanDataSuccess(model),
                        error ->mvpView.getDataFail(error.getMessage())
                );

    }
    /**
     * Lists comments for one news item; the infotype "Class_News" picks the kind of item whose
     * comments are returned.
     */
    public void commentList(String infoid) {
        Map<String,String> map=new HashMap<>(16);
        map.put("infoid",infoid);
        map.put("infotype","Class_News");
     Map<String, String> signMap = SecretUtil.secret(map);
      apiService.commentList(signMap)
              .subscribeOn(Schedulers.newThread())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(
                      plmode -> mvpView.getPlDataSuccess(plmode),
                      error ->mvpView.getPlDataFail(error.getMessage())
              );
    }

    /**
     * Six caller values are put into the map before SecretUtil.secret runs.
     */
    public void plcomment(String infoid, String comid, String content, String commentuname, String commentutype, String commentuid) {
     Map<String,String> map=new HashMap<>(16);
     map.put("comid",comid);
     map.put("infoid",infoid);
     map.put("content",content);
     map.put("commentuname",commentuname);
     map.put("commentutype",commentutype);
     map.put("commentuid",commentuid);
     Map<String, String> signMap = SecretUtil.secret(map);
     // infotype is added to the returned map after SecretUtil.secret, so it is not part of what
     // secret receives, unlike the six fields above.
     signMap.put("infotype","Class_News");
     apiService.comment(signMap)
             .subscribeOn(Schedulers.newThread())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(
                     plmode -> mvpView.dataSuccess(plmode),
                     error ->mvpView.addzanDataFail(error.getMessage())
             );
    }

    /**
     * Shares its callbacks with plcomment: success goes to dataSuccess and failure to
     * addzanDataFail.
     */
    public void delComment(String id) {
        Map<String, String> map = new HashMap<>(16);
        map.put("id", id);
        Map<String, String> signMap = SecretUtil.secret(map);
        apiService.delComment(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        czMode -> mvpView.dataSuccess(czMode),
                        error -> mvpView.addzanDataFail(error.getMessage())
                );
    }

    /**
     * Loads the detail through classNewsDetail rather than jiaoxueDetail, sending only the id.
     */
    public void studentNews(String id){
        Map<String,String> map=new HashMap<>(16);
        map.put("id",id);

        Map<String, String> signMap = SecretUtil.secret(map);
        // On failure the view always gets the fixed text "获取数据失败" instead of the exception
        // message.
        apiService.classNewsDetail(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        mStudentNewsDetail -> mvpView.getDetailSuccess(mStudentNewsDetail),
                        error ->mvpView.getDetailFail("获取数据失败")
                );

    }
}
