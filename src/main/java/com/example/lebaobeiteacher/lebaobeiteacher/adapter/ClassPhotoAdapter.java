/*
 * Lists class photo albums: each row shows a cover image, the title, the photo count and the date
 * part of the add time, plus a delete mark that is visible only in delete mode. Tapping the mark
 * opens a confirmation dialog. When confirmed, the dialog asks the owning ClassPhotosActivity to
 * delete the album by id and removes the album from the local list. Row taps go to the callback
 * set through huidiao. The list and the delete flag are set without a refresh, so the caller must
 * notify the adapter after changing either.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.ClassPhotosActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.ClassPhotosMode;
import com.zhl.cbdialog.CBDialogBuilder;

import io.reactivex.annotations.NonNull;

import java.util.List;

/*
班级相册list的adapter
 */
public class ClassPhotoAdapter extends RecyclerView.Adapter<ClassPhotoAdapter.ClassPhotoHodler> {
    /**
     * Delete-mode flag read at bind time to show or hide each row's delete mark; it is false by
     * default, so marks start hidden.
     */
    private boolean isdelect = false;
    private Context context;
    List<ClassPhotosMode.DataBean.ListBean> list;
    private ClassPhotosActivity classPhotosActivity;

    public ClassPhotoAdapter(Context context, ClassPhotosActivity classPhotosActivity) {
        this.context = context;
        this.classPhotosActivity = classPhotosActivity;
    }

    private ClassPhotosMode.DataBean dataBean;

    public void setDataBean(ClassPhotosMode.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public List<ClassPhotosMode.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<ClassPhotosMode.DataBean.ListBean> list) {
        this.list = list;
    }

    public boolean isIsdelect() {
        return isdelect;
    }

    public void setIsdelect(boolean isdelect) {
        this.isdelect = isdelect;
    }

    @NonNull
    @Override
    public ClassPhotoHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_classphoto, parent, false);
        return new ClassPhotoHodler(inflate);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull final ClassPhotoAdapter.ClassPhotoHodler holder, final int position) {

        holder.classphoto_item_title.setText(list.get(position).getTitle());
        // Appends the 张 unit to the count, so a sumcount of 12 shows as "12张".
        holder.classphoto_item_count.setText(list.get(position).getSumcount() + "张");
        String addtime = list.get(position).getAddtime();
        // Only the text before the first space is kept, so a value "day time" shows "day". A null
        // or empty value skips the split and is passed to setText as is.
        if (addtime != null && !addtime.isEmpty()) {
            String[] s = addtime.split(" ");
            holder.tv_time.setText(s[0]);
        } else {
            holder.tv_time.setText(addtime);
        }
        // The default image appears both while the cover loads and when loading fails.
        Glide.with(context).load(list.get(position).getPhotourl()).apply(new RequestOptions().error(R.mipmap.default_image).placeholder(R.mipmap.default_image)).into(holder.classphoto_item_image);
        // The listener is attached even while the mark is hidden; the mark can only be tapped once
        // isdelect makes it visible at bind.
        holder.delete_markView.setOnClickListener(view -> new CBDialogBuilder(context).setTouchOutSideCancelable(true)
                .showCancelButton(true)
                .setTitle("确定删除吗")
                .setMessage("")
                .setConfirmButtonText("确定")
                .setCancelButtonText("取消")
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                .setButtonClickListener(true, (dialogContext, dialog, which) -> {
                    // Deletion runs only for button 0. The id is turned into a String by
                    // concatenation for delPhotoAlbum, and the row is removed locally right after
                    // that call returns.
                    if (which == 0) {
                        //执行删除的请求
                        classPhotosActivity.delPhotoAlbum("" + list.get(position).getId());//相册的id
                        //移除本地的相册
                        list.remove(position);
                        // A whole-list refresh rebinds the remaining rows, so their captured
                        // positions match the shortened list.
                        notifyDataSetChanged();
                    }
                })
                .create().show());
        if (isdelect) {
            holder.delete_markView.setVisibility(View.VISIBLE);
        } else {
            holder.delete_markView.setVisibility(View.GONE);
        }
        // Rows bound before huidiao is called get no click listener until they are bound again.
        if (item != null) {
            holder.itemView.setOnClickListener(view -> item.itemclick(holder.itemView, position));
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    private Itemclick item;

    public void huidiao(Itemclick item) {
        this.item = item;
    }

    public interface Itemclick {
        void itemclick(View view, int position);
    }

    //给RecycleView设置ViewHolder
    class ClassPhotoHodler extends RecyclerView.ViewHolder {
        public ImageView classphoto_item_image, delete_markView;
        public TextView classphoto_item_title, classphoto_item_count, tv_time;


        public ClassPhotoHodler(@NonNull View itemView) {
            super(itemView);
            classphoto_item_image = itemView.findViewById(R.id.classphoto_item_image);
            delete_markView = itemView.findViewById(R.id.delete_markView);
            classphoto_item_title = itemView.findViewById(R.id.classphoto_item_title);
            classphoto_item_count = itemView.findViewById(R.id.classphoto_item_count);
            tv_time = itemView.findViewById(R.id.tv_time_begin);
        }
    }
}
