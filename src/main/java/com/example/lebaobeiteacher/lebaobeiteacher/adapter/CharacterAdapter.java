/*
 * Produces count placeholder rows in the platform's simple_list_item_1 layout, each reading 第N条评论.
 * setCount replaces the count and redraws every row. Until setCount is first called, count is 0
 * and no rows show.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** The rows under a dynamic post: as many as setCount says. */
public class CharacterAdapter extends RecyclerView.Adapter<CharacterAdapter.Holder> {
    private final Context context;
    private int count;

    public CharacterAdapter(Context context) {
        this.context = context;
    }

    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor, not the parent's.
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // position starts at 0, so the first row reads 第1条评论 and the fifth 第5条评论.
        holder.text.setText("第" + (position + 1) + "条评论");
    }

    @Override
    public int getItemCount() {
        return count;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(android.R.id.text1);
        }
    }
}
