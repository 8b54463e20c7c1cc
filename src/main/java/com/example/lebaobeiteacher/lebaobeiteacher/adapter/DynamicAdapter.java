/*
 * Binds a feed of posts into RecyclerView rows, each row holding an expandable text view, a
 * nine-image grid, a video player and a nested list. onBindViewHolder reads the item type from
 * list and shows only the matching one of the three content views, hiding the other two. Image
 * rows take their URLs from mDatas at the same position through getImageInfos. The item count
 * comes from list, so setList must be called before the adapter is attached; setContext and the
 * constructor share the same context field used for inflation.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.assionhonty.lib.assninegridview.AssNineGridView;
import com.assionhonty.lib.assninegridview.AssNineGridViewClickAdapter;
import com.assionhonty.lib.assninegridview.ImageInfo;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.ExpandableTextView;
import com.example.lebaobeiteacher.lebaobeiteacher.test.DemoBean;
import com.example.lebaobeiteacher.lebaobeiteacher.test.Mybean;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.DynamicHodler> {

    private Context context;
    /**
     * Only read by getImageInfos, indexed with the same position as list.
     */
    private ArrayList<DemoBean> mDatas;//社交测试数据

    /**
     * Drives the row count and the per-row type and video address.
     */
    private List<Mybean> list;//自定义


    public ArrayList<DemoBean> getmDatas() {
        return mDatas;
    }

    public void setmDatas(ArrayList<DemoBean> mDatas) {
        this.mDatas = mDatas;
    }



    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    public List<Mybean> getList() {
        return list;
    }

    public void setList(List<Mybean> list) {
        this.list = list;
    }

    public DynamicAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DynamicHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so RecyclerView can add the row itself.
        View itemview = LayoutInflater.from(context).inflate(R.layout.item_dynamic, parent, false);

        return new DynamicHodler(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicHodler hodler, int position) {
        // A new nested adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous row's nested list.
        CharacterAdapter adapter = new CharacterAdapter(context);
        hodler.dynamic_rc.setAdapter(adapter);
        hodler.dynamic_rc.setLayoutManager(new LinearLayoutManager(context));
        // Type 1 is text, 2 is images and 3 is video; any other value changes no visibility, so a
        // recycled row keeps whatever the last bind showed.
        if (list.get(position).getType() == 1) {
            hodler.tv_text.setVisibility(View.VISIBLE);
            hodler.angv.setVisibility(View.GONE);
            hodler.videoplayer.setVisibility(View.GONE);
            hodler.tv_text.setText("接口是几点开始的精神可嘉点开始担惊受恐京东数科担惊受恐加到死的数据肯定是但是你没看懂啥等级考试京东数科的是的时刻号地块收到货时口袋里撒打算的还能省点开始贷款时刻到还是接口滑动时顶部刷卡机还打卡手机号多少框架很打开手机大红色电话实际看会电视客户端上客户打瞌睡的刷卡机电脑上可敬的哈萨克的刷卡机肯定是迪士尼客户端开始的是担惊受恐加到死");

            // The nested list size depends on the type: 1 for text, 3 for images, 5 for video.
            adapter.setCount(1);
        } else if (list.get(position).getType() == 2) {
            hodler.tv_text.setVisibility(View.GONE);
            hodler.angv.setVisibility(View.VISIBLE);
            hodler.videoplayer.setVisibility(View.GONE);
            // Builds a new grid adapter on each bind, so the grid always reflects the current
            // position.
            List<ImageInfo> imageInfos = getImageInfos(position);
            hodler.angv.setAdapter(new AssNineGridViewClickAdapter(context, imageInfos));

            adapter.setCount(3);
        } else if (list.get(position).getType() == 3) {
            hodler.tv_text.setVisibility(View.GONE);
            hodler.angv.setVisibility(View.GONE);
            hodler.videoplayer.setVisibility(View.VISIBLE);

            // Passes the item's video address, with 0 and an empty string as the remaining setUp
            // arguments.
            hodler.videoplayer.setUp(list.get(position).getVideouei()

                    , 0, "");

            adapter.setCount(5);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Turns each image string of mDatas[position] into an ImageInfo that uses the same URL for the
     * thumbnail and the full image; an empty image list gives an empty grid.
     */
    private List<ImageInfo> getImageInfos(int position) {
        List<ImageInfo> infoList = new ArrayList<>();
        for (String fb : mDatas.get(position).getImages()) {
            ImageInfo info = new ImageInfo();
            info.setBigImageUrl(fb);
            info.setThumbnailUrl(fb);
            infoList.add(info);
        }
        return infoList;
    }


    /**
     * Looks up the four content views once per inflated row so binds avoid repeated findViewById
     * calls.
     */
    class DynamicHodler extends RecyclerView.ViewHolder {
        public ExpandableTextView tv_text;
        public AssNineGridView angv;
        public JCVideoPlayerStandard videoplayer;
        public RecyclerView dynamic_rc;

        public DynamicHodler(@NonNull View itemView) {
            super(itemView);

            tv_text = itemView.findViewById(R.id.tv_text);
            angv = itemView.findViewById(R.id.angv);
            videoplayer = itemView.findViewById(R.id.videoplayer);
            dynamic_rc = itemView.findViewById(R.id.dynamic_rc);
        }
    }
}
