/*
 * Lists circle entries, each showing an avatar, a user name and either the comment text or, for a
 * like, a fixed symbol. setData replaces the whole list and redraws every row through
 * notifyDataSetChanged. Tapping a row passes that entry's classquan_id to the callback stored by
 * setOnClickListener. That callback must be set before the first tap.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.lebaobeiteacher.R
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.CircleItem

class CircleItemAdapter(val context: Context, var list:List<CircleItem.Data>) : RecyclerView.Adapter<CircleItemAdapter.CircleItemViewHolder>() {

    /**
     * Assigned only by setOnClickListener; a tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback:(String)->Unit

    /**
     * Rebinds every visible row, because no finer change notification is sent.
     */
    fun setData(list: List<CircleItem.Data>){
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleItemViewHolder = CircleItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.recycler_circle_item, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: CircleItemViewHolder, position: Int) {

        // Loads through the given context, unlike CircleImgAdapter, so the load follows that
        // context's lifecycle; default_header is shown while loading and on failure.
        Glide.with(context).load(list[position].imageurl).apply(RequestOptions().placeholder(R.mipmap.default_header).error(R.mipmap.default_header)).into(holder.ivAvatar)
        holder.tvName.text = list[position].uname
        // like is compared as the string "1"; any other value, including an empty string, shows
        // the comment text instead.
        if(list[position].like == "1"){
            holder.tvComment.text = "\u2764\ufe0f"
        }else {
            holder.tvComment.text = list[position].comment
        }
        // Reads list[position] when tapped, so a setData call in between makes the tap report the
        // new list's entry at that index.
        holder.clContainer.setOnClickListener{
            callback(list[position].classquan_id)
        }
    }

    fun setOnClickListener(callback:(String)->Unit){
        this.callback = callback
    }

    /**
     * Holds the four row views, looked up once when the row is inflated.
     */
    class CircleItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvComment: TextView = itemView.findViewById(R.id.tv_comment)
        val clContainer: ConstraintLayout = itemView.findViewById(R.id.cl_container)
    }
}
