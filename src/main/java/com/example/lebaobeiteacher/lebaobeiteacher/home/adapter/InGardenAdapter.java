/*
 * Binds a list of attendance records to rows that show a child's avatar, name and morning arrival
 * status, with a leave button and a sign-in button on each row. The caller replaces the whole list
 * through setData, which redraws every row. Each row is inflated once, and onBindViewHolder fills
 * it again for each position. Taps on the sign-in button, the leave button and the row itself are
 * forwarded by position to a LeaveCallback and an ItemCallback. Register these with onLeaveClick
 * and onItemClick before rows can be tapped.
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

public class InGardenAdapter extends RecyclerView.Adapter<InGardenAdapter.InGardenVH> {

    private final Context context;
    /**
     * The list is held by reference and is not copied, and setData replaces it. getItemCount and
     * onBindViewHolder both read this field directly.
     */
    private List<Attendance.DataBean.ListBean> list;
    private LeaveCallback leaveCallback;
    private ItemCallback itemCallback;


    public InGardenAdapter(List<Attendance.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * notifyDataSetChanged rebinds every visible row. There are no per-item change animations.
     */
    public void setData(List<Attendance.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public InGardenVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_in_garden, parent, false);

        return new InGardenVH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull InGardenVH holder, int position) {
        // The default_header image shows while the avatar loads, and it stays if the load fails.
        Glide.with(context)
                .load(list.get(position).getImageurl())
                .apply(new RequestOptions().placeholder(R.mipmap.default_header).error(R.mipmap.default_header))
                .into(holder.avatar);
        holder.title.setText(list.get(position).getBabyname());
        // The raw morning arrival value is shown as the status. The same value decides the sign-in
        // button's state below.
        holder.status.setText(list.get(position).getAm_up_time());

        // Empty leave content means no leave is recorded, so the button stays orange as "请假"
        // (request leave). Any other content greys it out as "已请假" (leave requested).
        if (list.get(position).getContent().isEmpty()) {
            holder.leave.setText("请假");
            holder.leave.setBackgroundResource(R.drawable.shape_in_orange);
        } else {
            holder.leave.setText("已请假");
            holder.leave.setBackgroundResource(R.drawable.shape_in_gray);
        }

        // Only the exact literal "未入园" (not yet arrived) gives the blue make-up sign-in button.
        // Any other value, such as a time, counts as signed in. The literal is on the left of
        // equals, so a null value falls to the else branch.
        if ("未入园".equals(list.get(position).getAm_up_time())) {
            holder.sign.setBackgroundResource(R.drawable.shape_in_blue);
            holder.sign.setText("补签到");
        } else {
            holder.sign.setBackgroundResource(R.drawable.shape_in_gray);
            holder.sign.setText("已签到");
        }

        // The click checks the button's current label, not the record. A row showing "补签到" calls
        // attendanceCallback, and a row showing "已签到" ignores the tap.
        holder.sign.setOnClickListener(v -> {
            if (!"已签到".contentEquals(holder.sign.getText())) {
                leaveCallback.attendanceCallback(position);
            }
        });

        // The leave button forwards every tap, even when the row already shows "已请假". Any
        // filtering is up to the callback.
        holder.leave.setOnClickListener(v -> leaveCallback.callback(position));

        holder.container.setOnClickListener(v -> itemCallback.callback(position));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, because no empty fallback is applied.
        return list.size();
    }

    public void onLeaveClick(LeaveCallback leaveCallback) {
        this.leaveCallback = leaveCallback;
    }

    public void onItemClick(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    public static class InGardenVH extends RecyclerView.ViewHolder {
        public final CircleImageView avatar;
        public final TextView title;
        public final TextView status;
        public final TextView sign;
        public final TextView leave;
        public final LinearLayout container;


        public InGardenVH(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.cv_avatar);
            title = itemView.findViewById(R.id.tv_title);
            status = itemView.findViewById(R.id.tv_status);
            sign = itemView.findViewById(R.id.tv_sign);
            leave = itemView.findViewById(R.id.tv_leave);
            container = itemView.findViewById(R.id.ll_in_container);
        }
    }

    /**
     * callback handles the leave button and attendanceCallback handles the make-up sign-in button.
     * Both receive the position captured when the row was bound.
     */
    public interface LeaveCallback {
        void callback(int position);

        void attendanceCallback(int position);
    }

    public interface ItemCallback {
        void callback(int position);
    }
}
