/*
 * Lists the comments on a class news item: each row shows the commenter's avatar loaded with
 * Glide, the name and the text, plus a delete button. Pressing delete opens a confirmation dialog.
 * On confirmation the adapter asks the owning ClassNewsItemActivity1 to delete the comment by id
 * through delComment, then drops the comment from the local list and refreshes. setList replaces
 * the data and refreshes, and a null list shows no rows.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.activity.ClassNewsItemActivity1;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Plmode;
import com.zhl.cbdialog.CBDialogBuilder;

import io.reactivex.annotations.NonNull;

import java.util.List;

/*
班级新闻的内部item
 */
public class ClassNewsItemAdapter extends RecyclerView.Adapter<ClassNewsItemAdapter.ClassNewsItemhodler> {

    private Context context;
    private List<Plmode.DataBean.ListBean> list;
    private ClassNewsItemActivity1 classNewsItemActivity;

    public List<Plmode.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<Plmode.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The activity is kept so the delete dialog can call its delComment; the context serves
     * inflation, Glide loading and the dialog.
     */
    public ClassNewsItemAdapter(Context context, ClassNewsItemActivity1 classNewsItemActivity) {
        this.context = context;
        this.classNewsItemActivity = classNewsItemActivity;
    }

    @NonNull
    @Override
    public ClassNewsItemAdapter.ClassNewsItemhodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.item_recyclerview, viewGroup, false);
        return new ClassNewsItemhodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassNewsItemAdapter.ClassNewsItemhodler itemhodler, final int position) {

        //头像
        Glide.with(context).load(list.get(position).getImageurl()).into(itemhodler.comment_iv);
        //姓名
        itemhodler.comment_name.setText(list.get(position).getCommentuname());
        //内容
        itemhodler.comment_cont.setText(list.get(position).getContent());

        // A new listener is set on every bind and replaces the one from the row's earlier use, so
        // the button acts on the position captured at this bind.
        itemhodler.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CBDialogBuilder(context).setTouchOutSideCancelable(true)
                        .showCancelButton(true)
                        .setTitle("确定删除吗")
                        .setMessage("")
                        .setConfirmButtonText("确定")
                        .setCancelButtonText("取消")
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                        .setButtonClickListener(true, new CBDialogBuilder.onDialogbtnClickListener() {
                            @Override
                            public void onDialogbtnClick(Context context, Dialog dialog, int which) {
                                // The deletion runs only when the dialog reports button 0; any
                                // other value leaves the list unchanged.
                                if (which == 0) {
                                    //执行删除的请求
                                    classNewsItemActivity.delComment(list.get(position).getId());//评论的id
                                    //移除本地的评论
                                    list.remove(position);
                                    // The local row is removed right after delComment returns.
                                    // Refreshing the whole list rebinds every remaining row, so
                                    // their captured positions match the shortened list.
                                    notifyDataSetChanged();
                                }
                            }
                        })
                        .create().show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setList provides a list, so binds never read a null list.
        return list == null ? 0 : list.size();
    }

    class ClassNewsItemhodler extends RecyclerView.ViewHolder {

        public ImageView comment_iv; //头像

        public TextView comment_name; //name
        public TextView comment_cont; //内容

        public Button delete;


        public ClassNewsItemhodler(@NonNull View itemView) {
            super(itemView);
            comment_iv = itemView.findViewById(R.id.comment_iv);
            comment_name = itemView.findViewById(R.id.comment_name);
            comment_cont = itemView.findViewById(R.id.comment_cont);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
