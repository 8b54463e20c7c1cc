/*
 * Feeds a grid of HappyType names where each cell toggles between a selected and an unselected
 * look when tapped. The caller supplies items through setList, and getCount follows that list.
 * getView inflates or reuses a cell, paints it from the item's isBoolean flag, then attaches a
 * listener that flips both the colors and the flag. That flag is the selection state: every bind
 * reads it and every tap writes it.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.HappyType;

import java.util.List;

public class MyGridAdapter extends BaseAdapter {
    private Context  mContext;

    public MyGridAdapter(Context mContext){
        this.mContext=mContext;
    }
 /**
  * Set through setList without any refresh call, so the grid redraws only when the caller notifies
  * it; getCount reports 0 while the list is null.
  */
 private List<HappyType>  list;

    public List<HappyType> getList() {
        return list;
    }

    public void setList(List<HappyType> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new cell is inflated once and its TextView lookup is kept in a ViewHolder tag, so a
        // recycled convertView skips findViewById and reads the holder back through getTag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.horizontalscroll, null);
            holder.class_zu = view.findViewById(R.id.class_zu);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();

        }
        // Cells at positions past the end of the list keep the text and look of the view they were
        // inflated or recycled from.
        if (list.size()>position){
            holder.class_zu.setText(list.get(position).getName());
            // Every bind draws the cell as its item's flag says: white text on the pressed
            // background when selected, black text on the happytype background when not.
            boolean selected = Boolean.TRUE.equals(list.get(position).getIsBoolean());
            holder.class_zu.setTextColor(mContext.getResources().getColor(selected ? R.color.white : R.color.black));
            holder.class_zu.setBackgroundResource(selected ? R.drawable.hayyptypepress : R.drawable.happytype);

        }
        // The toggle state lives in this listener and starts from the item's flag, so a tap after
        // a rebind clears a selected cell. setIsBoolean mirrors the state onto the item.
        holder.class_zu.setOnClickListener(new View.OnClickListener() {
            // Example: an item whose flag is true starts this at false, so the first tap takes the
            // else branch, turns the cell black on happytype and clears the flag; a second tap
            // selects it again.
            Boolean ischeckBoolean = !Boolean.TRUE.equals(list.get(position).getIsBoolean());
            @Override
            public void onClick(View v) {
                if (ischeckBoolean) {
                    holder.class_zu.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.class_zu.setBackgroundResource(R.drawable.hayyptypepress);
                    ischeckBoolean = false;
                    list.get(position).setIsBoolean(true);
                } else {
                    holder.class_zu.setTextColor(mContext.getResources().getColor(R.color.black));
                    holder.class_zu.setBackgroundResource(R.drawable.happytype);
                    ischeckBoolean = true;
                    list.get(position).setIsBoolean(false);

                }
            }
        });
        return view;
    }

    class ViewHolder{
            TextView class_zu;
    }
}
