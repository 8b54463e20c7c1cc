/*
 * Shows notice entries of Rece.DataBean.ListBean in a RecyclerView, one recycler_notice row each,
 * and hands taps back to the owner. The list given to the constructor or to setData is held by
 * reference, and setData swaps it and redraws every row. Each bind fills the row's text views and
 * wires the row and its delete button to the Callback registered through setOnItemClickListener,
 * passing the bound position.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.kit.conversationlist.Rece;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {
    private List<Rece.DataBean.ListBean> list;
    private Context context;
    /**
     * Read inside the click lambdas without a null check, so it has to be registered before a row
     * or a delete button can be tapped.
     */
    private Callback itemListener;

    public NoticeAdapter(List<Rece.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<Rece.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_notice, parent, false);
        return new NoticeViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        // Title and publisher appear behind fixed Chinese labels meaning "Notice:" and
        // "Publisher:"; time and content are shown exactly as the getters return them.
        holder.title.setText("通知："+list.get(position).getTitle());
        holder.name.setText("发布人："+list.get(position).getSname());
        holder.time.setText(list.get(position).getAdd_time());
        holder.content.setText(list.get(position).getContent());
        // position is captured at bind time and a row keeps it until it is bound again, which
        // setData triggers for all rows.
        holder.container.setOnClickListener(v -> {
            itemListener.itemClick(position);
        });
        holder.delete.setOnClickListener(v -> {
            itemListener.deleteClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface Callback {
        void itemClick(int position);
        void deleteClick(int position);
    }
    public void setOnItemClickListener(Callback listener) {
        this.itemListener  = listener;
    }
    class NoticeViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView name;
        private final TextView time;
        private final TextView content;
        private final Button delete;
        private final LinearLayout container;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_title);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time_begin);
            content = itemView.findViewById(R.id.tv_content);
            delete = itemView.findViewById(R.id.delete);
            container = itemView.findViewById(R.id.ll_container);
        }
    }
}
