/*
 * Pages through image URLs in a ViewPager, one preview_item page per URL, loaded with Glide and
 * showing default_image while loading and on error. Each page's inflated view is itself the key
 * returned from instantiateItem, which isViewFromObject matches by identity and destroyItem
 * removes from the container.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;

import java.util.List;

public class PreviewAdapter extends PagerAdapter {
    private List<String> mData;
    private Context mContext;
    private Callback callback;

    public PreviewAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.preview_item, null);
        ImageView iv = view.findViewById(R.id.iv_preview);
        Glide.with(mContext).load(mData.get(position)).apply(new RequestOptions().placeholder(R.mipmap.default_image).error(R.mipmap.default_image)).into(iv);
        // Both listeners call the Callback set through setOnItemClick, so it must be set before a
        // page is touched; a long press also passes that page's URL.
        iv.setOnClickListener(v -> {
            callback.itemClick();
        });
        iv.setOnLongClickListener(v -> {
            callback.longItemClick(mData.get(position));
            // Returning false leaves the long press unconsumed.
            return false;
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setOnItemClick(Callback callback){
        this.callback = callback;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public interface Callback{
        void itemClick();
        void longItemClick(String item);
    }
}
