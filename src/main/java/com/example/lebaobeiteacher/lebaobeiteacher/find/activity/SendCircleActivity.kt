/*
 * Builds a post from text plus media picked into a three-column grid, then hands everything to
 * SendCirclePresenter for upload. The grid's adapter works over a list that starts with one empty
 * entry; tapping an add slot records its position and opens a bottom dialog that launches either
 * TakePhotoActivity (request 100) or ImagePicker (request 101). onActivityResult writes a photo
 * into the recorded slot, or for a video swaps the whole grid for one saved frame and keeps the
 * video path. initView must run before initListener because it creates the adapter the send button
 * reads, and submitSuccess or submitError end the request.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.lebaobeiteacher.R
import com.example.lebaobeiteacher.im.kit.preview.TakePhotoActivity
import com.example.lebaobeiteacher.lebaobeiteacher.find.adapter.SendCircleAdapter
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.SendRefresh
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.presenter.SendCirclePresenter
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.view.SendCircleView
import com.example.lebaobeiteacher.lebaobeiteacher.utils.RxBus
import com.telbelio.mvplibrary.utils.SPUtils
import com.lqr.imagepicker.ImagePicker
import com.lqr.imagepicker.bean.ImageItem
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import kotlinx.android.synthetic.main.activity_send_circle.*

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class SendCircleActivity : RxAppCompatActivity(), SendCircleView {
    private lateinit var presenter: SendCirclePresenter
    private lateinit var comid: String
    private lateinit var classid: String
    private lateinit var uid: String
    /**
     * Starts with a single empty entry; the adapter is built over it and result handlers overwrite
     * entries by index.
     */
    private var list: ArrayList<String> = arrayListOf("")
    private lateinit var circleAdapter: SendCircleAdapter
    /**
     * Initial adapter type; onActivityResult later passes 1 for photos and 0 for a video frame.
     */
    private var  type=1
    private lateinit var dialog: Dialog
    /**
     * Index of the slot whose add button was tapped, read back in onActivityResult.
     */
    private var  position=0
    /**
     * Video file path; it stays empty unless a video was recorded, and is sent with the post and
     * passed to VideoActivity.
     */
    private var  path=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_circle)
        initPresenter()
        initView()
        initListener()


    }

    private fun initPresenter() {
        presenter= SendCirclePresenter(this)
    }

    private fun initView() {
        comid = SPUtils.get(this@SendCircleActivity,"comid","").toString()
        classid = SPUtils.get(this@SendCircleActivity,"classid","").toString()
        uid=SPUtils.get(this@SendCircleActivity,"uid","").toString()
        // Three media slots per row.
        send_recycler.layoutManager= GridLayoutManager(this@SendCircleActivity,3)
        circleAdapter= SendCircleAdapter(this@SendCircleActivity,list,type,false)
        send_recycler.adapter=circleAdapter
        // 选择照片
        dialog = Dialog(this@SendCircleActivity, R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_layout)
        dialog.setCanceledOnTouchOutside(true)
        // Anchors the dialog to the bottom edge at full screen width.
        dialog.window?.let {
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = params
        }

        dialog.findViewById<TextView>(R.id.camera).apply {
            text = "打开相机和视频"
            setOnClickListener {
                val intent = Intent(this@SendCircleActivity, TakePhotoActivity::class.java)
                this@SendCircleActivity.startActivityForResult(intent, 100)
                dialog.dismiss()
            }
        }

        dialog.findViewById<TextView>(R.id.gallery).apply {
            text = "从相册中选取"
            setOnClickListener {
                // Only result[0] is read back under request 101.
                val intent = ImagePicker.picker().showCamera(true).enableMultiMode(1)
                    .buildPickIntent(this@SendCircleActivity)
                this@SendCircleActivity.startActivityForResult(intent, 101)
                dialog.dismiss()
            }
        }

        dialog.findViewById<TextView>(R.id.cancel).apply {
            text = "取消"
            setOnClickListener {
                dialog.dismiss()
            }
        }

        circleAdapter.setOnAddClickListener {
            // Clears the adapter's isShow state, the same flag dispatchTouchEvent clears on
            // outside touches.
            circleAdapter.setShows(false)
            position=it
            dialog.show()
        }

        circleAdapter.setOnImgClickListener {
            // 大图
            val dialog = AlertDialog.Builder(this@SendCircleActivity,R.style.FullActivity).create()
            val inflate: View = LayoutInflater.from(this@SendCircleActivity).inflate(R.layout.dialog_image, null)
            val ivAvatar = inflate.findViewById<ImageView>(R.id.iv_avatar)
            ivAvatar.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dialog.cancel()
                }
            })
            Glide.with(this@SendCircleActivity.applicationContext).load(it).apply(RequestOptions().placeholder(R.mipmap.default_image).error(R.mipmap.default_image)).into(ivAvatar)
            dialog.setView(inflate)
            dialog.show()
        }
        // Always plays the most recently recorded video path.
        circleAdapter.setOnPlayClickListener {
            val intent= Intent(this@SendCircleActivity,VideoActivity::class.java)
            intent.putExtra("path",path)
            startActivity(intent)
        }
        toolbar3.setNavigationOnClickListener {
            finish()
        }
    }

    private fun initListener() {
        bt_send.setOnClickListener {
            // The progress bar stays visible until submitSuccess or submitError hides it.
            progress_bar.visibility= View.VISIBLE
            // bindToLifecycle ties the request to this activity's lifecycle.
            presenter.submitCircle(comid,
                classid,
                uid,
                circleAdapter.type,
                circleAdapter.getData(),
                path,
                send_text.text.toString(),bindToLifecycle())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // Throws if the camera screen returns RESULT_OK without an intent.
            data!!.let {
                val path = it.getStringExtra("path")
                if (TextUtils.isEmpty(path)) {
                    Toast.makeText(this, "拍照错误, 请像我们反馈", Toast.LENGTH_SHORT).show()
                    return
                }

                // A missing flag defaults to true, so the result is treated as a photo.
                val isTakePhoto = it.getBooleanExtra("take_photo", true)
                if (isTakePhoto) {
                    // Replaces the tapped slot in place; set throws if position is outside the
                    // list.
                    path?.let { photoPath -> circleAdapter.getData().set(position, photoPath) }
                    circleAdapter.setData(circleAdapter.getData(),1)
                } else {
                    // For a video, a representative frame is extracted to serve as the grid
                    // thumbnail.
                    val media = MediaMetadataRetriever()

                    media.setDataSource(path)

                    val bitmap = media.frameAtTime
                    media.release()

                    // A random file name keeps each saved frame from overwriting an earlier one.
                    val uuid = UUID.randomUUID().toString()

                    val imagePath = bitmap2File(bitmap, uuid)

                    // If writing the frame fails, the grid and the stored video path are left
                    // unchanged.
                    imagePath?.let { framePath ->
                        this.path = path
                        // The grid is replaced by the single frame with type 0, dropping any
                        // photos already chosen.
                        circleAdapter.setData(arrayListOf(framePath),0)
                    }
                }
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 101 && data != null) {
            // The picked items arrive as a serialized list under the picker's result key.
            val result = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
            circleAdapter.getData().set(position, result[0].path)
            circleAdapter.setData(circleAdapter.getData(),1)
        }
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 into the lbbteacher folder on external storage
     * and returns its absolute path, or null if an IOException occurs.
     */
    private fun bitmap2File(bitmap: Bitmap, uuid: String): String? {
        val dir = File("${Environment.getExternalStorageDirectory()}/lbbteacher/")
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val file = File("${Environment.getExternalStorageDirectory()}/lbbteacher/$uuid.jpg")
        // Removes any existing file with the same name before writing.
        if (file.exists()) {
            file.delete()
        }

        try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            return null
        }
        return file.absolutePath
    }

    /**
     * Sees every touch before child views do; when the adapter's isShow is set and the touch lands
     * outside the grid it is cleared, and the event is still dispatched normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            val x = it.rawX
            val y = it.rawY
            if (circleAdapter.isShow) {
                if (!isTouchPointInView(send_recycler, x, y)) {
                    circleAdapter.setShows(false)
                }
            }

        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges inclusive; e.g. a
     * view at (0, 200) measuring 1080 by 360 has bottom 560, so a touch at y 600 is outside.
     */
    private fun isTouchPointInView(targetView: View, xAxis: Float, yAxis: Float): Boolean {
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val right = x + targetView.measuredWidth
        val bottom = y + targetView.measuredHeight
        if (yAxis in y.toFloat()..bottom.toFloat() && (xAxis in x.toFloat()..right.toFloat())) {
            return true
        }
        return false
    }
    /**
     * 提交成功
     */
    override fun submitSuccess(message: String) {
        progress_bar.visibility= View.GONE
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        // Posts SendRefresh(true) on RxBus so subscribers can reload before this screen closes.
        RxBus.getInstance().send(SendRefresh(true))
        finish()

    }

    /**
     * 提交失败
     */
    override fun submitError(message: String) {
        // The screen stays open with its input intact, so the user can press send again.
        progress_bar.visibility= View.GONE
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    }
}
