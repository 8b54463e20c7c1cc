/*
 * Shows the media picked for a new post as RecyclerView tiles, in one of two modes chosen by type.
 * With type 1, each non-empty string is an image loaded with Glide, and an empty string is an add
 * tile that asks the caller for more images. With any other type, every item is shown as a video
 * cover with a play button. A long press on media sets isShow, which shows a delete badge on every
 * tile. Deleting an item switches back to image mode. The three click handlers are lateinit, so
 * their setters must be called before the user can tap a tile.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.lebaobeiteacher.R

/**
 * type 1 selects image mode and every other value selects video mode; isShow decides whether
 * delete badges are shown.
 */
class SendCircleAdapter(val context: Context, var list: ArrayList<String>, var type: Int, var isShow: Boolean): RecyclerView.Adapter<SendCircleAdapter.SendCircleViewHolder>() {

    /**
     * Returns the live list, including the "" add placeholder when it is present, so callers
     * looking for real paths have to skip empty strings.
     */
    fun getData(): ArrayList<String> {
        return list
    }

    /**
     * Appends the add placeholder to the caller's own list, and only in image mode below nine
     * entries: 3 images give 4 items with the add tile last, while 9 images get no add tile.
     */
    fun setData(list: ArrayList<String>, type: Int) {
        this.list = list
        this.type = type
        // 空字符串作为添加按钮的占位
        if (list.size < 9 && type == 1) {
            list.add("")
        }
        notifyDataSetChanged()
    }

    /**
     * Shows or hides the delete badges on all tiles at once by rebinding every row.
     */
    fun setShows(isShow: Boolean) {
        this.isShow = isShow
        notifyDataSetChanged()
    }

    /**
     * Reading any of these handlers before its setter has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onImgClick: (String) -> Unit

    private lateinit var onAddClick: (Int) -> Unit

    private lateinit var onPlayClick: () -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SendCircleViewHolder {
        return SendCircleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_send_circle, parent, false))
    }

    override fun getItemCount(): Int {
        // The count includes the add placeholder, so 3 images plus "" report 4 rows.
        return list.size
    }

    override fun onBindViewHolder(holder: SendCircleViewHolder, position: Int) {

        // Each branch sets the visibility of every view, because recycled holders keep whatever
        // state their previous row left.
        if (type == 1) {
            if (list[position] == "") {
                holder.imageAdd.visibility = View.VISIBLE
                holder.imageImg.visibility = View.GONE
                holder.imageContainer.visibility = View.GONE
                holder.imageAdd.setOnClickListener(View.OnClickListener {
                    // The position sent is the add tile's index, which equals the number of images
                    // before it.
                    onAddClick(position)
                })
                holder.sendDelete.visibility = View.GONE
            } else {
                holder.imageAdd.visibility = View.GONE
                holder.imageImg.visibility = View.VISIBLE
                holder.imageContainer.visibility = View.GONE
                // The same default image is shown while loading and when the load fails.
                Glide.with(context)
                        .load(list[position])
                        .apply(RequestOptions().placeholder(R.mipmap.default_image).error(R.mipmap.default_image))
                        .into(holder.imageImg)
                holder.imageImg.setOnClickListener(View.OnClickListener {
                    onImgClick(list[position])
                })
                if (isShow) {
                    holder.sendDelete.visibility = View.VISIBLE
                } else {
                    holder.sendDelete.visibility = View.GONE
                }
            }
        } else {
            // In video mode the item string is loaded as a cover into videoImg, and tapping play
            // calls onPlayClick without passing the path.
            holder.imageAdd.visibility = View.GONE
            holder.imageImg.visibility = View.GONE
            holder.imageContainer.visibility = View.VISIBLE
            Glide.with(context)
                    .load(list[position])
                    .apply(RequestOptions().placeholder(R.mipmap.default_image).error(R.mipmap.default_image))
                    .into(holder.videoImg)
            holder.videoPlay.setOnClickListener(View.OnClickListener {
                onPlayClick()
            })
            if (isShow) {
                holder.sendDelete.visibility = View.VISIBLE
            } else {
                holder.sendDelete.visibility = View.GONE
            }
        }

        // These long-press listeners are only on media views, so the add tile cannot start delete
        // mode; returning true consumes the event, so no click also fires.
        holder.imageImg.setOnLongClickListener(View.OnLongClickListener {
            isShow = true
            notifyDataSetChanged()
            return@OnLongClickListener true
        })
        holder.videoImg.setOnLongClickListener(View.OnLongClickListener {
            isShow = true
            notifyDataSetChanged()
            return@OnLongClickListener true
        })
        holder.videoPlay.setOnLongClickListener(View.OnLongClickListener {
            isShow = true
            notifyDataSetChanged()
            return@OnLongClickListener true
        })

        // Deleting always switches to image mode and brings back the add tile when it is missing
        // (nine images, or a video), so a deleted video is replaced by the image picker.
        holder.sendDelete.setOnClickListener(View.OnClickListener {
            type = 1
            // For example, [cover] in video mode becomes [""] showing only the add tile, and [a,
            // b, ""] after deleting index 0 becomes [b, ""].
            list.removeAt(position)
            if (!list.contains("")) {
                list.add("")
            }
            notifyDataSetChanged()
        })

    }

    fun setOnImgClickListener(onImgClick: (String) -> Unit) {
        this.onImgClick = onImgClick
    }

    fun setOnAddClickListener(onAddClick: (Int) -> Unit) {
        this.onAddClick = onAddClick
    }

    fun setOnPlayClickListener(onPlayClick: () -> Unit) {
        this.onPlayClick = onPlayClick
    }

    /**
     * Looks up each child view once per inflated row, so later binds reuse these references.
     */
    class SendCircleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageAdd: ImageView = itemView.findViewById(R.id.send_img_add)
        val imageImg: ImageView = itemView.findViewById(R.id.send_img_image)
        val imageContainer: ConstraintLayout = itemView.findViewById(R.id.send_img_container)
        val videoImg: ImageView = itemView.findViewById(R.id.send_video_img)
        val videoPlay: ImageView = itemView.findViewById(R.id.send_img_video)
        val sendDelete: ImageView = itemView.findViewById(R.id.send_delete)

    }

}
