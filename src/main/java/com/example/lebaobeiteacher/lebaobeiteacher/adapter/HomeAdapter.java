/*
 * Shows a grid or list of icon-and-label entries from two parallel lists, with a click callback
 * the host registers through huidiao. The count flag decides whether the last label is shown. Rows
 * bind an image resource and a name at the same position, so imglist must have at least as many
 * entries as the rows displayed.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.YouerHodler> {
    private Context context;

    /**
     * Read only by getItemCount: the value 1 shows every name, any other value hides the last one.
     */
    private int count;//在布局加载哪个地方

    private List<Integer> imglist;
    private ArrayList<String> namlist;

  /*
  构造方法
   */
    public HomeAdapter(Context context, List<Integer> imglist, ArrayList<String> namlist, int count) {
        this.context = context;
        this.imglist = imglist;
        this.namlist = namlist;
        this.count = count;
    }

    @NonNull
    @Override
    public YouerHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载布局
        View item_view = LayoutInflater.from(context).inflate(R.layout.item_youer, parent, false);
        return new YouerHodler(item_view);
    }

    @Override
    public void onBindViewHolder(@NonNull YouerHodler hodler, int position) {
        hodler.image.setImageResource(imglist.get(position));
        hodler.tv_name.setText(namlist.get(position));
        // The listener is attached only if a callback is already set at bind time, so huidiao
        // should be called before rows are bound.
        if (item != null) {

            hodler.itemView.setOnClickListener(view -> item.itemclick(hodler.itemView, position));

        }
    }

    @Override
    public int getItemCount() {
        // With 5 names, count 1 gives 5 rows and any other count gives 4; an empty name list with
        // count not 1 would give -1.
        return count == 1 ? namlist.size() : namlist.size() - 1;
    }

    /**
     * item点击事件写一个回调
     */

    private Itemclick item;

    /**
     * Stores the single click callback, replacing any earlier one.
     */
    public void huidiao(Itemclick cli) {
        this.item = cli;
    }

    public interface Itemclick {

        void itemclick(View v, int position);
    }

    class YouerHodler extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView tv_name, msg_littlecurcle;


        public YouerHodler(@NonNull View itemView) {//一般都是视图
            super(itemView);
            image = itemView.findViewById(R.id.image);
            // This view is found but left unchanged by this adapter.
            msg_littlecurcle = itemView.findViewById(R.id.msg_littlecurcle);
            tv_name = itemView.findViewById(R.id.tv_name);

        }
    }

}
