/*
 * Shows the children of a class with a registration status taken from each bean's person_id, and
 * lets the teacher start a registration from a row. Each bound row sets the child's name, colours
 * the status label, and wires the add icon to the Callback given through setOnClickListener. That
 * Callback receives the row position. setList replaces the data and redraws all rows.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.ChildrenFace;

import java.util.List;

public class ChildrenFaceAdapter extends RecyclerView.Adapter<ChildrenFaceAdapter.ChildrenFaceViewHolder> {

    private List<ChildrenFace.DataBean> list;
    private Context context;
    private Callback callback;

    public ChildrenFaceAdapter(List<ChildrenFace.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setList(List<ChildrenFace.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChildrenFaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_children_face, parent, false);
        return new ChildrenFaceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildrenFaceViewHolder holder, int position) {
        holder.childName.setText(list.get(position).getBabyname());
        // The string "0" marks an unregistered child. Any other value, including null, takes the
        // else branch and is shown in green as registered.
        if ("0".equals(list.get(position).getPerson_id())) {
            holder.registerStatus.setText("未注册");
            // Colours are read through the stored context, so the Context given to the constructor
            // must be non-null before any row is bound.
            holder.registerStatus.setTextColor(context.getResources().getColor(R.color.colororange));
        } else {
            holder.registerStatus.setText("注册");
            holder.registerStatus.setTextColor(context.getResources().getColor(R.color.colorgreen));
        }

        // Only the add icon is clickable, not the whole row. The callback must be set before the
        // icon is tapped.
        holder.registerAdd.setOnClickListener(v -> {
           callback.itemClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnClickListener(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        public void itemClick(int position);
    }

    static class ChildrenFaceViewHolder extends RecyclerView.ViewHolder {
        TextView childName, registerStatus;
        ImageView registerAdd;

        ChildrenFaceViewHolder(@NonNull View itemView) {
            super(itemView);
            childName = itemView.findViewById(R.id.child_name);
            registerStatus = itemView.findViewById(R.id.register_status);
            registerAdd = itemView.findViewById(R.id.register_add);
        }
    }

}
