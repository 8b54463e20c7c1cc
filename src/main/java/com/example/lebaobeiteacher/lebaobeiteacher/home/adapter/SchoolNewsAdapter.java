/*
 * Lists school news items, each row showing time, title and author, with a delete button. Row taps
 * and delete taps both go to one Itemclick registered through huidiao. getList and setList expose
 * the backing list and replace it, and setList redraws every row.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.SchoolNews;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class SchoolNewsAdapter extends RecyclerView.Adapter<SchoolNewsAdapter.ClassNewsHodler> {
  private List<SchoolNews.DataBean.ListBean> list;
  private Context context;
  private Itemclick item;
  /**
   * Returns the list the adapter reads, not a copy. The caller's changes to it appear once the
   * adapter is notified.
   */
  public List<SchoolNews.DataBean.ListBean> getList() {
    return list;
  }

  /**
   * Replaces the backing list and rebinds every visible row.
   */
  public void setList(List<SchoolNews.DataBean.ListBean> list) {
    this.list = list;
    notifyDataSetChanged();
  }

  public SchoolNewsAdapter(List<SchoolNews.DataBean.ListBean> list, Context context) {
    this.list = list;
    this.context = context;
  }
  @NonNull
  @Override
  public ClassNewsHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_classnews, parent, false);

    return new ClassNewsHodler(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ClassNewsHodler holder, int position) {
    holder.time.setText(list.get(position).getAddTime());
    holder.title.setText(list.get(position).getTitle());
    // Prefixes "作者：" (author:) to the last editor's name. For example, "Li" becomes "作者：Li".
    holder.author.setText("作者："+list.get(position).getLastMan());
    // The row listener is attached only if an Itemclick exists at bind time. Rows bound before
    // huidiao get no row listener until they are bound again.
    if (item != null) {
      holder.container.setOnClickListener((v) -> {
        item.itemclick(holder.itemView,position);
      });
    }
    // Delete taps go to the same Itemclick with the position captured at bind time.
    holder.delete.setOnClickListener(v->{
      item.itemDelete(position);
    });
  }

  @Override
  public int getItemCount() {
    // A null list yields zero rows.
    return list == null ? 0 : list.size();
  }

  class ClassNewsHodler extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView time;
    public TextView author;
    public Button delete;
    public LinearLayout container;

    public ClassNewsHodler(@NonNull View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.tv_title);
      time = itemView.findViewById(R.id.tv_time_begin);
      author = itemView.findViewById(R.id.tv_author);
      delete = itemView.findViewById(R.id.delete);
      container = itemView.findViewById(R.id.ll_container);
    }
  }


  /**
   * Registers the single callback that handles both row taps and delete taps.
   */
  public void huidiao(Itemclick item) {
    this.item = item;
  }

  /**
   * itemclick receives the row view and its position, and itemDelete receives only the position.
   */
  public interface Itemclick {
    void itemclick(View itemView, int position);
    void itemDelete(int position);
  }
}
