/*
 * Shows leave notes in a RecyclerView, one row per ListBean with its content and its start and end
 * times. The list given to the constructor may be null and is then shown as empty. setList swaps
 * in a new list and redraws every row, since no finer change notification is given. Each row is
 * inflated from recycler_baby_leave, and its three text views are looked up once in the holder.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.BabyLeave;

import java.util.List;

/**
 * 功能：请假条
 */
public class BabyLeaveAdapter extends RecyclerView.Adapter<BabyLeaveAdapter.BabyLeaveViewHolder> {

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up only after
     * setList or another notify call.
     */
    private List<BabyLeave.DataBean.ListBean> list;
    private Context context;

    public void setList(List<BabyLeave.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public BabyLeaveAdapter(List<BabyLeave.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public BabyLeaveAdapter.BabyLeaveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_baby_leave, parent, false);
        return new BabyLeaveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BabyLeaveAdapter.BabyLeaveViewHolder holder, int position) {
        holder.tvContent.setText(list.get(position).getContent());
        // Start and end times are shown as the raw strings from the bean, behind the 开始： and 结束：
        // labels, with no formatting.
        holder.tvTimeBegin.setText("开始：" + list.get(position).getStarttime());
        holder.tvTimeEnd.setText("结束：" + list.get(position).getEndtime());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached for it.
        return list == null ? 0 : list.size();
    }

    class BabyLeaveViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvContent, tvTimeBegin, tvTimeEnd;

        public BabyLeaveViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTimeBegin = itemView.findViewById(R.id.tv_time_begin);
            tvTimeEnd = itemView.findViewById(R.id.tv_time_end);
        }
    }
}
