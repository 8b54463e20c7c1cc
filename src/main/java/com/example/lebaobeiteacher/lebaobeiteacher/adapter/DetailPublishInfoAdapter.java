/*
 * Lets the user give a name to each picked image before publishing: each row shows the image
 * loaded with Glide and an editable name from its PublishInfobean. Typed text is written back into
 * the row's bean. The list passed to the constructor or to setList therefore holds the edited
 * names afterwards, and getList returns it.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.PublishInfobean;

import io.reactivex.annotations.NonNull;

import java.util.List;

/*
发布信息的adapter
 */
public class DetailPublishInfoAdapter extends RecyclerView.Adapter<DetailPublishInfoAdapter.DetailPublishInfohodler> {
    private Context context;
    private List<PublishInfobean> list;


    /**
     * The list is used as given, so edits made in the rows go into the caller's own
     * PublishInfobean objects.
     */
    public DetailPublishInfoAdapter(Context context, List<PublishInfobean> list) {
        this.context = context;
        this.list = list;

    }

    public List<PublishInfobean> getList() {
        return list;
    }

    /**
     * Replaces the list without refreshing; the caller must notify the adapter for the rows to
     * show the new items.
     */
    public void setList(List<PublishInfobean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public DetailPublishInfohodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_publish, parent, false);
        return new DetailPublishInfohodler(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final DetailPublishInfohodler infohodler, final int position) {

        Glide.with(context).load(list.get(position).getImguri()).into(infohodler.item_img);
        // The row shows its own item's text. A recycled holder keeps the watchers added by earlier
        // binds, so each watcher writes into the item the holder shows now.
        infohodler.item_et.setText(list.get(position).getName());
        infohodler.item_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change stores the whole current text, so typing "ab" leaves the name "ab",
                // not just the last character; the row is looked up at the moment the text
                // changes.
                list.get(infohodler.getLayoutPosition()).setName(s.toString());

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so binds never read a null list.
        return list == null ? 0 : list.size();
    }


    //给RecycleView设置ViewHolder
    class DetailPublishInfohodler extends RecyclerView.ViewHolder {
        public ImageView item_img;
        public EditText item_et;

        public DetailPublishInfohodler(@NonNull View itemView) {
            super(itemView);
            item_img = itemView.findViewById(R.id.item_img);
            item_et = itemView.findViewById(R.id.item_et);
        }
    }
}
