// Stand-in for the Wildfire IM client library's ChatManager: no server; keeps the signed-in user,
// the known users and groups, and every conversation with its messages in memory.
package cn.wildfirechat.remote;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;

public class ChatManager {
    private final String clientId;
    private String userId;
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, GroupInfo> groups = new HashMap<>();
    private final Map<Conversation, List<Message>> messages = new HashMap<>();

    public ChatManager(Context context) {
        // The client id identifies this install, so it is made once and kept.
        SharedPreferences sp = context.getSharedPreferences("wildfirechat", Context.MODE_PRIVATE);
        String id = sp.getString("clientId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("clientId", id).apply();
        }
        clientId = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void connect(String userId, String token) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** The known user, or a new one that has only its id. */
    public UserInfo getUserInfo(String uid) {
        UserInfo info = users.get(uid);
        if (info == null) {
            info = new UserInfo();
            info.uid = uid;
            users.put(uid, info);
        }
        return info;
    }

    public void putUserInfo(UserInfo info) {
        users.put(info.uid, info);
    }

    public GroupInfo getGroupInfo(String groupId) {
        return groups.get(groupId);
    }

    public void putGroupInfo(GroupInfo info) {
        groups.put(info.target, info);
    }

    public GroupInfo createGroup(String name, List<String> members) {
        GroupInfo info = new GroupInfo();
        info.target = UUID.randomUUID().toString();
        info.name = name;
        info.members = new ArrayList<>(members);
        info.members.add(userId);
        putGroupInfo(info);
        return info;
    }

    /** Conversations that have messages, the latest first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(messages.keySet());
        Collections.sort(list, (a, b) -> Long.compare(getLastMessage(b).serverTime, getLastMessage(a).serverTime));
        return list;
    }

    public List<Message> getMessages(Conversation conversation) {
        List<Message> list = messages.get(conversation);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public Message getLastMessage(Conversation conversation) {
        List<Message> list = messages.get(conversation);
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public Message sendMessage(Conversation conversation, TextMessageContent content) {
        Message message = new Message();
        message.conversation = conversation;
        message.sender = userId;
        message.content = content;
        message.serverTime = System.currentTimeMillis();
        List<Message> list = messages.get(conversation);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(conversation, list);
        }
        list.add(message);
        return message;
    }
}
