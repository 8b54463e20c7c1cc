/*
 * Lists the users who are broadcasting live, one row each with an avatar, a "<name>正在直播" status
 * line and a class name. A caller builds the adapter with an initial list, replaces that list
 * through setData, and registers a Callback through setOnClickListener. Tapping a row's container
 * reports that row's position back to the caller, who looks up the entry itself. Avatars are
 * loaded with Glide and fall back to the default_header image.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.BroadCastList;

import java.util.List;

public class BroadCastListAdapter extends RecyclerView.Adapter<BroadCastListAdapter.BroadCastListViewHolder> {

    /**
     * Null means no rows; getItemCount guards it.
     */
    private List<BroadCastList.DataEntity> list;
    private Callback callback;
    private Context context;

    public BroadCastListAdapter(List<BroadCastList.DataEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Swaps in a new list and redraws all rows; a null list (nobody live) shows no rows.
     */
    public void setData(List<BroadCastList.DataEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BroadCastListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_broad_cast, parent, false);
        return new BroadCastListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BroadCastListViewHolder holder, int position) {
        // default_header is shown while the image loads and again if the load fails, so a row
        // shows the default picture until its own image arrives.
        Glide.with(context)
                .load(list.get(position).getImageurl())
                .apply(new RequestOptions().placeholder(R.mipmap.default_header).error(R.mipmap.default_header))
                .into(holder.avatar);
        holder.status.setText(list.get(position).getUname() + "正在直播");
        holder.clazz.setText(list.get(position).getClassname());

        // The position captured here is the one given at bind time. The callback must be
        // registered before a row is tapped, because it is called without a null check.
        holder.container.setOnClickListener(v->{
            callback.itemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Only one Callback is kept, and a later call replaces the earlier one for every row,
     * including rows already bound, because the click lambda reads this field at tap time.
     */
    public void setOnClickListener(Callback callback) {
        this.callback = callback;
    }

    class BroadCastListViewHolder extends RecyclerView.ViewHolder {

        private final ImageView avatar;
        private final TextView status;
        private final TextView clazz;
        private final ConstraintLayout container;

        public BroadCastListViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cl_container);
            avatar = itemView.findViewById(R.id.iv_avatar);
            status = itemView.findViewById(R.id.tv_status);
            clazz = itemView.findViewById(R.id.tv_class);
        }
    }

    /**
     * Receives the adapter position of the tapped row, which indexes the list most recently passed
     * in.
     */
    public interface Callback {
        public void itemClick(int position);
    }
}
