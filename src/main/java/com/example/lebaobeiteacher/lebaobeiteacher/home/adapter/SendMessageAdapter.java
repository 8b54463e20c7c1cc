/*
 * Lists sent messages, each row showing title, add time and content, with a delete button. The
 * Callback registered through setOnItemClickListener receives both the row tap and the delete tap.
 * getList and setList expose the backing list and replace it, and setList redraws every row.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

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
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.SendMessage;

import java.util.List;

public class SendMessageAdapter extends RecyclerView.Adapter<SendMessageAdapter.SendMessageViewHolder> {

    private final Context context;
    private List<SendMessage.DataBean.ListBean> list;
    private Callback callback;

    /**
     * Returns the list the adapter reads, not a copy.
     */
    public List<SendMessage.DataBean.ListBean> getList() {
        return list;
    }

    /**
     * Replaces the list by reference and calls notifyDataSetChanged so every visible row is
     * rebound.
     */
    public void setList(List<SendMessage.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public SendMessageAdapter(List<SendMessage.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public SendMessageAdapter.SendMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor context rather than the parent's context.
        View inflate = LayoutInflater.from(context).inflate(R.layout.recycler_send_message, parent, false);
        return new SendMessageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull SendMessageAdapter.SendMessageViewHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvTime.setText(list.get(position).getAdd_time());
        holder.tvContent.setText(list.get(position).getContent());

        // The row tap and the delete tap both pass the position captured at bind time. The
        // Callback must be registered before either can be tapped.
        holder.container.setOnClickListener(v -> callback.itemClick(position));

        holder.delete.setOnClickListener(v -> callback.deleteClick(position));

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    class SendMessageViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;
        public LinearLayout container;
        public Button delete;

        SendMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time_begin);
            tvContent = itemView.findViewById(R.id.tv_content);
            container = itemView.findViewById(R.id.ll_container);
            delete = itemView.findViewById(R.id.delete);
        }
    }

    /**
     * Despite its name, this registers the one Callback that handles both row taps and delete
     * taps.
     */
    public void setOnItemClickListener(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /**
         * 整体item点击
         */
        void itemClick(int position);

        /**
         * 删除记录
         */
        void deleteClick(int position);
    }
}
