package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** The chat app server: a teacher's contacts, grouped as the contact list shows them; any chat user's info. */
public class ChatApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
        Data data = server.data;
        server.route("user/findFriendsByUid", r -> {
            JsonObject me = data.first("teachers", "chat_uid", r.get("uid"));
            if (me == null) {
                return Json.obj("code", 1, "message", "用户不存在", "data", new JsonArray());
            }
            String name = r.get("name");
            JsonArray groups = new JsonArray();
            groups.add(group("园长列表", data.rows("teachers", t -> colleague(me, t) && "1".equals(Data.text(t, "popedom"))
                    && matches(Data.text(t, "uname"), name))));
            groups.add(group("教师列表", data.rows("teachers", t -> colleague(me, t) && !"1".equals(Data.text(t, "popedom"))
                    && matches(Data.text(t, "uname"), name))));
            groups.add(group("家长列表", data.rows("parents", p -> Data.text(me, "classid").equals(Data.text(p, "classid"))
                    && matches(Data.text(p, "uname"), name))));
            return Json.obj("code", 0, "message", "success", "data", groups);
        });
        // A chat user (a teacher or a parent) by chat id, as the chat client keeps it.
        server.route("im/userInfo", r -> {
            JsonObject person = data.first("teachers", "chat_uid", r.get("uid"));
            person = person != null ? person : data.first("parents", "chat_uid", r.get("uid"));
            return person == null ? Json.obj("code", 1, "message", "用户不存在") : user(person);
        });
    }

    private static boolean colleague(JsonObject me, JsonObject teacher) {
        return Data.text(me, "comid").equals(Data.text(teacher, "comid")) && teacher != me;
    }

    private static boolean matches(String userName, String search) {
        return search.isEmpty() || userName.contains(search);
    }

    private static JsonObject group(String title, List<JsonObject> people) {
        JsonArray users = new JsonArray();
        for (JsonObject person : people) {
            users.add(user(person));
        }
        return Json.obj("title", title, "users", users);
    }

    private static JsonObject user(JsonObject person) {
        return Json.obj("uid", Data.text(person, "chat_uid"), "name", Data.text(person, "uname"),
                "displayName", Data.text(person, "uname"), "portrait", Data.text(person, "imageurl"),
                "gender", Data.text(person, "sex").isEmpty() ? "0" : Data.text(person, "sex"),
                "mobile", Data.text(person, "loginid"));
    }
}
