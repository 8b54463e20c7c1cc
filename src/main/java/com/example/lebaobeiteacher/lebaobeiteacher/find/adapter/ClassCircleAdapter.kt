/*
 * Shows a list of class-circle posts in a RecyclerView, one row per item from the list. Each row
 * gets an avatar, name, text, posting time, a video preview or a photo grid, a like line, a
 * comment list and a delete button. Each bind builds fresh nested adapters for the photo grid and
 * the comments. Clicks are passed out through five lambdas stored by the setter methods. All five
 * must be set before the user taps anything, because each is a lateinit property.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.lebaobeiteacher.R
import com.example.lebaobeiteacher.im.kit.third.utils.TimeUtils
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.ClassCircle

/**
 * uid is the current user's id; it is compared with each post's uid to decide whether the delete
 * button is shown.
 */
class ClassCircleAdapter(val context: Context, var list: List<ClassCircle.Data.Items>, val uid: String) : RecyclerView.Adapter<ClassCircleAdapter.ClassCircleViewHolder>() {
    /**
     * Replaces the whole list reference and rebinds every row; there is no per-item diff.
     */
    fun setData(list:List<ClassCircle.Data.Items>){
        this.list = list
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassCircleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_class_circle,parent,false)
        return ClassCircleViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ClassCircleViewHolder, position: Int) {
        // Glide is given the application context, and the default header image covers both loading
        // and load failure.
        Glide.with(context.applicationContext).load(list[position].image).apply(RequestOptions().placeholder(R.mipmap.default_header).error(R.mipmap.default_header)).into(holder.circleAvatar)
        holder.circleName.text = list[position].name
        holder.circleContent.text = list[position].content
        // Only the first video of a post is used, both for the preview image and for the value
        // passed to the video click lambda.
        if (list[position].video.isNotEmpty()){
            holder.circleVideo.visibility = View.VISIBLE
            holder.circleImage.visibility = View.GONE
            Glide.with(context.applicationContext).load(list[position].video[0].preview).apply(RequestOptions().placeholder(R.drawable.banner1).error(R.drawable.banner1)).into(holder.videoImg)
            holder.videoController.setOnClickListener {
                onClick(list[position].video[0].picurl)
            }
        }else{
            // Both media views are hidden here; the photo check below can show the grid again.
            holder.circleVideo.visibility = View.GONE
            holder.circleImage.visibility = View.GONE
        }
        // This check runs after the video branch, so a post with both video and photos shows only
        // the photo grid.
        if (list[position].photo.isNotEmpty()){
            holder.circleVideo.visibility = View.GONE
            holder.circleImage.visibility = View.VISIBLE
            val spanCount : Int
            val width: Int
            // Column count and width depend on the photo count. For example, 4 photos give 2
            // columns at 350, which is a 2×2 grid, and 7 photos give 3 columns at 350.
            when(list[position].photo.size){
                1->{
                    spanCount = 1
                    width = 500
                }
                2->{
                    spanCount = 2
                    width = 500
                }
                3->{
                    spanCount = 3
                    width = 350
                }
                4->{
                    spanCount = 2
                    width = 350
                }
                else->{
                    spanCount = 3
                    width = 350
                }
            }
            holder.circleImage.layoutManager = GridLayoutManager(context,spanCount)
            // Passes the width chosen above on to the image adapter.
            val adapter = CircleImgAdapter(context,list[position].photo,width)
            holder.circleImage.adapter = adapter
        }else{
            holder.circleImage.visibility = View.GONE
        }
        holder.circleTime.text = TimeUtils.getMsgFormatTime(list[position].add_time)
        holder.circleMore.setOnClickListener {
            // Passes the tapped view so the receiver can position its praise or comment UI against
            // it.
            onPraiseClick(position,holder.circleMore)
        }
        if (list[position].like.isNotEmpty()){
            holder.circlePraise.visibility = View.VISIBLE
            holder.dividerPraise.visibility = View.VISIBLE
            // joinToString uses the default ", " separator and each like entry's toString().
            holder.circlePraise.text = list[position].like.joinToString()
            holder.circlePraise.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.mipmap.heart),null,null,null)
        }else{
            holder.circlePraise.visibility = View.GONE
            holder.dividerPraise.visibility = View.GONE
        }
        holder.circleComment.layoutManager = LinearLayoutManager(context)
        // A new comment adapter is built on every bind. Its click and long-click events are
        // forwarded with this row's position plus the int reported by the comment adapter.
        val commentAdapter = CircleCommentAdapter(context,list[position].comment)
        holder.circleComment.adapter = commentAdapter
        commentAdapter.setOnCommentClickListener {
            onCommentClick(position,it)
        }
        commentAdapter.setOnLongCommentClickListener {
            onLongCommentClick(position,it)
        }
        // The delete button is shown only for posts whose uid equals the uid given to this
        // adapter.
        if (list[position].uid == uid){
            holder.circleDel.visibility = View.VISIBLE
        }else{
            holder.circleDel.visibility = View.GONE
        }
        // The listener is attached even when the button is hidden; a hidden view cannot be tapped.
        holder.circleDel.setOnClickListener {
            itemDelClick(position)
        }
    }
    /**
     * Looks up each child view once per inflated row, so binds reuse these references.
     */
    class ClassCircleViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        //头像
        val circleAvatar: ImageView = itemView.findViewById(R.id.circle_avatar)
        // 姓名
        val circleName: TextView = itemView.findViewById(R.id.circle_name)
        // 内容
        val circleContent: TextView = itemView.findViewById(R.id.circle_content)
        // 视频
        val circleVideo: ConstraintLayout = itemView.findViewById(R.id.circle_video)
        val videoImg: ImageView = itemView.findViewById(R.id.video_bg)
        val videoController: ImageView = itemView.findViewById(R.id.video_controller)
        // 图片
        val circleImage: RecyclerView = itemView.findViewById(R.id.circle_image)
        // 时间
        val circleTime: TextView = itemView.findViewById(R.id.circle_time)
        // 点赞，评论
        val circleMore: ImageView = itemView.findViewById(R.id.circle_more)
        // 点赞区域
        val circlePraise: TextView = itemView.findViewById(R.id.circle_praise)
        val dividerPraise: View = itemView.findViewById(R.id.divider_praise)
        // 评论区域
        val circleComment: RecyclerView = itemView.findViewById(R.id.circle_comment)
        //删除朋友圈
        val circleDel: TextView = itemView.findViewById(R.id.circle_del)
    }
    /**
     * If a click reaches a lambda that was never set, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClick:(String)->Unit
    private lateinit var onPraiseClick:(Int,View)->Unit
    private lateinit var onCommentClick:(Int,Int)->Unit
    private lateinit var onLongCommentClick:(Int,Int)->Unit
    private lateinit var itemDelClick: (Int)->Unit
    /**
     * Receives the picurl of the post's first video.
     */
    fun setOnVideoClickListener(onClick:(String)->Unit){
        this.onClick = onClick
    }
    /**
     * Receives the post position and the tapped more-icon.
     */
    fun setOnPraiseClickListener(onPraiseClick:(Int,View)->Unit){
        this.onPraiseClick = onPraiseClick
    }
    /**
     * Receives the post position and the int reported by the comment adapter.
     */
    fun setOnCommentClickListener(onCommentClick:(Int,Int)->Unit){
        this.onCommentClick = onCommentClick
    }
    fun setOnLongCommentClickListener(onLongCommentClick:(Int, Int) ->Unit){
        this.onLongCommentClick = onLongCommentClick
    }

    /**
     * Receives the position of the post whose delete button was tapped.
     */
    fun setOnItemDeleteClickListener(itemDelClick:(Int) ->Unit){
        this.itemDelClick = itemDelClick
    }
}
