/*
 * Lists vote candidates from VoteList, each row with a round avatar, a name, a description, a
 * detail link and a vote button. The context comes with the data through setList rather than
 * through a constructor. The list starts empty, so no row is bound and the context is not needed
 * until setList has supplied both. A tap on the detail link or on the vote button reports the
 * tapped item to the listener given to setOnItemClickListener, as itemClick or btnClick.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.VoteList;

import java.util.ArrayList;
import java.util.List;

public class VoteListAdapter extends RecyclerView.Adapter<VoteListAdapter.VoteListViewHolder> {

    private List<VoteList.VoteListItem> list = new ArrayList<>();
    private Context context;

    /**
     * Replaces the list and the context together and rebinds all rows. The list is kept itself,
     * not copied.
     */
    public void setList(List<VoteList.VoteListItem> list, Context context) {
        this.list = list;
        this.context = context;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VoteListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //这里使用LayoutInflater
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_vote_list, parent, false);
        return new VoteListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VoteListViewHolder holder, final int position) {
        // Glide merges the two apply calls, so the image is both cropped to a circle and given the
        // default header as its placeholder and its image on error.
        Glide.with(context).load(list.get(position).getImageurl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .apply(new RequestOptions().placeholder(R.mipmap.default_header).error(R.mipmap.default_header))
                .into(holder.ivAvatar);
        holder.tvName.setText(list.get(position).getName());
        holder.tvDescribe.setText(list.get(position).getDesc());
        // The item is looked up when the tap happens, using the position captured when the row was
        // bound.
        holder.tvDetail.setOnClickListener(view -> itemClick.itemClick(list.get(position)));
        // The vote button reports through btnClick, separately from the detail link, so the
        // listener can tell the two actions apart.
        holder.btnVote.setOnClickListener(view -> itemClick.btnClick(list.get(position)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Implemented by the screen that owns this adapter: itemClick for a detail tap and btnClick
     * for a vote tap.
     */
    public interface ItemClick{
        void itemClick(VoteList.VoteListItem item);

        void btnClick(VoteList.VoteListItem item);
    }

    public void setOnItemClickListener(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private ItemClick itemClick;
    /**
     * Looks up the row's five views once per holder so that binding does not search the view tree
     * again.
     */
    static class VoteListViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivAvatar;
        private final TextView tvName;
        private final Button btnVote;
        private final TextView tvDescribe;
        private final TextView tvDetail;

        public VoteListViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            btnVote = itemView.findViewById(R.id.btn_vote);
            tvDescribe = itemView.findViewById(R.id.tv_describe);
            tvDetail = itemView.findViewById(R.id.tv_detail);
        }
    }
}
