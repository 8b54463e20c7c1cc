/*
 * Loads a jiaoxue detail or a comnews detail, adds, reads and removes zan, and lists, posts and
 * deletes comments. Each method makes one ApiStores call. It builds a parameter map and runs the
 * request on a new background thread, and the parsed reply or failure reaches a
 * StudentNewsItemView on the Android main thread. Several callbacks are shared: delectzan reports
 * success through addzanDataSuccess, and plcomment and delComment both use dataSuccess and
 * addzanDataFail. The view therefore cannot tell those calls apart by callback alone. The zan
 * requests carry a fixed type value, and the comment requests a fixed infotype.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.presenter;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.StudentNewsDetail;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.TeachNews;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view.StudentNewsItemView;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.GetZanMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Plmode;
import com.example.lebaobeiteacher.lebaobeiteacher.retrofit.ApiStores;
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil;
import com.telbelio.mvplibrary.base.BasePresenter;
import com.telbelio.mvplibrary.retrofit.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class StudentNewsItemPresenter extends BasePresenter<StudentNewsItemView>{
    private final  ApiStores apiService;

    public StudentNewsItemPresenter(StudentNewsItemView iView) {
        attachView(iView);
        apiService = ApiManager.getInstance().getApiService(ApiStores.class);
    }

    /**
     * 获取教学数据
     * @param id
     */
    public void jiaoxueDetail(String id){
        //加载数据
        Map<String, String> parm = new HashMap<>(16);
        parm.put("id", id);
        // The map goes to jiaoxueDetail as built. Every other method in this class passes its map
        // through SecretUtil.secret first.
        Disposable subscribe = apiService.jiaoxueDetail(parm)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TeachNews>() {
                               @Override
                               public void accept(TeachNews teachNews) throws Exception {
                                   //加载成功
                                   mvpView.getDataSuccess(teachNews);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //加载异常
                                mvpView.getDataFail(throwable.getMessage());
                            }
                        });
    }

    /**
     * 点赞
     * @param id
     * @param uid
     * @param uname
     */
    public void addzan(String id, String uid, String uname){
        //加载数据
        Map<String, String> parm = new HashMap<>(16);
        parm.put("id", id);
        parm.put("uid", uid);
        parm.put("uname", uname);
        // addzan, getZan and delectzan all send this same fixed type with the id.
        parm.put("type", "5");
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiService.addZan(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CzMode>() {
                               @Override
                               public void accept(CzMode czMode) throws Exception {
                                   //加载成功
                                   mvpView.addzanDataSuccess(czMode);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //加载异常
                                mvpView.addzanDataFail(throwable.getMessage());
                            }
                        });
    }

    /**
     * Reads the zan data for an item; only id and the fixed type are sent, with no uid.
     */
    public void getZan(String id){
        //加载数据
        Map<String, String> parm = new HashMap<>(16);
        parm.put("id", id);
        parm.put("type", "5");
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiService.getZan(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetZanMode>() {
                               @Override
                               public void accept(GetZanMode getZanMode) throws Exception {
                                   //加载成功
                                   mvpView.getzanDataSuccess(getZanMode);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //加载异常
                                mvpView.getzanDataFail(throwable.getMessage());
                            }
                        });
    }

    /**
     * The parameter order is (uid, id), the reverse of addzan's (id, uid, uname). Swapping the
     * arguments would put each value in the other's field.
     */
    public void delectzan(String uid, String id){
        //加载数据
        Map<String, String> parm = new HashMap<>(16);
        parm.put("id", id);
        parm.put("uid", uid);
        parm.put("type", "5");
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiService.delZan(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CzMode>() {
                               @Override
                               public void accept(CzMode czMode) throws Exception {
                                   //加载成功
                                   mvpView.addzanDataSuccess(czMode);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //加载异常
                                mvpView.getDataFail(throwable.getMessage());
                            }
                        });
    }

    public void commentList(String id){
        //加载数据
        Map<String, String> parm = new HashMap<>(16);
        // The id is sent as infoid with a fixed infotype. plcomment sends the same pair, so
        // listing and posting address comments under the same infoid and infotype.
        parm.put("infoid", id);
        parm.put("infotype", "Com_News");
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiService.commentList(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Plmode>() {
                               @Override
                               public void accept(Plmode plmode) throws Exception {
                                   //加载成功
                                   mvpView.getPlDataSuccess(plmode);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //加载异常
                                mvpView.getPlDataFail(throwable.getMessage());
                            }
                        });
    }


    /**
     * Posts one comment. id is sent as infoid to match commentList, and the commenter's name, type
     * and uid travel as separate fields.
     */
    public void plcomment(String id, String comid, String content, String commentuname, String commentutype, String commentuid){
        //加载数据
        Map<String, String> parm = new HashMap<>(16);
        parm.put("comid", comid);
        parm.put("infoid", id);
        parm.put("content", content);
        parm.put("commentuname", commentuname);
        parm.put("commentutype", commentutype);
        parm.put("commentuid", commentuid);
        parm.put("infotype", "Com_News");
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiService.comment(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CzMode>() {
                               @Override
                               public void accept(CzMode mode) throws Exception {
                                   //加载成功
                                   mvpView.dataSuccess(mode);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //加载异常
                                mvpView.addzanDataFail(throwable.getMessage());
                            }
                        });
    }

    /**
     * Deletes a comment by its own id, not by infoid; no infotype is sent.
     */
    public void delComment(String id){
        // 加载数据
        Map<String, String> parm = new HashMap<>(16);
        parm.put("id", id);
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiService.delComment(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CzMode>() {
                               @Override
                               public void accept(CzMode mode) throws Exception {
                                   //加载成功
                                   mvpView.dataSuccess(mode);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                //加载异常
                                mvpView.addzanDataFail(throwable.getMessage());
                            }
                        });
    }

    /**
     * Loads one comnews detail by id, with id as the only field passed through SecretUtil.secret.
     */
    public void studentNews(String id){
        Map<String, String> parm = new HashMap<>(16);
        parm.put("id", id);
        Map<String, String> map = SecretUtil.secret(parm);
        Disposable subscribe = apiService.comnewsDetail(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StudentNewsDetail>() {
                    @Override
                    public void accept(StudentNewsDetail studentNewsDetail) throws Exception {
                        // getDetailSuccess is used only by this method and receives the
                        // StudentNewsDetail unchecked.
                        mvpView.getDetailSuccess(studentNewsDetail);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures give a fixed message rather than the throwable's text, unlike
                        // the other failure handlers in this class.
                        mvpView.getDetailFail("获取数据失败");
                    }
                });
    }

}
