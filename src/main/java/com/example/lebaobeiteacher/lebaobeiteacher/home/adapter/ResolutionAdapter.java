/*
 * Shows plain strings, one per row, and passes the tapped row's string itself, not its index, to
 * an optional listener. The list is set once in the constructor.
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

import java.util.List;

public class ResolutionAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> list;
    private OnItemClickListener itemClickListener;

    public ResolutionAdapter(List<String> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater
                .from(mContext)
                .inflate(R.layout.recycler_resolution, parent, false);
        return new ResolutionViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates ResolutionViewHolder.
        ResolutionViewHolder viewHolder = (ResolutionViewHolder) holder;

        viewHolder.resolution.setText(list.get(position));
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set. The string is read from the list when
                // the tap happens, using the position captured at bind time.
                if (itemClickListener != null) {
                    itemClickListener.onClick(list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    public class ResolutionViewHolder extends RecyclerView.ViewHolder {
        TextView resolution;
        LinearLayout container;

        public ResolutionViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            resolution = view.findViewById(R.id.tv_resolution);
            container = view.findViewById(R.id.ll_resolution);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the text of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(String data);
    }
}
