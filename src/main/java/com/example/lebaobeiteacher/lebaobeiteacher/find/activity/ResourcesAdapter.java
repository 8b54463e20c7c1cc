/*
 * Shows resource rows in a RecyclerView. Each row gets the resource name, its source text and a
 * thumbnail loaded with Glide, and a click passes its position to the Itemclick set through
 * huidiao. The caller owns the list: setList replaces the reference and redraws. getList hands
 * back that same list, so the caller can append to it and call notifyDataSetChanged itself. With
 * no list set, the adapter reports zero rows.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.lebaobeiteacher.R;

import java.util.List;

public class ResourcesAdapter extends RecyclerView.Adapter<ResourcesAdapter.ResourcesAdapHodler> {
    private Context context;
    private List<ResourcesMode.DataBean.ListBean> list;
    /**
     * When this is 1, every row bind shows a short toast; it stays 0 until setIsplay is called.
     */
    private int isplay;

    public void setIsplay(int isplay) {
        this.isplay = isplay;
    }

    public List<ResourcesMode.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<ResourcesMode.DataBean.ListBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public ResourcesAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ResourcesAdapHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_look, parent, false);
        return new ResourcesAdapHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ResourcesAdapHodler resourcesAdapHodler, int position) {
        resourcesAdapHodler.title.setText(list.get(position).getResource_name());
        resourcesAdapHodler.author.setText(list.get(position).getResource());
        // thumbnail(0.1f) first shows the image at a tenth of its size while the full image loads.
        Glide.with(context).load(list.get(position).getThumbnail()).thumbnail(0.1f).into(resourcesAdapHodler.img_src);

        if (item != null) {
            // The click reports the position captured when the row was bound. Rows bound before
            // huidiao was called get no listener until they are bound again.
            resourcesAdapHodler.itemView.setOnClickListener(v ->
                    item.itemclick(resourcesAdapHodler.itemView, position)
            );
        }

        if (isplay==1){
            Toast.makeText(context,"播放音乐",Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ResourcesAdapHodler extends RecyclerView.ViewHolder {
        public ImageView img_src,play;
        public TextView title, author;

        public ResourcesAdapHodler(@NonNull View itemView) {
            super(itemView);
            img_src = itemView.findViewById(R.id.img_src);
            title = itemView.findViewById(R.id.title);
            author = itemView.findViewById(R.id.author);
            play=itemView.findViewById(R.id.play);
        }
    }

    private ResourcesAdapter.Itemclick item;

    public void huidiao(ResourcesAdapter.Itemclick item) {
        this.item = item;
    }

    public interface Itemclick {
        void itemclick(View view, int position);

    }
}
