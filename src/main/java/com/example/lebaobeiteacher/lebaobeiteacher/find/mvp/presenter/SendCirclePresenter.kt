/*
 * Builds a multipart form for a class circle post and sends it through the shared ApiStores
 * service, reporting the result to the SendCircleView given at construction. submitCircle adds the
 * comid, classid, uid and content fields, then branches on type: type 1 attaches each non-empty
 * entry of list after Luban compression, and any other type attaches the video at path plus a
 * compressed preview from list[0]. The request runs on the io scheduler, delivers on the Android
 * main thread and is bound to the caller's lifecycle transformer.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.presenter

import com.example.lebaobeiteacher.im.app.MyApp
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.view.SendCircleView
import com.example.lebaobeiteacher.lebaobeiteacher.find.utils.NetUtil
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.BaseResult
import com.trello.rxlifecycle3.LifecycleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import top.zibin.luban.Luban
import java.io.File

class SendCirclePresenter (private val sendCircleView: SendCircleView) {


    fun submitCircle(comid:String, classid:String, uid:String, type:Int, list:MutableList<String>, path:String, text:String,lifecycle: LifecycleTransformer<BaseResult>){

        //构造成formData形式
        val builder = MultipartBody.Builder().addFormDataPart("comid",comid).addFormDataPart("classid",classid).addFormDataPart("uid",uid).addFormDataPart("content",text)
                .setType(MultipartBody.FORM)

        // Only a type of 1 takes the photo/text path; every other value is sent as a video post.
        if (type == 1){
            //有图片时上传type为2，只有文字为1（""是添加按钮，不是图片）
            if (list.any { it.isNotEmpty() }){

                //利用luban压缩图片
                list.filter { it.isNotEmpty() }
                        //map将流转换为对象流
                        .map { Luban.with(MyApp.getApp()).load(it).ignoreBy(100).get()[0] }
                        //forEach遍历流
                        .forEach {
                            // Each compressed file is declared image/png whatever its real format.
                            val fileBody = RequestBody.create(MediaType.parse("image/png"),it)
                            builder.addFormDataPart("photo[]",it.name,fileBody)
                        }

                // Any image is sent as type 2 with one photo[] part per file.
                builder.addFormDataPart("type","2")

            }else{
                // Only the add tile (no image) is sent as type 1 with no photo part attached.
                builder.addFormDataPart("type","1")
            }
        }else{
            // list must hold at least one entry here, since list[0] is the preview source; an
            // empty list throws before any request is made.
            var file = File(path)
            // Compression runs synchronously on the calling thread, outside the Rx chain below.
            val image = Luban.with(MyApp.getApp()).load(list[0]).ignoreBy(100).get()[0]
            val fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),file)
            val previewBody = RequestBody.create(MediaType.parse("image/png"),image)
            builder.addFormDataPart("preview",image.name,previewBody)
            builder.addFormDataPart("video",file.name,fileBody)
            builder.addFormDataPart("type","3")
        }

        val mutilFromBody = builder.build()

        val apiStores = NetUtil.getNet()

       // If getNet returns null, nothing is sent and neither view callback fires.
       apiStores?.let {
           // Only the built parts are passed on, not the form body itself.
           apiStores.submitCircle(mutilFromBody.parts())
                   .compose(lifecycle)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(Consumer{
                       // A code of 1 counts as success; any other code forwards the server's msg
                       // to submitError.
                       when(it.code){
                           1->{
                               sendCircleView.submitSuccess(it.msg)
                           }
                           else->{
                               sendCircleView.submitError(it.msg)
                           }
                       }
                   },Consumer{
                       // Transport or parsing failures give a fixed network-error message instead
                       // of the server's.
                       sendCircleView.submitError("网络错误，上传失败")
                   })
       }


    }
}
