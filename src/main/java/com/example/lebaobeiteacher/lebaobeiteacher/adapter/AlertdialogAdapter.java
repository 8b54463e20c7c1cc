/*
 * Shows each class from a ClassListMode.DataBean list as one text row and passes row taps to a
 * callback registered through huidiao. The list set with setList is read by every bind and by
 * getItemCount. The callback is read at bind time, so it must be registered before rows are bound
 * for those rows to react to taps.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.ClassListMode;

import java.util.List;

public class AlertdialogAdapter extends RecyclerView.Adapter<AlertdialogAdapter.AlertdialogHodler> {

    private Context context;
    private List<ClassListMode.DataBean> list;

    public List<ClassListMode.DataBean> getList() {
        return list;
    }

    /**
     * Stores the reference without calling notifyDataSetChanged, so a caller who changes the list
     * after display must refresh the adapter itself.
     */
    public void setList(List<ClassListMode.DataBean> list) {
        this.list = list;
    }

    public AlertdialogAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public AlertdialogHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_alertdialogzi, parent, false);
        return new AlertdialogHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final AlertdialogHodler holder, final int position) {


        holder.alert_tv.setText(list.get(position).getClassname());

        // Without a registered callback the row gets no click listener at all; the position passed
        // on a tap is the one captured at this bind.
        if (item != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.itemclick(holder.itemView,position);
                }
            });
        }



    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView never asks to bind a row before setList has
        // supplied data.
        return list == null ? 0 : list.size();
    }


    /**
     * 添加回调
     */
    private Itemclick item;

    public void huidiao(Itemclick item) {
        this.item = item;
    }

    public interface Itemclick {
        void itemclick(View view, int position);
    }

    //给RecycleView设置ViewHolder
    class AlertdialogHodler extends RecyclerView.ViewHolder {

        public TextView alert_tv;

        public AlertdialogHodler(@NonNull View itemView) {
            super(itemView);
            alert_tv = itemView.findViewById(R.id.alert_tv);
        }
    }
}
