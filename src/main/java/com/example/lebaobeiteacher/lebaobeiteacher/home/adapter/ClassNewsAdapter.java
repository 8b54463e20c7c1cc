/*
 * Lists class notices, each row with its last time, title and author, plus a tap to open and a
 * delete button. Both actions go through the Itemclick callback registered with huidiao. That
 * callback receives the row position and, for a tap, the row view. getList returns the live list,
 * and setList replaces it and redraws every row.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.ClassNews;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * 功能：班级通知列表
 */
public class ClassNewsAdapter extends RecyclerView.Adapter<ClassNewsAdapter.ClassNewsHolder> {

    /**
     * Null is allowed and shows no rows.
     */
    private List<ClassNews.DataBean.ListBean> list;
    private Context context;

    private Itemclick item;

    public List<ClassNews.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<ClassNews.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public ClassNewsAdapter(List<ClassNews.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ClassNewsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classnews, parent, false);
        return new ClassNewsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassNewsHolder holder, int position) {
        holder.time.setText(list.get(position).getLasttime());
        holder.title.setText(list.get(position).getTitle());
        // The author name is shown after the 作者： label exactly as the bean holds it.
        holder.author.setText("作者："+list.get(position).getTeaname());
        // The tap listener is attached only when a callback was registered before this bind. Rows
        // bound earlier get it on their next bind.
        if (item != null) {
            holder.container.setOnClickListener(v->{
                item.itemclick(holder.itemView, position);
            });
        }

        // This listener is set whether or not huidiao was called, so the callback has to be
        // registered before any delete button is pressed.
        holder.delete.setOnClickListener(v -> {
            item.deleteClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Registers the single callback used for both taps and deletes. A later call replaces it.
     */
    public void huidiao(Itemclick item) {
        this.item = item;
    }

    /**
     * Both methods receive the position from the row's last bind, which indexes the list most
     * recently passed in.
     */
    public interface Itemclick {
        public void itemclick(View view, int position);
        public void deleteClick(int position);
    }



    class ClassNewsHolder extends RecyclerView.ViewHolder {

        public TextView title, time, author;
        public Button delete;
        public LinearLayout container;

        public ClassNewsHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time_begin);
            author = itemView.findViewById(R.id.tv_author);
            delete = itemView.findViewById(R.id.delete);
            container = itemView.findViewById(R.id.ll_container);
        }
    }
}
