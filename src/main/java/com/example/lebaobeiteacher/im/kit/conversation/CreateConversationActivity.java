/*
 * Loads the teacher's contacts through ContactListPresenter, shows each distinct contact as a
 * checkable row, and on confirm opens a conversation with the checked ones. The presenter answers
 * through this class's ContactListView methods: getDataSuccess builds the rows and registers each
 * contact with the chat client, and getDataFail reports the error. create reads the checked flags
 * straight from the adapter's rows. One pick gives a single chat, two or more create a group, and
 * the activity then finishes after starting ConversationActivity.
 */
package com.example.lebaobeiteacher.im.kit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.kit.ChatManagerHolder;
import com.example.lebaobeiteacher.im.kit.common.RowAdapter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.AddressMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.presenter.ContactListPresenter;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.view.ContactListView;
import com.telbelio.mvplibrary.utils.LinLog;
import com.telbelio.mvplibrary.utils.SPUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;

/**
 * Starts a conversation with the contacts picked from the teacher's friends (loaded like
 * ContactListFragmentNew does): one contact gives a single chat, more give a new group.
 */
public class CreateConversationActivity extends AppCompatActivity implements ContactListView {
    private RowAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_list);
        setTitle("发起聊天");
        RecyclerView recyclerView = findViewById(R.id.im_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No listener: a tap only toggles the row's box, which is all that create needs.
        adapter = new RowAdapter(null);
        recyclerView.setAdapter(adapter);
        View confirm = findViewById(R.id.im_confirm);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(v -> create());
        // Asks for the contacts of the teacher id saved under "id" (empty string if missing); the
        // answer arrives in getDataSuccess or getDataFail.
        new ContactListPresenter(this).getUser((String) SPUtils.get(this, "id", ""), "1", "");
    }

    @Override
    public void getDataSuccess(AddressMode data) {
        // A reply without data leaves the list as it was.
        if (data.getData() == null) {
            return;
        }
        // A contact can be in more than one group; it is listed once.
        Map<String, UserInfo> users = new LinkedHashMap<>();
        // The map is keyed by uid in first-seen order; a contact met again in a later group
        // replaces the stored info but keeps its first position.
        for (AddressMode.DataBean group : data.getData()) {
            for (AddressMode.DataBean.UsersBean bean : group.getUsers()) {
                UserInfo info = new UserInfo();
                info.setUid(bean.getUid());
                info.setName(bean.getName());
                info.setDisplayName(bean.getDisplayName());
                info.setPortrait(bean.getPortrait());
                users.put(info.uid, info);
            }
        }
        List<RowAdapter.Row> rows = new ArrayList<>();
        for (UserInfo info : users.values()) {
            // Known to the chat client from now on, so conversations show the contact's name.
            ChatManagerHolder.gChatManager.putUserInfo(info);
            // The title is what nameOf gives for the uid. Text and time are null, so only the
            // title and portrait show. The UserInfo is the tag that create reads back.
            RowAdapter.Row row = new RowAdapter.Row(ConversationActivity.nameOf(info.uid), null, null, info.portrait, info);
            // Only checkable rows toggle on tap, and create reads nothing but the checked flags.
            row.checkable = true;
            rows.add(row);
        }
        adapter.setRows(rows);
    }

    @Override
    public void getDataFail(String errorMsg) {
        LinLog.lLog(errorMsg);
        // The rows stay as they were, so on the first load the list stays empty.
        Toast.makeText(this, "联系人加载失败", Toast.LENGTH_SHORT).show();
    }

    private void create() {
        List<String> uids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // Rows are read in list order, so names.get(i) is always the title of uids.get(i).
        for (RowAdapter.Row row : adapter.getRows()) {
            if (row.checked) {
                uids.add(((UserInfo) row.tag).uid);
                names.add(row.title);
            }
        }
        // With nothing picked, a toast is shown and no conversation is made.
        if (uids.isEmpty()) {
            Toast.makeText(this, "请选择联系人", Toast.LENGTH_SHORT).show();
            return;
        }
        Conversation conversation;
        if (uids.size() == 1) {
            // A single pick makes a Single conversation on that uid, and no group is created.
            conversation = new Conversation(Conversation.ConversationType.Single, uids.get(0), 0);
        } else {
            // Two or more picks make a group named from the picked titles joined by 、, for example
            // A、B、C for three; the returned group's target becomes the conversation target.
            GroupInfo group = ChatManagerHolder.gChatManager.createGroup(TextUtils.join("、", names), uids);
            conversation = new Conversation(Conversation.ConversationType.Group, group.target, 0);
        }
        Intent intent = new Intent(this, ConversationActivity.class);
        intent.putExtra("conversation", conversation);
        startActivity(intent);
        // Finishing removes the picker, so going back from the conversation skips it.
        finish();
    }
}
