/*
 * Fetches the detail of one circle post for a CircleDetailView. getDetail signs the company and
 * circle ids, requests them through getMomentsByid and delivers the outcome on the main thread.
 * Results stop when the caller's lifecycle transformer ends the stream.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.presenter

import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.CircleDetail
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.view.CircleDetailView
import com.example.lebaobeiteacher.lebaobeiteacher.find.utils.NetUtil
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class CircleDetailPresenter(val circleDetailView: CircleDetailView){
    fun getDetail(comid:String,classquanId:String,lifecycle:LifecycleTransformer<CircleDetail>){
        val net = NetUtil.getNet()
        // If NetUtil supplies no service, no request is made and the view gets no callback.
        if (net!=null){
            val map = HashMap<String, String>()
            map["comid"] = comid
            map["classquanid"] = classquanId
            val secret = SecretUtil.secret(map)
            net.getMomentsByid(secret)
                .compose(lifecycle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Success is the string code "1"; any other code passes the server's msg
                    // through unchanged.
                    if (it.code == "1"){
                        circleDetailView.getDetailSuccess(it.data)
                    }else{
                        circleDetailView.getDetailError(it.msg)
                    }
                },Consumer {
                    // Transport or parsing failures replace any server message with this fixed
                    // text.
                    circleDetailView.getDetailError("网络错误，获取数据失败")
                })
        }
    }
}
