/*
 * Binds a list of mutable Row objects to im_item_row views and reports taps to an optional
 * OnRowClickListener. Callers replace the whole list with setRows and read it back with getRows,
 * for instance to collect the checked rows. A tap on a checkable row flips checked on the Row
 * itself before the listener runs. Each row's tag carries the object the caller needs back on a
 * tap.
 */
package com.example.lebaobeiteacher.im.kit.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;

import java.util.ArrayList;
import java.util.List;

/** The rows of the chat lists: portrait, title, text, time and, for pickers, a check box. */
public class RowAdapter extends RecyclerView.Adapter<RowAdapter.RowHolder> {

    /**
     * tag holds what the tap handler needs, in this code a Conversation, UserInfo, GroupInfo,
     * Message or Activity class. checkable and checked start false, and callers set checkable
     * after construction.
     */
    public static class Row {
        public String title;
        public String text;
        public String time;
        public String portrait;
        public boolean checkable;
        public boolean checked;
        public Object tag;

        public Row(String title, String text, String time, String portrait, Object tag) {
            this.title = title;
            this.text = text;
            this.time = time;
            this.portrait = portrait;
            this.tag = tag;
        }
    }

    public interface OnRowClickListener {
        void onRowClick(Row row);
    }

    /**
     * setRows stores the caller's list itself, so getRows returns that same list object.
     */
    private List<Row> rows = new ArrayList<>();
    private final OnRowClickListener listener;

    public RowAdapter(OnRowClickListener listener) {
        this.listener = listener;
    }

    public List<Row> getRows() {
        return rows;
    }

    public void setRows(List<Row> rows) {
        this.rows = rows;
        // Redraws every row, since the new list may differ anywhere.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Row row = rows.get(position);
        holder.title.setText(row.title);
        holder.text.setText(row.text);
        // A null text hides the view so only the title shows; an empty string still leaves it
        // visible.
        holder.text.setVisibility(row.text == null ? View.GONE : View.VISIBLE);
        holder.time.setText(row.time);
        holder.check.setVisibility(row.checkable ? View.VISIBLE : View.GONE);
        // Set on every bind because holders are reused; otherwise a recycled box would keep
        // another row's state.
        holder.check.setChecked(row.checked);
        // A row with no portrait, or one whose image fails to load, shows default_header.
        Glide.with(holder.portrait).load(row.portrait)
                .apply(new RequestOptions().placeholder(R.mipmap.default_header).error(R.mipmap.default_header))
                .into(holder.portrait);
        // The lambda keeps this bind's Row, so a tap updates the model and the box together, and
        // the listener sees the new checked value.
        holder.itemView.setOnClickListener(v -> {
            if (row.checkable) {
                row.checked = !row.checked;
                holder.check.setChecked(row.checked);
            }
            // Callers may pass null, as the conversation and picker screens do; a tap then only
            // toggles.
            if (listener != null) {
                listener.onRowClick(row);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        ImageView portrait;
        TextView title;
        TextView text;
        TextView time;
        CheckBox check;

        RowHolder(@NonNull View itemView) {
            super(itemView);
            portrait = itemView.findViewById(R.id.im_portrait);
            title = itemView.findViewById(R.id.im_title);
            text = itemView.findViewById(R.id.im_text);
            time = itemView.findViewById(R.id.im_time);
            check = itemView.findViewById(R.id.im_check);
        }
    }
}
