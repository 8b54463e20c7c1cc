/*
 * Builds one row per entry of MyApp.groups, read once in onCreate. Each row is tagged with a
 * GroupInfo made from the group's gid and name. A tap registers that GroupInfo with the chat
 * client, then opens ConversationActivity on a Group conversation whose target is the gid.
 */
package com.example.lebaobeiteacher.im.kit.group;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.app.MyApp;
import com.example.lebaobeiteacher.im.kit.ChatManagerHolder;
import com.example.lebaobeiteacher.im.kit.common.RowAdapter;
import com.example.lebaobeiteacher.im.kit.conversation.ConversationActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.LoginMode;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;

/** The teacher's chat groups (MyApp.groups, from the chat login); a tap opens the group's conversation. */
public class GroupListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_list);
        setTitle("群组");
        RecyclerView recyclerView = findViewById(R.id.im_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RowAdapter adapter = new RowAdapter(row -> {
            GroupInfo group = (GroupInfo) row.tag;
            // Put before the conversation opens, whose title comes from getGroupInfo on the same
            // target.
            ChatManagerHolder.gChatManager.putGroupInfo(group);
            Intent intent = new Intent(this, ConversationActivity.class);
            intent.putExtra("conversation", new Conversation(Conversation.ConversationType.Group, group.target, 0));
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
        List<RowAdapter.Row> rows = new ArrayList<>();
        // Read only here, so groups added later appear only when the screen is opened again; an
        // empty list gives an empty screen.
        for (LoginMode.ResultBean.GroupsBean bean : ((MyApp) getApplication()).groups) {
            GroupInfo group = new GroupInfo();
            group.target = bean.getGid();
            group.name = bean.getName();
            // Only a title is shown: no text, time or portrait, so every row shows default_header.
            rows.add(new RowAdapter.Row(bean.getName(), null, null, null, group));
        }
        adapter.setRows(rows);
    }
}
