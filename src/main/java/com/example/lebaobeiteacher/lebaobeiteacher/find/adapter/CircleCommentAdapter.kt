/*
 * Lists the comments under one class-circle post. Each row shows the sender's name, an optional "
 * 回复 name：" reply label and the comment body. The body is indented with full-width spaces so its
 * first line starts after the names. Clicks and long clicks report the row position to callbacks
 * stored by the two setters, so both setters must be called before a row can be tapped or held.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.lebaobeiteacher.R
import com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model.ClassCircle

class CircleCommentAdapter(val context:Context,var list:List<ClassCircle.Data.Items.Comment>): RecyclerView.Adapter<CircleCommentAdapter.CircleCommentViewHolder>() {

    /**
     * Assigned only by setOnCommentClickListener; a tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClick:(Int)->Unit
    private lateinit var onLongClick:(Int)->Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleCommentViewHolder {
        return CircleCommentViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_circle_comment,parent,false))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: CircleCommentViewHolder, position: Int) {
        // One full-width space of padding is added per character of from_name.
        val length = list[position].from_name.length
        holder.from.text = list[position].from_name
        // spaceCount is the number of full-width spaces to pad. From "Tom" with no target gives 3+1 =
        // 4; with target "Ann" it gives 3+3+3 = 9. It is always at least 1, so the loop never runs
        // empty.
        val spaceCount = if (list[position].to_name.length == 0){
            // With no reply target, the label is just the full-width colon, which accounts for the
            // extra 1.
            holder.to.text = "："
            length + 1
        }else{
            // A reply label adds the target's length plus 3 to the padding.
            holder.to.text = " 回复 ${list[position].to_name}："
            length + ( list[position].to_name.length + 3)
        }

        // 用全角空格占位，使正文从名字之后开始
        val builder = StringBuilder()
        for(i in 1..spaceCount) {
            builder.append("　")
        }
        // The padding is placed before the content, so the body text starts after the overlaid
        // names.
        holder.content.text = "${builder}${list[position].content}"

        // The listener captures the position that was bound to this row.
        holder.container.setOnClickListener {
            onClick(position)
        }

        holder.container.setOnLongClickListener {
            // Returning true consumes the long press, so the click listener does not also fire.
            onLongClick(position)
            true
        }
    }

    fun setOnCommentClickListener(onClick:(Int)->Unit){
        this.onClick = onClick
    }

    fun setOnLongCommentClickListener(onLongClick:(Int)->Unit){
        this.onLongClick = onLongClick
    }
    /**
     * Looks up the four row views once per inflated row, so binding does not search the view tree
     * again.
     */
    class CircleCommentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val container: ConstraintLayout = itemView.findViewById(R.id.comment_container)
        val from: TextView = itemView.findViewById(R.id.from)
        val to: TextView = itemView.findViewById(R.id.to)
        val content: TextView = itemView.findViewById(R.id.content)
    }
}
