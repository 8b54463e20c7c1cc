// Stand-in for the Wildfire IM client library's ChatManager: keeps the signed-in user, the known users and
// groups, and each connected user's conversations with their messages in memory; asks the chat server stand-in
// (at the server.url setting) for the users it does not know yet.
package cn.wildfirechat.remote;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
    /** Each connected user's conversations, by user id. */
    private final Map<String, Map<Conversation, List<Message>>> stores = new HashMap<>();
    private Map<Conversation, List<Message>> messages = new HashMap<>();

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
        messages = stores.computeIfAbsent(userId, id -> new HashMap<>());
    }

    public String getUserId() {
        return userId;
    }

    /** The known user, else the chat server's, else a new one that has only its id. */
    public UserInfo getUserInfo(String uid) {
        UserInfo info = users.get(uid);
        if (info == null) {
            info = fetchUserInfo(uid);
            users.put(uid, info);
        }
        return info;
    }

    private static UserInfo fetchUserInfo(String uid) {
        String server = System.getProperty("server.url");
        if (server != null && !server.isEmpty()) {
            try (Reader reply = new InputStreamReader(new URL(server + "im/userInfo?uid="
                    + URLEncoder.encode(uid, "UTF-8")).openStream(), StandardCharsets.UTF_8)) {
                UserInfo info = new Gson().fromJson(reply, UserInfo.class);
                if (info != null && uid.equals(info.uid)) {
                    return info;
                }
            } catch (IOException e) {
                // the server is not reachable: the user stays known by its id
            }
        }
        UserInfo info = new UserInfo();
        info.uid = uid;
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
