/*
 * Shows vote groups as sections that fold open and shut. Each row shows the group name and how
 * many votes it needs, and holds a nested RecyclerView listing that group's teachers through a
 * VoteListAdapterNew. A tap on a row's header shows or hides the nested list, and the opened set
 * records which groups are expanded, so a recycled holder shows the state of the group it is bound
 * to. Taps on a teacher or on its vote button in any nested list go up to the one listener given
 * to setOnItemClick, which has to be set before such taps arrive.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.VoteGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VoteGroupAdapter extends RecyclerView.Adapter<VoteGroupAdapter.VoteGroupViewHolder> {

    /**
     * Starts as an empty list, so the adapter shows no rows and binds nothing until setList is
     * called.
     */
    private List<VoteGroup.VoteGroupItem> list = new ArrayList<>();
    /** The groups opened with a tap on their header. */
    private final Set<VoteGroup.VoteGroupItem> opened = new HashSet<>();
    private Context context;

    public VoteGroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * The opened set is not cleared here, so a group in the new list that equals one opened
     * before, by the items' equals and hashCode, shows expanded.
     */
    public void setList(List<VoteGroup.VoteGroupItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VoteGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //这里使用LayoutInflater
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_vote_group, parent, false);
        return new VoteGroupViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final VoteGroupViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getGroup_name());
        // Appends the group's limit to the label, so a limit of 3 shows as "需投票:3".
        holder.tvNum.setText("需投票:"+list.get(position).getLimit_num());
        // A new layout manager and adapter are built on each bind, so a reused holder always lists
        // the teachers of the group it is now bound to.
        holder.recycleItem.setLayoutManager(new LinearLayoutManager(context));
        VoteListAdapterNew vlan = new VoteListAdapterNew(list.get(position).getTeachers(),context);
        holder.recycleItem.setAdapter(vlan);
        // Hands both teacher callbacks on unchanged, with the tapped teacher, to this adapter's
        // own listener.
        vlan.setOnItemClickListener(new VoteListAdapterNew.ItemClick() {
            @Override
            public void itemClick(VoteGroup.TeacherItem item) {
                itemClick.itemClick(item);
            }

            @Override
            public void btnClick(VoteGroup.TeacherItem item) {
                itemClick.btnClick(item);
            }
        });
        // The open or closed state is kept per group, so a holder bound to another group shows
        // that group's state.
        holder.recycleItem.setVisibility(opened.contains(list.get(position)) ? View.VISIBLE : View.GONE);
        // The toggle reads the nested list's visibility, which always matches the set because bind
        // sets it from the set. A collapsed group that is tapped is added and shown; a second tap
        // removes it and hides the list.
        holder.clContainer.setOnClickListener(view -> {
            if (holder.recycleItem.getVisibility() == View.VISIBLE){
                opened.remove(list.get(position));
                holder.recycleItem.setVisibility(View.GONE);
            }else {
                opened.add(list.get(position));
                holder.recycleItem.setVisibility(View.VISIBLE);
            }

        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Receives taps from any group's teacher rows: itemClick for the detail link and btnClick for
     * the vote button.
     */
    public interface ItemClick{
        void itemClick(VoteGroup.TeacherItem item);

        void btnClick(VoteGroup.TeacherItem item);
    }

    public void setOnItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private ItemClick itemClick;
    /**
     * Holds the header container that takes the toggle tap, the two labels, and the nested list.
     */
    static class VoteGroupViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout clContainer;
        private final TextView tvName;
        private final TextView tvNum;
        private final RecyclerView recycleItem;

        public VoteGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            clContainer = itemView.findViewById(R.id.cl_container);
            tvName = itemView.findViewById(R.id.tv_name);
            tvNum = itemView.findViewById(R.id.tv_num);
            recycleItem = itemView.findViewById(R.id.rv_recycle_item);
        }
    }
}
