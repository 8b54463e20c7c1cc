/*
 * Shows the teachers of one vote group, each row with a round avatar, a name, a description, a
 * detail link and a vote button. VoteGroupAdapter uses it as the nested list inside each group
 * row. It uses the same row layout as VoteListAdapter but takes VoteGroup.TeacherItem data and the
 * avatar_def image while loading or on error. The list and context are fixed in the constructor
 * and nothing replaces them later, which is why VoteGroupAdapter builds a new instance each time
 * it binds a group. Taps reach the listener given to setOnItemClickListener, which
 * VoteGroupAdapter passes on to its own listener.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.VoteGroup;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VoteListAdapterNew extends RecyclerView.Adapter<VoteListAdapterNew.VoteListViewHolder> {

    private List<VoteGroup.TeacherItem> list = new ArrayList<>();
    private Context context;

    /**
     * The list must not be null, because getItemCount calls size on it directly.
     */
    public VoteListAdapterNew(List<VoteGroup.TeacherItem> list, Context context) {
        this.list = list;
        this.context = context;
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
        // The avatar is cropped to a circle by Glide, and avatar_def shows while loading or if the
        // load fails.
        Glide.with(context).load(list.get(position).getImageurl())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .apply(new RequestOptions().placeholder(R.mipmap.avatar_def).error(R.mipmap.avatar_def))
                .into(holder.ivAvatar);
        holder.tvName.setText(list.get(position).getName());
        holder.tvDescribe.setText(list.get(position).getDesc());
        // Both taps look up the teacher at the position captured when the row was bound and hand
        // it to the listener.
        holder.tvDetail.setOnClickListener(view -> itemClick.itemClick(list.get(position)));
        holder.btnVote.setOnClickListener(view -> itemClick.btnClick(list.get(position)));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * itemClick receives a detail tap and btnClick a vote tap, each with the teacher of that row.
     */
    public interface ItemClick{
        void itemClick(VoteGroup.TeacherItem item);

        void btnClick(VoteGroup.TeacherItem item);
    }

    public void setOnItemClickListener(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    private ItemClick itemClick;
    /**
     * Binds the same views by the same ids as VoteListAdapter's holder, but the avatar field is
     * typed as CircleImageView.
     */
    static class VoteListViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView ivAvatar;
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
