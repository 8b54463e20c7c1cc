/*
 * Loads each URL string of list into its own item_youshi_two cell with Glide, one cell per entry.
 * While list is null the adapter reports zero items, so it can be attached before any data
 * arrives.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.lebaobeiteacher.R;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class YoushidetailsAdapter  extends RecyclerView.Adapter<YoushidetailsAdapter.YoushidetailsHodler> {

    private Context context;
    private List<String> list;

    public YoushidetailsAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<String> getList() {
        return list;
    }

    /**
     * This does not notify the adapter. The list must be set before the adapter is attached, or
     * the caller has to call notifyDataSetChanged itself.
     */
    public void setList(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public YoushidetailsHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View one = LayoutInflater.from(context).inflate(R.layout.item_youshi_two, parent, false);
        return new YoushidetailsHodler(one);
    }

    @Override
    public void onBindViewHolder(@NonNull YoushidetailsHodler holder, int position) {
        // position is always below list.size(), because getItemCount returns that size and 0 when
        // list is null.
        Glide.with(context).load(list.get(position)).into(holder.item_two_iv1);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        if (list==null){
            return 0;
        }else{
            return list.size();
        }

    }

    class YoushidetailsHodler extends RecyclerView.ViewHolder{
        public ImageView item_two_iv1;

        public YoushidetailsHodler(@NonNull View itemView) {
            super(itemView);
            item_two_iv1 = itemView.findViewById(R.id.item_two_iv1);
        }
    }
}
