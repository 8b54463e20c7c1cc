/*
 * Binds attendance records to departure rows that show avatar, name and afternoon departure
 * status, with a sign button. The whole list is replaced through setData. Taps on the sign button
 * and on the row are forwarded by position to a CheckIn and an ItemClickListener, set through
 * setCheckInCallback and setItemClickListener. Both must be set before rows can be tapped.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.Attendance;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;

import java.util.List;

public class OutGardenAdapter extends RecyclerView.Adapter<OutGardenAdapter.OutGardenVH> {

    private final Context context;
    /**
     * The list is held by reference and swapped by setData. Both getItemCount and onBindViewHolder
     * read it.
     */
    private List<Attendance.DataBean.ListBean> list;
    private CheckIn checkIn;
    private ItemClickListener itemClickListener;

    public OutGardenAdapter(List<Attendance.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<Attendance.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OutGardenVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_out_garden, parent, false);
        return new OutGardenVH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull OutGardenVH holder, int position) {
        // The default_header image is the placeholder while the avatar loads and the fallback if
        // loading fails.
        Glide.with(context)
                .load(list.get(position).getImageurl())
                .apply(new RequestOptions().placeholder(R.mipmap.default_header).error(R.mipmap.default_header))
                .into(holder.avatar);
        holder.title.setText(list.get(position).getBabyname());
        // The status comes from the afternoon departure field, not the morning arrival field.
        holder.status.setText(list.get(position).getPm_dn_time());
        // Only the exact literal "未离园" (not yet left) gives the blue "补签到" button. Any other
        // value, including null, shows grey "已签到".
        if ("未离园".equals(list.get(position).getPm_dn_time())) {
            holder.sign.setBackgroundResource(R.drawable.shape_in_blue);
            holder.sign.setText("补签到");
        } else {
            holder.sign.setBackgroundResource(R.drawable.shape_in_gray);
            holder.sign.setText("已签到");
        }

        // Every tap is forwarded whatever the button's label, so the CheckIn callback receives
        // both signed and unsigned rows.
        holder.sign.setOnClickListener(v -> checkIn.callback(position));

        // The row tap passes the position captured when the row was bound.
        holder.container.setOnClickListener(v -> itemClickListener.callback(position));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here.
        return list.size();
    }

    public static class OutGardenVH extends RecyclerView.ViewHolder {
        public final CircleImageView avatar;
        public final TextView title;
        public final TextView status;
        public final TextView sign;
        public final LinearLayout container;

        public OutGardenVH(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.cv_avatar);
            title = itemView.findViewById(R.id.tv_title);
            status = itemView.findViewById(R.id.tv_status);
            sign = itemView.findViewById(R.id.tv_sign);
            container = itemView.findViewById(R.id.ll_container);
        }
    }

    /**
     * Receives the position of the row whose sign button was tapped.
     */
    public interface CheckIn {
        void callback(int position);
    }

    public void setCheckInCallback(CheckIn checkIn) {
        this.checkIn = checkIn;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void callback(int position);
    }
}
