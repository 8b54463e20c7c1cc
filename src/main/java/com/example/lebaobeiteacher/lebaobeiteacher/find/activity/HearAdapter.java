/*
 * Lists resource items, each showing a title, the getResource text and a center-cropped thumbnail
 * that uses erge as a placeholder. setList swaps the list and redraws at once. A click callback
 * given through huidiao reports the clicked row's view and position.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;

import java.util.List;

public class HearAdapter extends RecyclerView.Adapter<HearAdapter.ResourcesAdapHodler> {


    private Context context;
    private List<ResourcesMode.DataBean.ListBean> list;
    private Itemclick item;


    public List<ResourcesMode.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<ResourcesMode.DataBean.ListBean> list) {
        this.list = list;
        // Notifying here redraws the whole list for each new list, including null, which clears
        // it.
        notifyDataSetChanged();
    }

    public HearAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ResourcesAdapHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_look, parent, false);
        return new ResourcesAdapHodler(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ResourcesAdapHodler hodler, final int position) {
            hodler.title.setText(list.get(position).getResource_name());
            hodler.author.setText(list.get(position).getResource());

        // centerCrop fills the image view and trims the thumbnail edges instead of letting them
        // show in the frame.
        Glide.with(context).load(list.get(position).getThumbnail()).apply(new RequestOptions().placeholder(R.mipmap.erge).centerCrop()).into(hodler.img_src);

        // Listeners are attached only while binding, so huidiao must be called before rows are
        // bound, or the rows already shown stay unclickable until they are bound again.
        if (item!=null){
            // position is captured at bind time, so it matches the list that was current at that
            // bind.
            hodler.itemView.setOnClickListener(view -> item.itemclick(hodler.itemView,position));
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setList.
        if (list==null){
            return 0;
        }else{
            return  list.size();
        }

    }



    class  ResourcesAdapHodler  extends RecyclerView.ViewHolder{
        public ImageView img_src; //图片
        public TextView title; //标题
        public TextView author; //作者
        public ImageView play; //未播放
        public ResourcesAdapHodler(@NonNull View itemView) {
            super(itemView);
            img_src = itemView.findViewById(R.id.img_src);
            title = itemView.findViewById(R.id.title);
            author = itemView.findViewById(R.id.author);
            play = itemView.findViewById(R.id.play);
        }
    }

    /**
     * 点击事件回调
     */
    public interface Itemclick {
        void itemclick(View v, int position);

    }

    /**
     * Stores the single click callback and replaces any earlier one.
     */
    public void huidiao(Itemclick item) {
        this.item = item;
    }
}
