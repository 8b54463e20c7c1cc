/*
 * Shows a class feed screen. It loads pages of posts through the presenter, lists them in a
 * pull-to-refresh recycler, and lets the user like, comment on, reply to and delete posts and
 * comments. Each user action stores the tapped post and comment indexes in fields, shows the
 * progress bar and calls the presenter. The matching success callback later reads those same
 * indexes to patch the adapter's list in place and redraw. The ids sent with requests are read
 * from SPUtils in initView, so initView must run before initRecycler and before the first
 * requests.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.lebaobeiteacher.R
import com.example.lebaobeiteacher.lebaobeiteacher.find.adapter.ClassCircleAdapter
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.ClassCircle
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.Comment
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.Remind
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.SendRefresh
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.presenter.ClassCirclePresenter
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.view.ClassCircleView
import com.example.lebaobeiteacher.lebaobeiteacher.utils.RxBus
import com.google.android.material.appbar.AppBarLayout
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.telbelio.mvplibrary.utils.SPUtils
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.zhl.cbdialog.CBDialogBuilder

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_class_circle.*

class ClassCircleActivity : RxAppCompatActivity(), ClassCircleView {

    // Created in initPresenter. Results come back through the ClassCircleView callbacks below,
    // each of which hides the progress bar.
    lateinit var presenter: ClassCirclePresenter
    private lateinit var classid: String
    private lateinit var uname: String
    // Only the initial list given to the adapter. Later code reads and replaces circleAdapter.list
    // instead of this field.
    private val list = ArrayList<ClassCircle.Data.Items>()
    // Index of the post whose comment was tapped or long-pressed. The reply request,
    // addCommentSuccess and delCommentSuccess all read it.
    var commentPosition = 0
    // Index of the tapped comment within the post at commentPosition.
    var commentCPosition = 0
    lateinit var circleAdapter: ClassCircleAdapter

    // Order matters here. The presenter must exist before any request. initView must load comid
    // and uid before initRecycler hands uid to the adapter and before getRemind uses them.
    // initListener only reads circleAdapter inside click lambdas, so it can run before
    // initRecycler.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_class_circle)
        initPresenter()
        initView()
        initListener()
        initRecycler()
        presenter.getRemind(comid, uid, this.bindToLifecycle())
        initData()
    }

    private fun initPresenter() {
        presenter = ClassCirclePresenter(this)
    }

    private fun initView() {
        // 150 dp converted to pixels. At density 2 this gives 300.
        val alphaMaxOffset = dpToPx(150F)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar starts fully transparent over the expanded app bar.
        toolbar.background.alpha = 0
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { v, verticalOffset ->
                if (verticalOffset > -alphaMaxOffset)
                    // verticalOffset is 0 when the bar is expanded and grows negative as it
                    // collapses. With a max of 300, an offset of -150 gives -255 * -150 / 300 =
                    // 127, which is half opacity. Past the max, the toolbar is fully opaque.
                    toolbar.background.alpha = -255 * verticalOffset / alphaMaxOffset
                else
                    toolbar.background.alpha = 255
            })
        // A missing key yields the empty-string default. The cast assumes the stored value is a
        // String.
        classid = SPUtils.get(this, "classid", "") as String
        comid = SPUtils.get(this, "comid", "") as String
        uid = SPUtils.get(this, "uid", "") as String
        uname = SPUtils.get(this, "uname", "") as String
    }

    // Assigned in initView and passed as the user id in every presenter request.
    lateinit var uid: String

    lateinit var comid: String

    private fun initListener() {
        toolbar.setNavigationOnClickListener { finish() }
        circle_add.setOnClickListener {
            startActivity(Intent(this, SendCircleActivity::class.java))
        }
        // The text is trimmed, and empty input sends nothing. With commentFrom true, a top-level
        // comment goes to the post at praisePosition with an empty reply-to uid. Otherwise the
        // comment is a reply whose target is the author of the tapped comment.
        comment_submit.setOnClickListener {
            var comment = et_comment.text.toString()
            comment = comment.trim()
            if (comment.isNotEmpty()) {
                progress_bar.visibility = View.VISIBLE
                if (commentFrom)
                    presenter.addComment(
                        comid, uid,
                        circleAdapter.list[praisePosition].classquanid, comment, "", this.bindToLifecycle()
                    )
                else
                    presenter.addComment(
                        comid, uid,
                        circleAdapter.list[commentPosition].classquanid, comment,
                        circleAdapter.list[commentPosition].comment[commentCPosition].uid, this.bindToLifecycle()
                    )
            }
            // The comment box, keyboard and text are cleared whether or not anything was sent.
            comment_container_inner.visibility = View.GONE
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                et_comment.windowToken, 0
            )
            et_comment.setText("")
        }
    }

    // True when the comment box was opened from the praise popup, meaning a new comment on
    // praisePosition. False when it was opened by tapping a comment, meaning a reply.
    // addCommentSuccess uses the same flag to choose where to insert.
    private var commentFrom = true

    private fun initRecycler() {
        circle_recycler.layoutManager = LinearLayoutManager(this)
        // uid must already be loaded here, which is why initView runs first.
        circleAdapter = ClassCircleAdapter(this, list, uid)
        circle_recycler.adapter = circleAdapter
        circleAdapter.setOnVideoClickListener { path ->
            val intent = Intent(this, VideoActivity::class.java)
            intent.putExtra("path", path)
            startActivity(intent)
        }
        //点赞弹框
        val view = LayoutInflater.from(this).inflate(R.layout.pop_praise, null)
        // The popup is 500 px wide. It ends up neither focusable nor outside-touchable, and
        // dispatchTouchEvent dismisses it on the next touch.
        popupWindow = PopupWindow(view, 500, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow?.isOutsideTouchable = false
        popupWindow?.isFocusable = false

        val textPraise = view.findViewById<TextView>(R.id.praise_tv_comment)
        val textLike = view.findViewById<ImageView>(R.id.praise_like)
        val textLikeText = view.findViewById<TextView>(R.id.praise_like_tv)

        // The tapped post is remembered for the like and comment buttons. The label switches
        // according to whether is_like is "0". measure(0, 0) fills measuredWidth and
        // measuredHeight so the popup can be placed to the left of the button, 150 px beyond its
        // width, and raised by half its height.
        circleAdapter.setOnPraiseClickListener { position, v ->
            praisePosition = position
            textLikeText.text = if (circleAdapter.list[praisePosition].is_like == "0") "点赞" else "取消"
            v.measure(0, 0)
            popupWindow?.showAsDropDown(
                v, -v.measuredWidth - 150, -v.measuredHeight / 2
            )

        }
        // Tapping one of the user's own comments does nothing. Tapping anyone else's comment opens
        // the box in reply mode.
        circleAdapter.setOnCommentClickListener { position, cPosition ->
            commentPosition = position
            commentCPosition = cPosition
            if (circleAdapter.list[commentPosition].comment.isNotEmpty()
                && circleAdapter.list[commentPosition].comment[commentCPosition].uid == uid
            )
                return@setOnCommentClickListener
            //回复
            commentFrom = false
            if (popupWindow != null && popupWindow?.isShowing == true)
                popupWindow?.dismiss()
            comment_container_inner.visibility = View.VISIBLE
            // Clearing and then requesting focus makes the field take focus again even if it
            // already had it, before the keyboard is toggled open.
            et_comment.clearFocus()
            et_comment.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                0, InputMethodManager.HIDE_NOT_ALWAYS
            )
        }


        // A long press acts only on the user's own comments and asks for confirmation. Button 0
        // sends the delete request, and any other button just dismisses the dialog.
        circleAdapter.setOnLongCommentClickListener { position, cPosition ->
            commentPosition = position
            commentCPosition = cPosition
            if (circleAdapter.list[commentPosition].comment.isNotEmpty()
                && circleAdapter.list[commentPosition].comment[commentCPosition].uid == uid
            )
                CBDialogBuilder(this)
                    .setTouchOutSideCancelable(true)
                    .showCancelButton(true)
                    .setTitle("确定删除吗")
                    .setMessage("")
                    .setConfirmButtonText("确定")
                    .setCancelButtonText("取消")
                    .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                    .setButtonClickListener(true,
                        CBDialogBuilder.onDialogbtnClickListener { _, dialog, which ->
                            when (which) {
                                0 -> {
                                    progress_bar.visibility = View.VISIBLE
                                    // These lambda arguments equal commentPosition and
                                    // commentCPosition, which delCommentSuccess uses to remove the
                                    // comment once the server confirms.
                                    val id =
                                        circleAdapter.list[position].comment[cPosition].id
                                    presenter.delComment(
                                        comid, id, uid, circleAdapter.list[position].classquanid, this.bindToLifecycle()
                                    )
                                }
                                1 -> {
                                    dialog?.dismiss()

                                }
                                else -> {
                                    dialog?.dismiss()
                                }
                            }
                        })
                    .create().show()
        }
        // Deleting a whole post also asks for confirmation first. On success, delItemSuccess
        // reloads the feed rather than removing the row.
        circleAdapter.setOnItemDeleteClickListener { position ->
            CBDialogBuilder(this)
                .setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("确定删除吗")
                .setMessage("")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                .setButtonClickListener(true,
                    CBDialogBuilder.onDialogbtnClickListener { context, dialog, which ->
                        when (which) {
                            0 -> {
                                progress_bar.visibility = View.VISIBLE
                                presenter.delItem(
                                    comid, uid, circleAdapter.list[position].classquanid, this.bindToLifecycle()
                                )
                            }
                            1 -> {
                                dialog?.dismiss()

                            }
                            else -> {
                                dialog?.dismiss()
                            }
                        }
                    })
                .create().show()
        }
        // Toggles the like according to is_like. praisePosition is read again in addLikeSuccess
        // and delLikeSuccess, so it has to still point at this post when the response arrives.
        textLike.setOnClickListener {
            progress_bar.visibility = View.VISIBLE
            if (circleAdapter.list[praisePosition].is_like == "0")
                presenter.addLike(comid, classid, uid, circleAdapter.list[praisePosition].classquanid, this.bindToLifecycle())
            else
                presenter.delLike(
                    comid, classid, uid, circleAdapter.list[praisePosition].classquanid, this.bindToLifecycle()
                )
            if (popupWindow != null && popupWindow?.isShowing == true)
                popupWindow?.dismiss()
        }
        // The text next to the icon triggers exactly the same like toggle.
        textLikeText.setOnClickListener {
            progress_bar.visibility = View.VISIBLE
            if (circleAdapter.list[praisePosition].is_like == "0")
                presenter.addLike(comid, classid, uid, circleAdapter.list[praisePosition].classquanid, this.bindToLifecycle())
            else
                presenter.delLike(
                    comid, classid, uid, circleAdapter.list[praisePosition].classquanid, this.bindToLifecycle()
                )
            if (popupWindow != null && popupWindow?.isShowing == true)
                popupWindow?.dismiss()
        }
        // Opens the comment box for a new top-level comment on the post at praisePosition.
        textPraise.setOnClickListener {
            commentFrom = true
            if (popupWindow != null && popupWindow?.isShowing == true)
                popupWindow?.dismiss()
            comment_container_inner.visibility = View.VISIBLE
            et_comment.clearFocus()
            et_comment.requestFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                et_comment, 0
            )
        }
        // A refresh resets page to 1, while load-more advances it before requesting.
        // getCircleSuccess checks page to decide between replacing and appending.
        circle_recycler.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                page = 1
                presenter.getCircle(comid, classid, uid, page.toString(), this@ClassCircleActivity.bindToLifecycle())
            }

            override fun onLoadMore() {
                page++
                presenter.getCircle(comid, classid, uid, page.toString(), this@ClassCircleActivity.bindToLifecycle())
            }

        })

        // pull-to-refresh only while the app bar is fully expanded
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == 0) {
                circle_recycler.setPullRefreshEnabled(true)
            } else {
                circle_recycler.setPullRefreshEnabled(false)
            }
        })
        // A SendRefresh event with refresh set to true starts the same refresh as pulling down.
        // The subscription ends when this screen is destroyed.
        RxBus.getInstance().toFlowable(SendRefresh::class.java).compose(this.bindToLifecycle<SendRefresh>()).subscribe(Consumer<SendRefresh> {
            if (it.refresh) {
                circle_recycler.refresh()
            }

        })
    }

    private var popupWindow: PopupWindow? = null
    private var popupWindowAdd: PopupWindow? = null
    // Index of the post the praise popup was last opened for. The like requests, new comments and
    // their success callbacks use it.
    private var praisePosition = 0
    // Any touch first dismisses open popups. If the comment box is showing and the touch lands
    // outside it, the box and keyboard are hidden. The event is still passed to super, so the
    // touched view also receives it.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (popupWindow != null && popupWindow?.isShowing == true)
            popupWindow?.dismiss()
        if (popupWindowAdd != null && popupWindowAdd?.isShowing == true)
            popupWindowAdd?.dismiss()
        if (ev != null) {
            val xRaw = ev.rawX
            val yRaw = ev.rawY
            if (comment_container_inner.visibility == View.VISIBLE && !isTouchPointInView(
                    comment_container_inner,
                    xRaw, yRaw
                )
            ) {
                comment_container_inner.visibility = View.GONE
                (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    et_comment.windowToken, 0
                )
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // Compares raw screen coordinates against the view's on-screen bounds, with edges counted as
    // inside. For a view at (0, 1800) measuring 1080 x 200, y 1900 is inside and y 1799 is
    // outside.
    private fun isTouchPointInView(
        targetView: View,
        xAxis: Float, yAxis: Float
    ): Boolean {
        val location = IntArray(2)
        targetView.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + targetView.measuredWidth
        val bottom = top + targetView.measuredHeight
        return if (yAxis >= top && yAxis <= bottom && xAxis >= left
            && xAxis <= right
        ) {
            true
        } else false
    }

    // Requests whatever page currently holds, showing the progress bar until a callback hides it.
    private fun initData() {
        progress_bar.visibility = View.VISIBLE
        presenter.getCircle(comid, classid, uid, page.toString(), this.bindToLifecycle())
    }

    // Starts at 1. initData requests whatever page currently holds; delItemSuccess resets it to 1 first.
    private var page = 1
    // Uses the system display density and rounds to the nearest pixel by adding 0.5. For example,
    // 150 dp at density 2.75 gives 412.5 + 0.5, which truncates to 413.
    private fun dpToPx(dp: Float): Int {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    override fun getCircleSuccess(classCircle: ClassCircle) {
        progress_bar.visibility = View.GONE
        // Both indicators are stopped, since the response may answer either a refresh or a
        // load-more.
        circle_recycler.refreshComplete()
        circle_recycler.loadMoreComplete()
        // Only code "1" counts as success. Page 1 replaces the list, and later pages are joined
        // onto a new list passed to setData. Any other code clears the list on page 1 and leaves
        // the pages already shown on a later one.
        if (classCircle.code == "1") {
            if (page == 1) {
                circleAdapter.setData(classCircle.data.list)
            } else {
                // The `+` builds a new combined list, which then goes to setData.
                circleAdapter.setData(circleAdapter.list + classCircle.data.list)
                circleAdapter.notifyDataSetChanged()
            }
        }
        else if (page == 1) {
            circleAdapter.setData(ArrayList())
        }
    }

    override fun getCircleError(message: String) {
        progress_bar.visibility = View.GONE
        circle_recycler.refreshComplete()
        circle_recycler.loadMoreComplete()
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    // Marks the post as liked and appends the user's name to its likers. The cast assumes the like
    // list is a mutable ArrayList.
    override fun addLikeSuccess(message: String) {
        progress_bar.visibility = View.GONE
        circleAdapter.list[praisePosition].is_like = "1"
        (circleAdapter.list[praisePosition].like as ArrayList<String>).add(uname)
        circleAdapter.notifyDataSetChanged()
    }

    override fun addLikeError(message: String) {
        progress_bar.visibility = View.GONE
    }

    override fun delLikeSuccess(message: String) {
        progress_bar.visibility = View.GONE
        // Marks the post as not liked and removes the first occurrence of the user's name from its
        // likers.
        circleAdapter.list[praisePosition].is_like = "0"
        (circleAdapter.list[praisePosition].like as ArrayList<String>).remove(uname)
        circleAdapter.notifyDataSetChanged()
    }

    override fun delLikeError(message: String) {
        progress_bar.visibility = View.GONE
    }

    override fun addCommentSuccess(comment: Comment) {
        progress_bar.visibility = View.GONE
        // A new top-level comment is appended to the end of the post's comments.
        if (commentFrom) {
            (circleAdapter.list[praisePosition].comment as ArrayList<ClassCircle.Data.Items.Comment>).add(
                ClassCircle.Data.Items.Comment(
                    comment.data.from_name, comment.data.to_name, comment.data.content, comment.data.uid,
                    comment.data.id
                )
            )
            circleAdapter.notifyDataSetChanged()
        } else {
            val comments = circleAdapter.list[commentPosition].comment as ArrayList<ClassCircle.Data.Items.Comment>
            // A reply is inserted right after the replied comment, or appended when that comment is
            // last. For example, with 3 comments, replying to index 0 inserts at 1, and replying to
            // index 2 appends at index 3.
            if (commentCPosition < comments.size - 1) {
                comments.add(
                    commentCPosition + 1, ClassCircle.Data.Items.Comment(
                        comment.data.from_name, comment.data.to_name, comment.data.content, comment.data.uid,
                        comment.data.id
                    )
                )
            } else {
                comments.add(
                    ClassCircle.Data.Items.Comment(
                        comment.data.from_name, comment.data.to_name, comment.data.content,
                        comment.data.uid, comment.data.id
                    )
                )
            }
            circleAdapter.notifyDataSetChanged()
        }
    }

    override fun addCommentError(message: String) {
        progress_bar.visibility = View.GONE
    }

    override fun delCommentSuccess(message: String) {
        progress_bar.visibility = View.GONE
        (circleAdapter.list[commentPosition].comment as ArrayList<ClassCircle.Data.Items.Comment>).removeAt(commentCPosition)
        circleAdapter.notifyDataSetChanged()
    }

    override fun delCommentError(message: String) {
        progress_bar.visibility = View.GONE
    }

    override fun delItemSuccess(message: String) {
        progress_bar.visibility = View.GONE
        // After a post is deleted, the feed is reloaded from page 1 rather than edited
        // locally.
        page = 1
        initData()
    }

    override fun delItemError(message: String) {
        progress_bar.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    override fun getRemindSuccess(remind: Remind) {
        // With at least one new message, a header is inflated with the content view as parent only
        // for layout params, since attachToRoot is false. It shows the count and an avatar,
        // falling back to default_header when loading fails. Tapping the header opens
        // CircleItemActivity and removes the header, and a count of zero removes any existing
        // header.
        if (remind.data.num > 0) {
            val remindView = LayoutInflater.from(this).inflate(
                R.layout.recycler_header,
                findViewById(android.R.id.content) as ViewGroup, false
            )
            val remindText = remindView.findViewById<TextView>(R.id.tv_remind)
            val remindLayout = remindView.findViewById<ConstraintLayout>(R.id.cl_remind)
            val remindIcon = remindView.findViewById<ImageView>(R.id.iv_remind)
            remindText.text = remind.data.num.toString() + "个新消息"
            Glide.with(this)
                .load(remind.data.imageurl)
                .apply(
                    RequestOptions()
                        .placeholder(R.mipmap.default_header)
                        .error(R.mipmap.default_header)
                ).into(remindIcon)
            remindLayout.setOnClickListener {
                startActivity(Intent(this, CircleItemActivity::class.java))
                circle_recycler.removeAllHeaderView()
                circleAdapter.notifyDataSetChanged()
                circle_recycler.smoothScrollToPosition(0)
            }
            circle_recycler.addHeaderView(remindView)
        } else {
            circle_recycler.removeAllHeaderView()

        }
    }

    // On failure no reminder header is left in the list.
    override fun getRemindError(message: String) {
        circle_recycler.removeAllHeaderView()
    }
}
