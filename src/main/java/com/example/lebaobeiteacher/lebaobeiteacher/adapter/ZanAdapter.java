/*
 * Fills a ListView/GridView with one avatar per liked entry of GetZanMode, loaded by Glide from
 * getImageurl. Until setList is called the count is 0, so no rows are drawn.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.GetZanMode;

import java.util.List;

public class ZanAdapter extends BaseAdapter {
    private Context context;
    private List<GetZanMode.DataBean.ListBean> list;

    public List<GetZanMode.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<GetZanMode.DataBean.ListBean> list) {
        this.list = list;
    }

    public ZanAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (list==null){
            return 0;
        }else{
            return  list.size();
        }

    }

    @Override
    public Object getItem(int i) {
        // Callers cannot get entries through the adapter; they must use getList.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return list.size();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new item_zan view is inflated on every call, and the recycled view passed in is
        // replaced.
        view=View.inflate(context, R.layout.item_zan,null);
        ImageView imageView=view.findViewById(R.id.iv);
        // The default_header image shows while loading and stays in place if the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.default_header)
                //请求失败
                .error(R.mipmap.default_header);
        Glide.with(context).load(list.get(i).getImageurl()).apply(options).into(imageView);

        return view;
    }
}
