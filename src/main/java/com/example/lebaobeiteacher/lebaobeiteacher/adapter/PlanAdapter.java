/*
 * Lists plan entries (PlanMode.DataBean.ListBean) as item_plan rows showing title, add time and
 * teacher name, and reports taps through an Itemclick callback. The caller fills the list with
 * setList and registers the callback with huidiao. onBindViewHolder reads both, so when huidiao
 * runs relative to binding decides which listeners a row gets.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.PlanMode;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanHodler> {
    private Context context;

    public List<PlanMode.DataBean.ListBean> getList() {
        return list;
    }

    /**
     * Stores the list without notifying the adapter, so the caller must refresh it afterwards for
     * the rows to change.
     */
    public void setList(List<PlanMode.DataBean.ListBean> list) {
        this.list = list;
    }

    List<PlanMode.DataBean.ListBean> list;

    public PlanAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PlanHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_plan, parent, false);
        return new PlanHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanHodler hodler, int position) {
        hodler.planTitle.setText(list.get(position).getTitle());
        hodler.planAddtime.setText(list.get(position).getAddtime());
        hodler.planAuthorName.setText(list.get(position).getTeaname());
        // The row click is attached only when a callback exists at bind time; a row bound before
        // huidiao has no row listener until it is bound again.
        if (item != null) {

            hodler.container.setOnClickListener(v -> {
                item.itemclick(hodler.itemView, position);
            });
        }
        // Passes only the bound position, leaving removal from the list and any refresh to the
        // callback.
        hodler.delete.setOnClickListener(v -> {
            item.deleteClick(position);
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface Itemclick {
        void itemclick(View view, int position);
        void deleteClick(int position);

    }

    public void huidiao(Itemclick item) {
        this.item = item;
    }

    private Itemclick item;

    class PlanHodler extends RecyclerView.ViewHolder {
        TextView planTitle;
        TextView planAuthorName;
        TextView planAddtime;
        Button delete;
        LinearLayout container;

        PlanHodler(@NonNull View itemView) {
            super(itemView);
            planAuthorName = itemView.findViewById(R.id.plan_author_name);
            planTitle = itemView.findViewById(R.id.plan_title);
            planAddtime = itemView.findViewById(R.id.plan_addtime);
            delete = itemView.findViewById(R.id.delete);
            container = itemView.findViewById(R.id.ll_container);
        }
    }
}
