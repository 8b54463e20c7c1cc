/*
 * Presenter for a class-circle screen: it loads the feed, adds and removes likes and comments,
 * deletes posts and fetches remind counts. Each method builds a parameter map, passes it through
 * SecretUtil.secret, sends it through the service from NetUtil.getNet(), and reports the result to
 * the one held view. The view is the only shared state, and the methods need no calling order. If
 * getNet() returns null, the safe-call chain stops and the view gets no callback.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.presenter

import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.ClassCircle
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.Comment
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.Remind
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.view.ClassCircleView
import com.example.lebaobeiteacher.lebaobeiteacher.find.utils.NetUtil
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.BaseResult
import com.example.lebaobeiteacher.lebaobeiteacher.utils.SecretUtil
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Has no state besides the view, so one instance can issue any number of overlapping requests.
 */
class ClassCirclePresenter{
    /**
     * Declared var, so the view can be swapped later; any callback still pending then reaches the
     * new view.
     */
    var classCircleView: ClassCircleView

    constructor(classCircleView: ClassCircleView){
        this.classCircleView = classCircleView
    }

    /**
     * Unlike the other methods, it checks no result code: every delivered ClassCircle goes to
     * getCircleSuccess, and the view must inspect it. Any stream error, whatever its cause, is
     * reduced to one fixed message.
     */
    fun getCircle(comid:String,classid:String,uid:String,page:String,lifecycle: LifecycleTransformer<ClassCircle>){
        // compose(lifecycle) stops callbacks once the bound lifecycle ends, and observeOn keeps all
        // view calls on the main thread.
        NetUtil.getNet()?.getClassCircleList(SecretUtil.secret(hashMapOf("comid" to comid,"classid" to classid,"uid" to uid,"page" to page)))
                ?.compose(lifecycle)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    classCircleView.getCircleSuccess(it)
                },{
                    classCircleView.getCircleError("\u7f51\u7edc\u9519\u8bef\uff0c\u83b7\u53d6\u6570\u636e\u5931\u8d25")
                })

    }

    /**
     * A result counts as success only when its integer code equals 1; a code of 0 or 2 goes to
     * addLikeError with the server's own msg.
     */
    fun addLike(comid:String,classid:String,uid:String,classquanid:String,lifecycle: LifecycleTransformer<BaseResult>){
        NetUtil.getNet()?.addLike(SecretUtil.secret(hashMapOf("comid" to comid,"classid" to classid,"uid" to uid,"classquanid" to classquanid)))
                ?.compose(lifecycle)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    if(it.code == 1){
                        classCircleView.addLikeSuccess(it.msg)
                    }else{
                        classCircleView.addLikeError(it.msg)
                    }
                },{
                    // Transport or parse failures use a fixed message rather than the throwable's
                    // text.
                    classCircleView.addLikeError("\u7f51\u7edc\u9519\u8bef\uff0c\u70b9\u8d5e\u5931\u8d25")
                })
    }

    /**
     * Mirrors addLike with the same four keys; its failure message is the same constant addLike
     * uses.
     */
    fun delLike(comid:String,classid:String,uid:String,classquanid:String,lifecycle: LifecycleTransformer<BaseResult>){
        NetUtil.getNet()?.delLike(SecretUtil.secret(hashMapOf("comid" to comid,"classid" to classid,"uid" to uid,"classquanid" to classquanid)))
                ?.compose(lifecycle)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    if(it.code == 1){
                        classCircleView.delLikeSuccess(it.msg)
                    }else{
                        classCircleView.delLikeError(it.msg)
                    }
                },{
                    classCircleView.delLikeError("\u7f51\u7edc\u9519\u8bef\uff0c\u70b9\u8d5e\u5931\u8d25")
                })
    }

    /**
     * Sends the reply target under the key "to_uid". Unlike the like calls, it sends no classid.
     */
    fun addComment(comid:String, uid:String, classquanid:String, content:String, toUid:String, lifecycle: LifecycleTransformer<Comment>){
        NetUtil.getNet()?.addComment(SecretUtil.secret(hashMapOf("comid" to comid,"uid" to uid,"classquanid" to classquanid,"content" to content,"to_uid" to toUid)))
                ?.compose(lifecycle)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    // Comment's code is compared with the string "1", not the number 1, so a code
                    // such as "01" is treated as a failure.
                    if(it.code == "1"){
                        classCircleView.addCommentSuccess(it)
                    }else{
                        classCircleView.addCommentError(it.msg)
                    }
                },{
                    classCircleView.addCommentError("\u7f51\u7edc\u9519\u8bef\uff0c\u6dfb\u52a0\u8bc4\u8bba\u5931\u8d25")
                })
    }

    /**
     * Its map holds id, uid, classquanid and comid but no classid, so a comment is identified by
     * id together with its post.
     */
    fun delComment(comid:String, id:String, uid:String, classquanid:String,lifecycle: LifecycleTransformer<BaseResult>){
        NetUtil.getNet()?.delComments(SecretUtil.secret(hashMapOf("id" to id,"uid" to uid,"classquanid" to classquanid,"comid" to comid)))
                ?.compose(lifecycle)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    if(it.code == 1){
                        classCircleView.delCommentSuccess(it.msg)
                    }else{
                        classCircleView.delCommentError(it.msg)
                    }
                },{
                    classCircleView.delCommentError("\u7f51\u7edc\u9519\u8bef\uff0c\u5220\u9664\u8bc4\u8bba\u5931\u8d25")
                })
    }

    /**
     * Deletes a whole post through the service's delMoment call. Success and failure reach the
     * view only as message strings.
     */
    fun delItem(comid:String, uid:String, classquanid:String, lifecycle: LifecycleTransformer<BaseResult>){
        NetUtil.getNet()?.delMoment(SecretUtil.secret(hashMapOf("uid" to uid,"classquanid" to classquanid,"comid" to comid)))
                ?.compose(lifecycle)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    if(it.code == 1){
                        classCircleView.delItemSuccess(it.msg)
                    }else{
                        classCircleView.delItemError(it.msg)
                    }
                },{
                    classCircleView.delItemError("\u7f51\u7edc\u9519\u8bef\uff0c\u5220\u9664\u73ed\u7ea7\u5708\u5931\u8d25")
                })
    }

    fun getRemind(comid:String,uid:String, lifecycle: LifecycleTransformer<Remind>){
        // The user id goes out under the key "userid", not the "uid" that every other request
        // uses.
        NetUtil.getNet()?.getRemindNum(SecretUtil.secret(hashMapOf("comid" to comid,"userid" to uid)))
                ?.compose(lifecycle)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({
                    // As with Comment, the code is compared with the string "1"; on success the
                    // whole Remind object goes to the view.
                    if(it.code == "1"){
                        classCircleView.getRemindSuccess(it)
                    }else{
                        classCircleView.getRemindError(it.msg)
                    }
                },{
                    // This failure text differs from the other methods' network-error messages.
                    classCircleView.getRemindError("\u83b7\u53d6\u6570\u636e\u5931\u8d25")
                })
    }
}
