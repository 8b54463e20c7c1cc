/*
 * Variant of the class-news item presenter in which the caller supplies the like type and the
 * comment infotype, so the same calls can serve different kinds of items. Each method builds a
 * parameter map and passes it through SecretUtil.secret, then calls ApiStores. The request runs on
 * a new thread, and the result is delivered to the attached ClassNewsItemView1 on the Android main
 * thread. The view is attached in the constructor and shared by all calls through mvpView.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.ClassNewsItemView1;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ClassNewsItemPresenter1 extends BasePresenter<ClassNewsItemView1> {
    /**
     * Created once in the constructor and reused for every request.
     */
    private final ApiStores apiService;

    /**
     * The view must be attached here, before any method runs, because all callbacks use mvpView.
     */
    public ClassNewsItemPresenter1(ClassNewsItemView1 mView) {
        attachView(mView);
        apiService= ApiManager.getInstance().getApiService(ApiStores.class);
    }
    /**
     * Same request as the fixed-type presenter: only the id is sent, with results going to
     * getDataSuccess or getDataFail.
     */
    public void jiaoxueDetail(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);

        //加密
        Map<String, String> signMap = SecretUtil.secret(map);
        apiService.jiaoxueDetail(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> mvpView.getDataSuccess(model),
                        error ->mvpView.getDataFail(error.getMessage())
                );
    }
    /**
     * type comes from the caller and is sent before SecretUtil.secret runs; passing "3" gives the
     * same request as the fixed-type presenter.
     */
    public void addzan(String id,String uid,String uname,String type){
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        map.put("uid",uid);
        map.put("uname",uname);
        map.put("type",type);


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
     * objid is sent under the key "id" together with the caller's type.
     */
    public void getZan(String objid,String type){
        Map<String,String> map=new HashMap<>();
        map.put("id",objid);
        map.put("type",type);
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
     * Success goes to addzanDataSuccess and failure to getDataFail, the same routing as the
     * fixed-type unlike.
     */
    public void delectzan(String uid,String id,String type){
         Map<String,String> map=new HashMap<>();
         map.put("id",id);
         map.put("uid",uid);
         //加密
        Map<String, String> signMap = SecretUtil.secret(map);
        // type is put into the returned map after SecretUtil.secret, so secret sees only id and
        // uid here, whereas addzan and getZan include type before the call.
        signMap.put("type",type);
        apiService.delZan(signMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        model -> mvpView.addzanDataSuccess(model),
                        error ->mvpView.getDataFail(error.getMessage())
                );

    }
    /**
     * Both the item id and its kind come from the caller, so one method serves any infotype.
     */
    public void commentList(String infoid,String infotype) {
        Map<String,String> map=new HashMap<>();
        map.put("infoid",infoid);
        map.put("infotype",infotype);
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
     * Seven values are sent; success reports through dataSuccess and failure through
     * addzanDataFail.
     */
    public void plcomment(String infoid, String comid, String content, String commentuname, String commentutype, String commentuid,String infotype) {
     Map<String,String> map=new HashMap<>();
     map.put("comid",comid);
     map.put("infoid",infoid);
     map.put("content",content);
     map.put("commentuname",commentuname);
     map.put("commentutype",commentutype);
     map.put("commentuid",commentuid);
     // Here infotype goes into the map before SecretUtil.secret, so all seven fields pass through
     // it.
     map.put("infotype",infotype);
     Map<String, String> signMap = SecretUtil.secret(map);

     // Request on a new thread, callbacks on the main thread, as in every method of this class.
     apiService.comment(signMap)
             .subscribeOn(Schedulers.newThread())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(
                     plmode -> mvpView.dataSuccess(plmode),
                     error ->mvpView.addzanDataFail(error.getMessage())
             );
    }

    /**
     * Deletes a comment by id only; callbacks match plcomment.
     */
    public void delComment(String id) {
        Map<String, String> map = new HashMap<>();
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


}
