/*
 * Displays attendance search results, one row per day, with the date and the morning and afternoon
 * in and out times taken straight from each ListEntity. setData replaces the list and setEmpty
 * clears it, and both refresh the whole RecyclerView at once. The list starts as an empty
 * ArrayList, so the adapter shows zero rows before any data arrives.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.AttendanceSearch;

import java.util.ArrayList;
import java.util.List;

public class AttendanceSearchAdapter extends RecyclerView.Adapter<AttendanceSearchAdapter.AttendanceViewHolder> {

    private List<AttendanceSearch.DataEntity.ListEntity> list = new ArrayList<>();

    public void setData(List<AttendanceSearch.DataEntity.ListEntity> list) {
        // Keeps the caller's list object itself, so a later setEmpty clears that same list and the
        // caller sees it emptied too. The argument must be non-null, because getItemCount reads
        // its size directly.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setEmpty() {
        list.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_attendance_search, parent, false);
        return new AttendanceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceViewHolder holder, int position) {
        holder.tvDate.setText(list.get(position).getCurr_date());
        holder.tvAmUp.setText(list.get(position).getAm_up_time());
        holder.tvAmDown.setText(list.get(position).getAm_dn_time());
        holder.tvPmUp.setText(list.get(position).getPm_up_time());
        holder.tvPmDown.setText(list.get(position).getPm_dn_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static, so holders keep no reference to the adapter; the five views are looked up once per
     * inflated row and reused on every bind.
     */
    static class AttendanceViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDate;
        private final TextView tvAmUp;
        private final TextView tvAmDown;
        private final TextView tvPmUp;
        private final TextView tvPmDown;

        public AttendanceViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvAmUp = itemView.findViewById(R.id.tv_am_up);
            tvAmDown = itemView.findViewById(R.id.tv_am_down);
            tvPmUp = itemView.findViewById(R.id.tv_pm_up);
            tvPmDown = itemView.findViewById(R.id.tv_pm_down);
        }
    }
}
