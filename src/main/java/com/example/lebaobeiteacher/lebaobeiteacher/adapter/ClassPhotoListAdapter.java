/*
 * Shows the photos inside one class album as an image grid, with an optional checkbox on each
 * photo for selection. A long press on any photo switches every row into selection mode and
 * notifies the delete listener. A tap reports the photo's position to the click listener. Each
 * photo's checked state lives in its ListBean, so selections survive scrolling and rebinding. Both
 * listeners are called without null checks, so they must be set before the user can tap or
 * long-press.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.ClassPhotoListMode;

import io.reactivex.annotations.NonNull;

import java.util.List;

/*
班级相册内部adapter
 */
public class ClassPhotoListAdapter extends RecyclerView.Adapter<ClassPhotoListAdapter.ClassPhotoListHodler> {

    private boolean isDisplay = false;
    private Context context;
    List<ClassPhotoListMode.DataBean.ListBean> list;

    /**
     * Unchecks every photo before changing the mode, so entering or leaving selection mode starts
     * with nothing selected. The list must already be set, because its size is read directly.
     */
    public void setDisplay(boolean display) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(false);
        }
        isDisplay = display;
        notifyDataSetChanged();
    }

    public ClassPhotoListAdapter(Context context) {
        this.context = context;
    }

    public List<ClassPhotoListMode.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<ClassPhotoListMode.DataBean.ListBean> list) {
        this.list = list;
        // A new list always starts with its checkboxes hidden.
        isDisplay = false;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ClassPhotoListHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_classphotolist, parent, false);
        return new ClassPhotoListHodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ClassPhotoListAdapter.ClassPhotoListHodler holder, final int position) {

        Glide.with(context)
                .load(list.get(position).getPhotourl())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.default_image)
                        .error(R.mipmap.default_image))
                .thumbnail(0.1f)
                .into(holder.photolistImg);
        holder.photolistImg.setOnClickListener(view -> itemClick.onItemClick(position));
        // Turns on selection mode directly rather than through setDisplay, so existing checks are
        // kept. Returning false reports the long press as not consumed.
        holder.photolistImg.setOnLongClickListener(view -> {
            isDisplay = true;
            notifyDataSetChanged();
            itemDeleteClick.onItemClick();
            return false;
        });
        holder.checkBox.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        // The listener is removed before setChecked. Without this, restoring this row's state on a
        // recycled holder would fire the previous row's listener and overwrite that item's checked
        // value.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(list.get(position).isChecked());
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) ->
                list.get(position).setChecked(isChecked));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    private ItemClick itemClick;
    private ItemDeleteClick itemDeleteClick;

    public interface ItemClick {
        void onItemClick(int position);
    }

    public interface ItemDeleteClick {
        void onItemClick();
    }

    public void setOnClickListener(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public void setOnDeleteClickListener(ItemDeleteClick itemDeleteClick) {
        this.itemDeleteClick = itemDeleteClick;
    }
    //给RecycleView设置ViewHolder

    static class ClassPhotoListHodler extends RecyclerView.ViewHolder {
        ImageView photolistImg;
        CheckBox checkBox;

        ClassPhotoListHodler(@NonNull View itemView) {
            super(itemView);
            photolistImg = itemView.findViewById(R.id.photolist_img);
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
