/*
 * Lists the entries of an Exhort response. Each row shows the sender's avatar and name, the
 * message, when it was submitted, its exdate, and one action button. The button's label and look
 * follow the bean's exstate. A tap on the button reports the row position to the Callback set
 * through setOnClickListener, and the caller acts on it and refreshes through setList. Glide and
 * resources are reached through the application context rather than the given Context.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Exhort;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;

import java.util.List;

/**
 * 功能：叮嘱列表
 */
public class ExhortAdapter extends RecyclerView.Adapter<ExhortAdapter.ExhortViewHolder> {

    private List<Exhort.DataBean.ListBean> list;
    private Context context;
    private Callback callback;

    public ExhortAdapter(List<Exhort.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(List<Exhort.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ExhortAdapter.ExhortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_exhort, parent, false);
        return new ExhortViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ExhortAdapter.ExhortViewHolder holder, int position) {
        // Because the application context is used, image loads are not tied to the lifecycle of
        // the Context passed to the constructor.
        Glide.with(context.getApplicationContext())
                .load(list.get(position).getImageurl())
                .apply(new RequestOptions().placeholder(R.mipmap.default_header).error(R.mipmap.default_header))
                .into(holder.avatar);
        holder.name.setText(list.get(position).getUname());
        holder.content.setText(list.get(position).getContent());
        holder.addTime.setText("提交时间：" + list.get(position).getAddtime());

        // Only the text before the first space is kept, so a value like "day time" shows just
        // "day". A value that starts with a space yields an empty first part and shows only the
        // label.
        if (list.get(position).getExdate().contains(" ")) {
            String[] split = list.get(position).getExdate().split(" ");
            holder.exhortTime.setText("叮嘱日期："+split[0]);
        } else {
            holder.exhortTime.setText("叮嘱日期："+list.get(position).getExdate());
        }

        // Clicks are reported in every state, including the grey one, and the caller decides what
        // each tap means. The callback must be set before a button is tapped.
        holder.button.setOnClickListener(v->{
            callback.itemClick(position);
        });

        // exstate "0" shows the green 确定 button, "1" the green 完成 button, and any other value,
        // including null, the grey 已完成 button.
        if ("0".equals(list.get(position).getExstate())) {
            holder.button.setTextColor(context.getApplicationContext().getResources().getColor(R.color.colorgreen));
            // Every branch sets the text colour, background and text, so a recycled holder does
            // not keep the look of the row it showed before.
            holder.button.setBackground(context.getApplicationContext().getResources().getDrawable(R.drawable.shape_exhort));
            holder.button.setText("确定");
        } else if ("1".equals(list.get(position).getExstate())){
            holder.button.setTextColor(context.getApplicationContext().getResources().getColor(R.color.colorgreen));
            holder.button.setBackground(context.getApplicationContext().getResources().getDrawable(R.drawable.shape_exhort));
            holder.button.setText("完成");
        } else {
            holder.button.setTextColor(context.getApplicationContext().getResources().getColor(R.color.gray));
            holder.button.setBackground(context.getApplicationContext().getResources().getDrawable(R.drawable.shape_exhort_gray));
            holder.button.setText("已完成");
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public void setOnClickListener(Callback callback) {
        this.callback = callback;
    }

    static class ExhortViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView name, content, addTime, exhortTime, button;

        ExhortViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            addTime = itemView.findViewById(R.id.add_time);
            exhortTime = itemView.findViewById(R.id.exhort_time);
            button = itemView.findViewById(R.id.button);
        }
    }

    /**
     * Receives the position from the tapped row's last bind.
     */
    public interface Callback {
        public void itemClick(int position);
    }


}
