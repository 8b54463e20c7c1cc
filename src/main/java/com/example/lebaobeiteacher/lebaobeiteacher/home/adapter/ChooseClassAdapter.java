/*
 * Shows classes as expandable groups for picking students. Each row holds a class checkbox and a
 * nested list of that class's children, driven by ChooseClassItemAdapter. Selection and expansion
 * live in the DataBean and ClassbabyBean objects themselves (check, show, contain), so the caller
 * reads the result back through getList. Ticking a class sets every child in it to the same state
 * and pushes the list to the nested adapter. Ticking a single child writes only that child's flag
 * and leaves the class flag as it was.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.ClassStudent;

import java.util.List;

public class ChooseClassAdapter extends RecyclerView.Adapter<ChooseClassAdapter.ChooseClassViewHolder> {

    private List<ClassStudent.DataBean> list;
    private Context context;


    public ChooseClassAdapter(List<ClassStudent.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<ClassStudent.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object the adapter edits, so its check flags reflect the user's
     * choices.
     */
    public List<ClassStudent.DataBean> getList() {
        return list;
    }

    @NonNull
    @Override
    public ChooseClassAdapter.ChooseClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_choose_class, parent, false);
        return new ChooseClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseClassAdapter.ChooseClassViewHolder holder, int position) {
        holder.tvClass.setText(list.get(position).getClassname());
        // A new layout manager and nested adapter are built on every bind, so the nested list
        // shows this position's children even when the holder is recycled from another class.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.rvItemRecycler.setLayoutManager(manager);
        ChooseClassItemAdapter adapter = new ChooseClassItemAdapter(list.get(position).getClassbaby(), context);
        holder.rvItemRecycler.setAdapter(adapter);
        // This listener is attached before the box is set to this class's state. If the recycled
        // box held the opposite value, the listener fires right away and sets every child of this
        // class to the class's stored state.
        holder.cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            list.get(position).setCheck(isChecked);
            for (int i = 0; i < list.get(position).getClassbaby().size(); i++) {
                list.get(position).getClassbaby().get(i).setCheck(isChecked);
            }
            adapter.setData(list.get(position).getClassbaby());
        });
        holder.cbCheck.setChecked(list.get(position).isCheck());

        // A child tick updates only the child bean. The class checkbox is not recomputed, so it
        // can stay ticked while some children are unticked.
        adapter.setOnCheckListener((i, isChecked) -> {
            list.get(position).getClassbaby().get(i).setCheck(isChecked);
        });
        holder.rvItemRecycler.setVisibility(list.get(position).isShow() ? View.VISIBLE : View.GONE);

        // Tapping the class name flips its show flag and rebinds only this row, which applies the
        // new visibility to the nested list and rebuilds its adapter.
        holder.tvClass.setOnClickListener(v -> {
            list.get(position).setShow(!list.get(position).isShow());
            notifyItemChanged(position);

        });

        // Rows whose contain flag is false are hidden but kept in the list, so positions still
        // index the full list.
        holder.container.setVisibility(list.get(position).isContain() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // Expects a non-null list from both the constructor and setData.
        return list.size();
    }

    class ChooseClassViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvClass;
        public final CheckBox cbCheck;
        public final RecyclerView rvItemRecycler;
        public final LinearLayout container;

        public ChooseClassViewHolder(@NonNull View itemView) {
            super(itemView);
            tvClass = itemView.findViewById(R.id.tv_item_class);
            cbCheck = itemView.findViewById(R.id.cb_item_check);
            rvItemRecycler = itemView.findViewById(R.id.rv_item_recycler);
            container = itemView.findViewById(R.id.ll_item_container);
        }
    }
}
