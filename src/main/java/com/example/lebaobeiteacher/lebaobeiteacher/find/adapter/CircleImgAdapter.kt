/*
 * Shows a list of image URLs, each with its view forced to the height given by the caller. Glide
 * loads every image with default_image as both placeholder and error image. Tapping an image
 * builds a new dialog, styled with FullActivity, that loads the same URL into a larger view.
 * Tapping the image inside the dialog closes it.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.lebaobeiteacher.R

class CircleImgAdapter(val context: Context,val list:List<String>,val height:Int): RecyclerView.Adapter<CircleImgAdapter.CircleImgViewHolder>() {

    private lateinit var onClick:(Int)->Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CircleImgViewHolder = CircleImgViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_circle_img, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: CircleImgViewHolder, position: Int) {
        // The height is set again on every bind because the view holder may be recycled;
        // LayoutParams.height is in pixels.
        val params = holder.circleImg.layoutParams
        params.height= height
        // Assigning layoutParams back makes the view request a new layout with the new height.
        holder.circleImg.layoutParams = params

        // Using the application context ties the load to the app's lifetime rather than to an
        // Activity's.
        Glide.with(context.applicationContext)
            .load(list[position])
            .apply(RequestOptions().placeholder(R.mipmap.default_image).error(R.mipmap.default_image))
            .into(holder.circleImg)

        holder.circleImg.setOnClickListener{
            // A new dialog is built on each tap, so nothing from an earlier tap is reused.
            val dialog: AlertDialog = AlertDialog.Builder(context, R.style.FullActivity).create()
            //绑定dialog布局
            val view =
                LayoutInflater.from(context).inflate(R.layout.dialog_image, null)
            val img = view.findViewById<ImageView>(R.id.iv_avatar)
            img.setOnClickListener {
                dialog.cancel()
            }
            // Loads the same URL again, with the same placeholder and error image as the list
            // cell.
            Glide.with(context.applicationContext)
                .load(list[position])
                .apply(RequestOptions().placeholder(R.mipmap.default_image).error(R.mipmap.default_image))
                .into(img)
            dialog.setView(view)
            dialog.show()
        }
    }

    class CircleImgViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val circleImg: ImageView = itemView.findViewById(R.id.circle_image_img)
    }
}
