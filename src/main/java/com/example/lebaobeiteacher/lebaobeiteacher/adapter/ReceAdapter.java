/*
 * Shows received notices (Rece.DataBean.ListBean) as recycler_rece rows with title, publisher,
 * time, content and an image, with no click handling. The constructor or setData supplies the
 * list, held by reference; setData replaces it and redraws every row.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.kit.conversationlist.Rece;

import java.util.List;

public class ReceAdapter extends RecyclerView.Adapter<ReceAdapter.ReceViewHolder> {
    private List<Rece.DataBean.ListBean> list;
    private Context context;

    public ReceAdapter(List<Rece.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<Rece.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_rece, parent, false);
        return new ReceViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ReceViewHolder holder, int position) {
        // Title and publisher get fixed Chinese labels meaning "Notice:" and "Publisher:"; the
        // other fields are shown as their getters return them.
        holder.title.setText("通知："+list.get(position).getTitle());
        holder.name.setText("发布人："+list.get(position).getSname());
        holder.time.setText(list.get(position).getAdd_time());
        holder.content.setText(list.get(position).getContent());
        // Glide loads getImageurl into the row's ImageView, showing default_image while loading
        // and when the load fails; a new load into a recycled row's ImageView replaces its earlier
        // request.
        Glide.with(context).load(list.get(position).getImageurl()).apply(new RequestOptions().placeholder(R.mipmap.default_image).error(R.mipmap.default_image)).into(holder.img);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so setData(null) empties the list on screen.
        return list == null ? 0 : list.size();
    }

    class ReceViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView name;
        private final TextView time;
        private final TextView content;
        private final ImageView img;

        public ReceViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_title);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time_begin);
            content = itemView.findViewById(R.id.tv_content);
            img = itemView.findViewById(R.id.iv_img);
        }
    }
}
