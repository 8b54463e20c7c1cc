/*
 * Feeds a RecyclerView from a list of image URL strings, one row per entry: each row inflates
 * item_youshi_two, and Glide loads the string at that position into the row's ImageView. setList
 * must run before the RecyclerView asks for a count, because getItemCount reads the list directly.
 * A click callback set through huidiao is attached to rows as they are bound.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.test;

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

public class YoushitwoAdapter extends RecyclerView.Adapter<YoushitwoAdapter.Youshitwohodler>{

    private Context context;
    private List<String> list;


    /**
     * Null until huidiao runs, and rows bound while it is null get no click listener.
     */
    private YoushitwoAdapter.Itemclick item;
    public YoushitwoAdapter(Context context) {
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

    public void setList(List<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public YoushitwoAdapter.Youshitwohodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_youshi_two, parent, false);
        return new Youshitwohodler(view) ;
    }

    @Override
    public void onBindViewHolder(@NonNull final Youshitwohodler youshitwohodler, final int position) {
        Glide.with(context).load(list.get(position)).into(youshitwohodler.item_two_iv1);
        if(item!=null){
            youshitwohodler.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.itemclick(youshitwohodler.itemView,position);
                }
            });}
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Youshitwohodler extends RecyclerView.ViewHolder{
        public ImageView item_two_iv1;



        public Youshitwohodler(@NonNull View itemView) {
            super(itemView);
            item_two_iv1 = itemView.findViewById(R.id.item_two_iv1);
                    }
    }

    /**
     * Rows already on screen keep their old listener state until they are bound again.
     */
    public void huidiao(YoushitwoAdapter.Itemclick item) {
        this.item = item;
    }

    public interface  Itemclick{
        void itemclick(View view, int position);
    }
}
