/*
 * Displays leave requests. Each row shows the child's name, the leave start time and the leave
 * content, beside a marker whose colour alternates by row. The list comes from the constructor or
 * from setData, and rows have no click handling.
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
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Leave;

import java.util.List;

public class LeaveAdapter extends RecyclerView.Adapter<LeaveAdapter.LeaveViewHolder> {

    private final Context context;
    private List<Leave.DataBean.ListBean> list;

    public LeaveAdapter(List<Leave.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public LeaveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_leave, parent, false);
        return new LeaveViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaveViewHolder holder, int position) {
        // Even positions get green3 and odd positions get orange, so rows 0, 1 and 2 are green,
        // orange, green. The colour follows the index, not the record, so a record's colour can
        // change when the list changes.
        if (position % 2 == 0) {
            holder.sign.setBackgroundColor(context.getResources().getColor(R.color.green3));
        } else {
            holder.sign.setBackgroundColor(context.getResources().getColor(R.color.orange));
        }
        holder.title.setText(list.get(position).getBname());
        // Only the start time is shown. No end time is bound.
        holder.time.setText(list.get(position).getStarttime());
        holder.content.setText(list.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class LeaveViewHolder extends RecyclerView.ViewHolder {

        public final TextView sign;
        public final TextView title;
        public final TextView time;
        public final TextView content;

        public LeaveViewHolder(@NonNull View itemView) {
            super(itemView);
            sign = itemView.findViewById(R.id.tv_leave_sign);
            title = itemView.findViewById(R.id.tv_leave_title);
            time = itemView.findViewById(R.id.tv_leave_time);
            content = itemView.findViewById(R.id.tv_leave_content);
        }
    }

    /**
     * Replaces the backing list by reference and redraws every row.
     */
    public void setData(List<Leave.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
