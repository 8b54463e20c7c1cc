/*
 * Shows one conversation, passed as the "conversation" extra, as rows built from the chat client's
 * messages, and sends the text typed in the input box. showMessages rebuilds the whole list from
 * ChatManagerHolder.gChatManager after onCreate and after each send. Own messages are labelled 我
 * and others go through nameOf. The static nameOf and titleOf are also used by the conversation
 * list and the contact picker to name users and conversations.
 */
package com.example.lebaobeiteacher.im.kit.conversation;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.kit.ChatManagerHolder;
import com.example.lebaobeiteacher.im.kit.common.RowAdapter;
import com.example.lebaobeiteacher.im.kit.third.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

/** One conversation (extra "conversation"): its messages and a box to send a text. */
public class ConversationActivity extends AppCompatActivity {
    private Conversation conversation;
    private RecyclerView recyclerView;
    private RowAdapter adapter;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_activity_conversation);
        // The extra must be present, since titleOf reads the conversation's type straight away.
        conversation = getIntent().getParcelableExtra("conversation");
        setTitle(titleOf(conversation));
        recyclerView = findViewById(R.id.im_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // No listener: tapping a message row does nothing.
        adapter = new RowAdapter(null);
        recyclerView.setAdapter(adapter);
        input = findViewById(R.id.im_input);
        findViewById(R.id.im_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Input made only of spaces trims to empty and is not sent.
            if (text.isEmpty()) {
                return;
            }
            ChatManagerHolder.gChatManager.sendMessage(conversation, new TextMessageContent(text));
            input.setText("");
            // Reloads everything from the client, so the list shows whatever the client now holds
            // for this conversation.
            showMessages();
        });
        showMessages();
    }

    private void showMessages() {
        ChatManager chatManager = ChatManagerHolder.gChatManager;
        List<RowAdapter.Row> rows = new ArrayList<>();
        for (Message message : chatManager.getMessages(conversation)) {
            // Compared with the signed-in user's id; TextUtils.equals also accepts nulls. A match
            // is shown as 我.
            String name = TextUtils.equals(message.sender, chatManager.getUserId()) ? "我" : nameOf(message.sender);
            // serverTime becomes a string that getMsgFormatTime reads as seconds when below
            // 100000000000 and as milliseconds otherwise; the Message itself is the row's tag.
            rows.add(new RowAdapter.Row(name, message.content.getContent(),
                    TimeUtils.getMsgFormatTime(String.valueOf(message.serverTime)),
                    chatManager.getUserInfo(message.sender).getPortrait(), message));
        }
        adapter.setRows(rows);
        if (!rows.isEmpty()) {
            // Jumps to the newest message, the last row; an empty list is skipped because position
            // -1 is not valid.
            recyclerView.scrollToPosition(rows.size() - 1);
        }
    }

    /** Display name, else name, else the id of a chat user. */
    public static String nameOf(String uid) {
        UserInfo info = ChatManagerHolder.gChatManager.getUserInfo(uid);
        // Tried in order: display name, then name, then the uid, so a user with both names empty
        // shows as the uid.
        if (!TextUtils.isEmpty(info.displayName)) {
            return info.displayName;
        }
        return TextUtils.isEmpty(info.name) ? uid : info.name;
    }

    /** The user's name for a single chat, the group's name for a group. */
    public static String titleOf(Conversation conversation) {
        // A group uses its own name, or the target id when there is no GroupInfo or its name is
        // empty; any other type is named through nameOf on the target.
        if (conversation.type == Conversation.ConversationType.Group) {
            GroupInfo group = ChatManagerHolder.gChatManager.getGroupInfo(conversation.target);
            return group == null || TextUtils.isEmpty(group.name) ? conversation.target : group.name;
        }
        return nameOf(conversation.target);
    }
}
