/*
 * Loads a user's remind list for a CircleItemView and, after a successful load, fires a follow-up
 * refresh call. getItem signs the company and user ids, calls getRemindList under the caller's
 * lifecycle transformer, and reports on the main thread. Code "1" hands the whole response, not
 * just its data, to getItemSuccess. Other codes and errors go to getItemError.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.presenter

import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.CircleItem
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.view.CircleItemView
import com.example.lebaobeiteacher.lebaobeiteacher.find.utils.NetUtil
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class CircleItemPresenter(val circleItemView: CircleItemView){
    fun getItem(comid:String,uid:String,lifecycle:LifecycleTransformer<CircleItem>){
        val net = NetUtil.getNet()
        // A missing network service makes the call a silent no-op, with neither callback invoked.
        if (net!=null){
            val map = HashMap<String, String>()
            map["comid"] = comid
            // The request key is userid, although the parameter is named uid.
            map["userid"] = uid
            val secret = SecretUtil.secret(map)
            net.getRemindList(secret).compose(lifecycle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    if (it.code == "1"){
                        // The view receives the list before the refresh starts.
                        circleItemView.getItemSuccess(it)
                        // Runs only after a successful list fetch and reuses the same signed
                        // parameters. Its result is ignored, a failure is reported like the list's,
                        // and it is not bound to the lifecycle transformer.
                        net.remindRefresh(secret)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer {}, Consumer {
                                // This can fire after getItemSuccess, so one getItem call may
                                // produce both a success and an error callback.
                                circleItemView.getItemError("网络错误获取数据失败")
                            })
                    }else{
                        // Non-success codes forward the server's msg, and no refresh is sent.
                        circleItemView.getItemError(it.msg)
                    }
                },Consumer {
                    // Any failure of the list request itself reports this fixed message instead of
                    // a server one.
                    circleItemView.getItemError("网络错误获取数据失败")
                })
        }
    }
}
