/*
 * Builds the image grid of a publish screen: one tile per chosen image path plus a trailing add
 * tile, capped so nine images leave no add tile. The add tile calls back into
 * PublishedActivity.opendiago. Each image's delete icon asks for confirmation, then removes the
 * path from the shared list, redraws, and hands the list back through getlist. The adapter edits
 * the same ArrayList it was given.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.PublishedActivity;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PublishedAdapter extends RecyclerView.Adapter<PublishedAdapter.Myviewhodler> {
    private Context mContext;
    private  PublishedActivity publishedActivity;
    public List<String> getList() {
        return mDataList;
    }

    public void setList(ArrayList<String> list) {
        this.mDataList = list;
    }

    /**
     * setList swaps this reference without a refresh call.
     */
    private  ArrayList<String> mDataList;

    public PublishedAdapter(Context context, ArrayList<String> list,PublishedActivity publishedActivity) {
        this.mContext = context;
        this.mDataList = list;
        this.publishedActivity = publishedActivity;

    }

    @NonNull
    @Override
    public Myviewhodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tepublish, parent, false);
        return new Myviewhodler(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull Myviewhodler myviewhodler, int position) {
        // Positions inside the list are image tiles; the single position past the end is the add
        // tile, which hides the delete icon and shows the add picture.
        if (position < mDataList.size()) {
            myviewhodler.delectimageIv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mDataList.get(position)).into(myviewhodler.imageIv);
            myviewhodler.imageIv.setClickable(false);
        } else {
            myviewhodler.delectimageIv.setVisibility(View.GONE);
            myviewhodler.imageIv.setImageResource(R.drawable.icon_addpic_unfocused);
            myviewhodler.imageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    publishedActivity.opendiago();
                }
            });
        }
        myviewhodler.delectimageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("确定要删除吗");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position was captured when this tile was bound; notifyDataSetChanged
                        // rebinds every tile, so later deletes use the shifted positions.
                        mDataList.remove(position);
                        notifyDataSetChanged();
                        dialog.dismiss();
                        publishedActivity.getlist(mDataList);

                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // One tile more than the images makes room for the add tile. For example, 3 paths give 4
        // tiles with the add tile at position 3, while 9 paths give a count of 10 that passes the
        // check, so only the 9 images show.
        int count = 1 ;
        if (mDataList!=null) {
             count = 1+mDataList.size();
        }
        if (count > 9) {
            return mDataList.size();
        }
        return count;
    }

    class Myviewhodler extends RecyclerView.ViewHolder {
        public ImageView imageIv,delectimageIv;

        public Myviewhodler(@NonNull View itemView) {
            super(itemView);
            imageIv = itemView.findViewById(R.id.item_grid_image);
            delectimageIv = itemView.findViewById(R.id.delect);
        }
    }
}
