/*
 * Shows channels as single-line titles and reports taps by position to an optional listener. The
 * adapter is the raw RecyclerView.Adapter type, so onBindViewHolder casts to LiveListViewHolder.
 * That cast holds because onCreateViewHolder only ever creates that holder. The list is set once
 * in the constructor.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Channel;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<Channel.DataBean> list;
    private OnItemClickListener itemClickListener;

    public ListAdapter(List<Channel.DataBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the context stored in the constructor, not from the parent's
        // context.
        View inflate = LayoutInflater
                .from(mContext)
                .inflate(R.layout.recycler_listitem, parent, false);
        return new LiveListViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because there is only one view type.
        LiveListViewHolder viewHolder = (LiveListViewHolder) holder;

        viewHolder.item_live.setText(list.get(position).getTitle());
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and taps before setOnItemClickListener do nothing. The
                // position passed is the one captured when the row was bound.
                if (itemClickListener != null) {
                    itemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class LiveListViewHolder extends RecyclerView.ViewHolder {
        TextView item_live;
        LinearLayout container;

        public LiveListViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            item_live = view.findViewById(R.id.tv_listitem);
            container = view.findViewById(R.id.ll_listitem);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }
}
