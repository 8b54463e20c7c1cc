/*
 * Shows a list of comments, each row with an avatar loaded by Glide, the commenter's name, the
 * comment text and a delete button. The list arrives through the constructor or setList, and
 * setList redraws every row. A tap on a row's delete button reports that row's position to the
 * listener given to setOnDeleteClick; the adapter never removes the entry itself. The listener has
 * to be set before a delete button can be tapped, because the click handler calls it directly.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Plmode;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class StudentNewsItemAdapter extends RecyclerView.Adapter<StudentNewsItemAdapter.ClassNewsViewHolder> {
    private List<Plmode.DataBean.ListBean> list;
    private Context context;

    public List<Plmode.DataBean.ListBean> getList() {
        return list;
    }

    /**
     * Keeps the given list itself rather than a copy and rebinds all rows. A null list is accepted
     * and shows no rows, because getItemCount treats it as empty.
     */
    public void setList(List<Plmode.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public StudentNewsItemAdapter(List<Plmode.DataBean.ListBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ClassNewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets its layout parameters from it, but attachToRoot is
        // false because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.item_recyclerview,parent,false);
        return new ClassNewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassNewsViewHolder holder, int position) {
        // The default header image shows while the picture loads and stays if the load fails.
        Glide.with(context).load(list.get(position).getImageurl())
                .apply(new RequestOptions().placeholder(R.mipmap.default_header).error(R.mipmap.default_header))
                .into(holder.comment_iv);
        holder.comment_name.setText(list.get(position).getCommentuname());
        holder.comment_cont.setText(list.get(position).getContent());

        // Only the position from bind time is reported. Removing the entry and refreshing, for
        // example by calling setList with the shorter list, is up to the listener.
        holder.delete.setOnClickListener(view -> deleteClick.callback(position));
    }

    @Override
    public int getItemCount() {
       // A null list gives zero rows, so onBindViewHolder is never called while the list is null.
       return list == null ? 0 : list.size();
    }

    /**
     * Looks up the four row views once per holder, so binding does not search the view tree again.
     */
    class ClassNewsViewHolder extends RecyclerView.ViewHolder{
        public ImageView comment_iv;
        public TextView comment_name,comment_cont;
        public Button delete;
        public ClassNewsViewHolder(@NonNull View itemView) {
            super(itemView);
            comment_iv=itemView.findViewById(R.id.comment_iv);
            comment_name=itemView.findViewById(R.id.comment_name);
            comment_cont=itemView.findViewById(R.id.comment_cont);
            delete=itemView.findViewById(R.id.delete);
        }
    }

    private DeleteClick deleteClick ;

    /**
     * Implemented by the screen that owns this adapter to react to a delete tap at a given row
     * position.
     */
    public interface DeleteClick {
        void callback(int position);
    }

    public void setOnDeleteClick(DeleteClick onDeleteClick) {
        this.deleteClick = onDeleteClick;
    }
}
