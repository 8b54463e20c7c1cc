/*
 * Shows the children of one class as rows with an avatar, a name and a checkbox, for the nested
 * list inside ChooseClassAdapter. Each checkbox change is written straight into its ClassbabyBean
 * and then reported through ItemCallback with the row position. The outer adapter and this one
 * share the same bean objects. The outer adapter replaces the whole list through setData when a
 * class is ticked. Rows whose contain flag is false are hidden rather than removed.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.ClassStudent;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;

import java.util.List;

public class ChooseClassItemAdapter extends RecyclerView.Adapter<ChooseClassItemAdapter.ItemViewHolder> {
    /**
     * Holds the same bean objects as the outer adapter's DataBean. The list must not be null,
     * because getItemCount reads its size directly.
     */
    private List<ClassStudent.DataBean.ClassbabyBean> list;
    private final Context context;
    private ItemCallback itemCallback;


    public ChooseClassItemAdapter(List<ClassStudent.DataBean.ClassbabyBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<ClassStudent.DataBean.ClassbabyBean> list) {
        this.list = list;
        // The Handler is bound to the calling thread's Looper, so setData must run on a thread
        // that has one, here the main thread. The refresh is posted and runs only after the
        // current message has finished, for example the class checkbox callback that called
        // setData.
        Handler handler = new Handler();
        handler.post(this::notifyDataSetChanged);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_choose_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // default_header is shown until the picture loads and stays there if loading fails.
        Glide.with(context)
                .load(list.get(position).getImageurl())
                .apply(new RequestOptions().placeholder(R.mipmap.default_header).error(R.mipmap.default_header))
                .into(holder.civAvatar);

        holder.tvStudent.setText(list.get(position).getBabyname());
        // The listener of the child this holder showed before is cleared first, so restoring this
        // child's state is not written into that child's bean.
        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setChecked(list.get(position).isCheck());
        holder.cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Updates the bean before calling back, so the shared list is already current when the
            // callback runs. itemCallback must be set before the user changes a checkbox.
            list.get(position).setCheck(isChecked);
            itemCallback.callback(position, isChecked);
        });

        // Hidden rows keep their place in the list, so positions passed to itemCallback still
        // index the full list.
        holder.container.setVisibility(list.get(position).isContain() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView civAvatar;
        public final TextView tvStudent;
        public final CheckBox cbCheck;
        public final LinearLayout container;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            civAvatar = itemView.findViewById(R.id.civ_avatar);
            tvStudent = itemView.findViewById(R.id.tv_item_student);
            cbCheck = itemView.findViewById(R.id.cb_item_cb);
            container = itemView.findViewById(R.id.ll_item_container);
        }
    }

    /**
     * Package-private, so only code in this package, such as ChooseClassAdapter, can implement it.
     */
    interface ItemCallback {
        void callback(int position, boolean isCheck);
    }

    /**
     * Keeps a single listener. ChooseClassAdapter sets it each time it creates this adapter.
     */
    public void setOnCheckListener(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }
}
