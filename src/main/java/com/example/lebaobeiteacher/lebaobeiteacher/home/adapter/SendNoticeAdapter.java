/*
 * Shows a notice's recipients as rows with an avatar and a name. The list field is final and there
 * is no setter. To update rows, the caller changes the list it passed in and then notifies the
 * adapter.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.StudentDetail;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;

import java.util.List;

public class SendNoticeAdapter extends RecyclerView.Adapter<SendNoticeAdapter.SendNoticeViewHolder> {
    /**
     * This is the caller's list, not a copy, so changes to it show up after the adapter is
     * notified.
     */
    private final List<StudentDetail> list;
    private final Context context;

    public SendNoticeAdapter(List<StudentDetail> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public SendNoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_send_notice, parent, false);
        return new SendNoticeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull SendNoticeViewHolder holder, int position) {
        // The default_header image shows while the avatar loads and stays if the load fails.
        Glide.with(context)
                .load(list.get(position).getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.default_header).error(R.mipmap.default_header))
                .into(holder.avatar);
        holder.name.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return list.size();
    }

    /**
     * The holder's fields are private, but the enclosing adapter can still read them because the
     * holder is a nested class.
     */
    class SendNoticeViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView avatar;
        private final TextView name;

        public SendNoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.civ_avatar);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
