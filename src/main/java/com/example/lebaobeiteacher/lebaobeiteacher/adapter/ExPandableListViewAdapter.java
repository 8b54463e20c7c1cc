/*
 * Shows a two-level contact list in which each group has a title and holds users shown with a
 * name, a portrait and a phone button. Counts come from data, which setData replaces, and
 * getGroupCount and getChildrenCount report 0 while it is null. Group and child views are recycled
 * through convertView, with a holder kept in the view tag. Tapping the phone view opens the system
 * dialer with that user's mobile number.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.AddressMode;
import com.example.lebaobeiteacher.lebaobeiteacher.myview.CircleImageView;

import java.util.List;

public class ExPandableListViewAdapter extends BaseExpandableListAdapter {


    private LayoutInflater mInflater;
    private Context context;
    private List<AddressMode.DataBean> data;

    public ExPandableListViewAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public List<AddressMode.DataBean> getData() {
        return data;
    }

    public void setData(List<AddressMode.DataBean> data) {
        this.data = data;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups, so the list can be shown before setData is called.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (data == null) {
            return 0;
        } else {
            // Each group's child count is the size of its user list, for example a group with 3
            // users shows 3 rows.
            return data.get(groupPosition).getUsers().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition).getTitle();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getUsers().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        HodlerViewFather hodlerViewFather;


        // Inflates and caches views only for a new row; a recycled row reuses the holder stored in
        // its tag.
        if (convertView == null) {
            hodlerViewFather = new HodlerViewFather();
            convertView = mInflater.inflate(R.layout.layout_me_contacts_group, parent, false);
            hodlerViewFather.groupText = convertView.findViewById(R.id.group_text);


            convertView.setTag(hodlerViewFather);
        } else {
            hodlerViewFather = (HodlerViewFather) convertView.getTag();


        }

        // Text is set on every call, outside the branch, so recycled group rows show the current
        // title.
        hodlerViewFather.groupText.setText(data.get(groupPosition).getTitle());


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        HolderView hodlerView;

        if (convertView == null) {
            hodlerView = new HolderView();


            convertView = mInflater.inflate(R.layout.layout_me_contacts_child, parent, false);
            hodlerView.childPro = convertView.findViewById(R.id.child_pro);
            hodlerView.childName = convertView.findViewById(R.id.child_name);
            hodlerView.phone = convertView.findViewById(R.id.tv_phone);


            convertView.setTag(hodlerView);
        } else {
            hodlerView = (HolderView) convertView.getTag();

        }

        hodlerView.childName.setText(data.get(groupPosition).getUsers().get(childPosition).getDisplayName());
        // Glide shows default_header both while loading and when the portrait fails to load.
        Glide.with(context)
                .load(data.get(groupPosition).getUsers().get(childPosition).getPortrait())
                .apply(new RequestOptions()
                        .error(R.mipmap.default_header)
                        .placeholder(R.mipmap.default_header))
                .into(hodlerView.childPro);

        // The listener is replaced on every bind and captures this bind's positions, so a recycled
        // row dials the user it is currently showing.
        hodlerView.phone.setOnClickListener(view ->
        {

            String phone = data.get(groupPosition).getUsers().get(childPosition).getMobile();
//调用系统程序进行拨号
            Intent myIntentDial = new Intent(Intent.ACTION_DIAL);
            Uri myUriDial = Uri.parse("tel:" + phone);
            myIntentDial.setData(myUriDial);
            context.startActivity(myIntentDial);
        });


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //父节点
    private class HodlerViewFather {
        TextView groupText;
    }

    //子节点
    private class HolderView {
        CircleImageView childPro;
        TextView childName;
        TextView phone;
    }

}
