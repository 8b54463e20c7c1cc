/*
 * A fragment whose only view is a RecyclerView of rows, rebuilt by showConversations on each
 * onResume and each time the fragment is shown again after being hidden. Two fixed rows come
 * first, tagged with the Activity class they open. After them comes one row per conversation from
 * the chat client, tagged with the Conversation. The click handler picks the target from the tag's
 * type: ConversationActivity for a Conversation, otherwise the tagged Activity class.
 */
package com.example.lebaobeiteacher.im.kit.conversationlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.lebaobeiteacher.im.kit.ChatManagerHolder;
import com.example.lebaobeiteacher.im.kit.common.RowAdapter;
import com.example.lebaobeiteacher.im.kit.conversation.ConversationActivity;
import com.example.lebaobeiteacher.im.kit.third.utils.TimeUtils;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.NoticeActivity;
import com.example.lebaobeiteacher.lebaobeiteacher.activity.ReceActivity;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

/**
 * The conversations tab: rows for the sent notices and the sign-in helper, then each
 * conversation with its last message, the latest first.
 */
public class ConversationListFragment extends Fragment {
    private RowAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new RowAdapter(row -> {
            Intent intent;
            // Any tag that is not a Conversation is cast to an Activity class, which holds for the
            // two fixed rows.
            if (row.tag instanceof Conversation) {
                intent = new Intent(getActivity(), ConversationActivity.class);
                intent.putExtra("conversation", (Conversation) row.tag);
            } else {
                intent = new Intent(getActivity(), (Class<?>) row.tag);
            }
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showConversations();
    }

    /**
     * A hide or show in a transaction does not call onResume, so showing the fragment again
     * refreshes the list here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showConversations();
        }
    }

    private void showConversations() {
        List<RowAdapter.Row> rows = new ArrayList<>();
        // The fixed rows have no time and no portrait, so they show default_header.
        rows.add(new RowAdapter.Row("通知", "已发送的通知", null, null, NoticeActivity.class));
        rows.add(new RowAdapter.Row("签到助手", "签到消息", null, null, ReceActivity.class));
        ChatManager chatManager = ChatManagerHolder.gChatManager;
        for (Conversation conversation : chatManager.getConversationList()) {
            // The row's text and time come from each conversation's last message.
            Message last = chatManager.getLastMessage(conversation);
            // Only single chats get a portrait; groups pass null and show default_header.
            String portrait = conversation.type == Conversation.ConversationType.Single
                    ? chatManager.getUserInfo(conversation.target).getPortrait() : null;
            rows.add(new RowAdapter.Row(ConversationActivity.titleOf(conversation), last.content.getContent(),
                    TimeUtils.getMsgFormatTime(String.valueOf(last.serverTime)), portrait, conversation));
        }
        // The list is rebuilt in full each time, so rows always match the client's current
        // conversation list.
        adapter.setRows(rows);
    }
}
