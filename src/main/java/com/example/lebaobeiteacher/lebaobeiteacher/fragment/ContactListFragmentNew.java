/*
 * Shows the teacher's contacts as an expandable list and opens a one-to-one chat when a contact is
 * tapped. onCreateView binds the views, requests contacts for the stored user id, and wires up
 * search and the group-list entry. getDataSuccess regroups the response and gives it to the
 * adapter, and the child click listener reads that same regrouped list by position. A status
 * layout around the list switches between loading and content for each request.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.kit.contact.ContactViewModel;
import com.example.lebaobeiteacher.im.kit.conversation.ConversationActivity;
import com.example.lebaobeiteacher.im.kit.group.GroupListActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.adapter.ExPandableListViewAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.AddressMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.ContactListPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.ContactListView;
import com.telbelio.mvplibrary.base.MvpFragment;
import com.telbelio.mvplibrary.utils.LinLog;
import com.telbelio.mvplibrary.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class ContactListFragmentNew extends MvpFragment<ContactListPresenter> implements ContactListView {
    /**
     * A second presenter instance, separate from the one createPresenter returns; only the first
     * load in onCreateView uses it, while later searches and retries use mvpPresenter.
     */
    private ContactListPresenter contactListPresenter = new ContactListPresenter(this);
    @Bind(R.id.me_contacts_search)
    EditText meContactsSearch;
    @Bind(R.id.alarm_clock_expandablelist)
    ExpandableListView alarmClockExpandablelist;
    private ExPandableListViewAdapter adapter;
    @Bind(R.id.ll_group)
    LinearLayout group;
    private ContactViewModel contactViewModel;
    private StatusLayoutManager layout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_me_contacts, container, false);
        ButterKnife.bind(this, view);
        //初始化适配器
        String id = (String) SPUtils.get(getActivity(), "id", "");
        // The id comes from shared preferences under key id and falls back to an empty string when
        // absent; the third getUser argument is the search text, empty for the full list.
        contactListPresenter.getUser(id, "1", "");
        adapter = new ExPandableListViewAdapter(getContext());
        alarmClockExpandablelist.setAdapter(adapter);


        initView();
        group.setOnClickListener(this);
        // Reacts only to the keyboard's search action; returning false for other actions leaves
        // them unconsumed. The listener uses layout, which is assigned below before the user can
        // type a search.
        meContactsSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏软件盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String s = meContactsSearch.getText().toString().trim();
                //请求网络更新数据
                layout.showLoadingLayout();
                mvpPresenter.getUser(id, "1", s);
                return true;
            }
            return false;
        });
        // Wraps the list in a status layout; getDataSuccess and getDataFail both switch it back to
        // the content view.
        layout = setLayout(alarmClockExpandablelist);
        return view;
    }

    @Override
    protected void initretry() {
        // Retry repeats the unfiltered request for the stored id and drops any search text.
        String id = (String) SPUtils.get(getActivity(), "id", "");
        //请求网络更新数据
        layout.showLoadingLayout();
        mvpPresenter.getUser(id, "1", "");

    }

    @Override
    protected ContactListPresenter createPresenter() {
        return new ContactListPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_group:
                startActivity(new Intent(getActivity(), GroupListActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initView() {
        //二级ListView的每个item的点击事件
        alarmClockExpandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Reads the tapped contact from the data field, the regrouped list the adapter
                // shows, so group and child positions line up; data stays null until the first
                // successful load.
                UserInfo userInfo = new UserInfo();
                userInfo.setName(data.get(groupPosition).getUsers().get(childPosition).getName());
                userInfo.setDisplayName(data.get(groupPosition).getUsers().get(childPosition).getDisplayName());
                userInfo.setUid(data.get(groupPosition).getUsers().get(childPosition).getUid());
                userInfo.setPortrait(data.get(groupPosition).getUsers().get(childPosition).getPortrait());
                // Gender arrives as a string and is parsed as an int, so a non-numeric value
                // throws NumberFormatException here.
                userInfo.setGender(Integer.parseInt(data.get(groupPosition).getUsers().get(childPosition).getGender()));
                Intent intent = new Intent(getActivity(), ConversationActivity.class);
                // Opens a single-type conversation keyed by the contact's uid; returning false
                // reports the click as not consumed.
                intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Single, userInfo.uid, 0));
                startActivity(intent);
                return false;
            }
        });
    }

    //联系人列表数据
    private List<AddressMode.DataBean> data;

    @Override
    public void getDataSuccess(AddressMode mode) {
        layout.showSuccessLayout();
        // This local list holds the groups exactly as the server sent them and shadows the field
        // of the same name.
        List<AddressMode.DataBean> data = mode.getData();
        //联系人
        List<AddressMode.DataBean> merged = new ArrayList<>();
        List<AddressMode.DataBean.UsersBean> usersBeans = new ArrayList<>();
        // Users from groups titled 园长列表 or 教师列表 are pooled; every other group keeps its relative
        // order. Example: [园长列表 (2 users), group G (5), 教师列表 (3)] becomes [G (5), 同事列表 (5 users)].
        for (int i = 0; i < data.size(); i++) {
            if ("园长列表".equals(data.get(i).getTitle()) || "教师列表".equals(data.get(i).getTitle())) {
                //同事
                usersBeans.addAll(data.get(i).getUsers());
            } else {
                merged.add(data.get(i));
            }
        }
        // The pooled group is always appended last, even when it has no users.
        merged.add(new AddressMode.DataBean("同事列表", usersBeans));
        this.data = merged;
        adapter.setData(this.data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(String msg) {
        // On failure the content view is restored as well, so the loading state does not stay up;
        // the message only goes to the log.
        layout.showSuccessLayout();
        LinLog.lLog(msg);
    }
}
