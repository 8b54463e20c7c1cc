/*
 * Shows each Testbean.DataBean row either as one large image or as a nested grid of images, chosen
 * by how many image URLs the row holds. setData must be called before the list is laid out,
 * because getItemCount and onBindViewHolder read data directly. Each bind reuses the same holder
 * views and switches which of the two is visible. A tap on the single image or on any grid cell
 * opens YoushidetailsActivity with that row's whole URL list as the "list" extra.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.YoushidetailsActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.test.Testbean;
import com.example.lebaobeiteacher.lebaobeiteacher.test.YoushitwoAdapter;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class YoushiAdapter  extends RecyclerView.Adapter<YoushiAdapter.Youshihodler> {

    private Context context;
    private List<Testbean.DataBean> data;

    public YoushiAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<Testbean.DataBean> getData() {
        return data;
    }

    public void setData(List<Testbean.DataBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public Youshihodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item_youshi root keep its layout params,
        // while RecyclerView adds the view itself.
        View one = LayoutInflater.from(context).inflate(R.layout.item_youshi, parent, false);
        return new Youshihodler(one);
    }

    @Override
    public void onBindViewHolder(@NonNull Youshihodler holder, final int position) {
        // With exactly one URL, the image goes into one_iv and the nested grid is hidden. Both
        // visibilities are set on every bind, so a recycled holder never shows both views.
        if (data.get(position).getList().size()==1){
            Glide.with(context).load(data.get(position).getList().get(0)).into(holder.one_iv);
            holder.one_iv.setVisibility(View.VISIBLE);
            holder.youshi_item_rc.setVisibility(View.GONE);
            holder.one_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read again at click time from data, using the position captured
                    // at bind. The cast needs the row's list to really be an ArrayList, or the
                    // click throws ClassCastException.
                    List<String> list = data.get(position).getList();
                    Intent intent=new Intent(context, YoushidetailsActivity.class);
                    intent.putStringArrayListExtra("list",(ArrayList) list);
                    context.startActivity(intent);

                }
            });
        }else if (data.get(position).getList().size()==2||data.get(position).getList().size()==4){
            // Two or four URLs use a 2-column grid, so 2 images fill one row and 4 images form a
            // 2x2 block.
            holder.one_iv.setVisibility(View.GONE);
            holder.youshi_item_rc.setVisibility(View.VISIBLE);
            // A fresh nested adapter is built on every bind, so a recycled holder never keeps the
            // previous row's images.
            YoushitwoAdapter youshitwoAdapter=new YoushitwoAdapter(context);
            youshitwoAdapter.setList(data.get(position).getList());
            holder.youshi_item_rc.setAdapter(youshitwoAdapter);
            holder.youshi_item_rc.setLayoutManager(new GridLayoutManager(context,2));

            // The tapped cell's index is not sent on; the details screen always gets the full list
            // of the row.
            youshitwoAdapter.huidiao(new YoushitwoAdapter.Itemclick() {
                @Override
                public void itemclick(View v, int imagePosition) {
                    List<String> list = data.get(position).getList();
                    Intent intent=new Intent(context, YoushidetailsActivity.class);
                    intent.putStringArrayListExtra("list",(ArrayList) list);
                    context.startActivity(intent);

                }
            });
        }else{
            // Every other count, including 0, 3, 5 or 9, uses 3 columns. For example, 9 URLs give
            // a 3x3 grid, and 0 URLs give an empty grid.
            holder.one_iv.setVisibility(View.GONE);
            holder.youshi_item_rc.setVisibility(View.VISIBLE);
            YoushitwoAdapter youshitwoAdapter=new YoushitwoAdapter(context);
            youshitwoAdapter.setList(data.get(position).getList());
            holder.youshi_item_rc.setAdapter(youshitwoAdapter);
            holder.youshi_item_rc.setLayoutManager(new GridLayoutManager(context,3));

            youshitwoAdapter.huidiao(new YoushitwoAdapter.Itemclick() {
                @Override
                public void itemclick(View v, int imagePosition) {
                    List<String> list = data.get(position).getList();
                    Intent intent=new Intent(context, YoushidetailsActivity.class);
                    intent.putStringArrayListExtra("list",(ArrayList) list);
                    context.startActivity(intent);

                }
            });
        }




    }

    @Override
    public int getItemCount() {
        // This throws if setData has not been called, since data starts as null.
        return data.size();
    }

    /**
     * Holds the two alternative views of one item_youshi row. onBindViewHolder decides which of
     * them is visible.
     */
    class  Youshihodler  extends RecyclerView.ViewHolder{
        public ImageView one_iv;
        public RecyclerView youshi_item_rc;

        public Youshihodler(@NonNull View itemView) {
            super(itemView);
            one_iv = itemView.findViewById(R.id.one_iv);
            youshi_item_rc = itemView.findViewById(R.id.youshi_item_rc);
        }
    }
}
