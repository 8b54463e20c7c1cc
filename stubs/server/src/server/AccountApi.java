package server;

import com.google.gson.JsonObject;

/** Sign-in and the teacher's account: the school's login and the chat server's login. */
public class AccountApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
        Data data = server.data;
        server.route("apiTeacher/login2/doLogin", r -> {
            JsonObject teacher = data.first("teachers", "loginid", r.get("loginid"));
            if (teacher == null || !Data.text(teacher, "password").equals(r.get("password"))) {
                return Json.obj("code", 0, "msg", "用户名或密码错误");
            }
            JsonObject school = data.first("schools", "comid", Data.text(teacher, "comid"));
            JsonObject grade = data.first("classes", "classid", Data.text(teacher, "classid"));
            JsonObject user = Json.pick(teacher, "classid", "comid", "uid", "uname", "popedom", "password", "imageurl");
            user.addProperty("classname", Data.text(grade, "classname"));
            user.addProperty("ComName", Data.text(school, "ComName"));
            user.addProperty("batch_id", Data.text(school, "batch_id"));
            return Json.obj("code", 1, "msg", "登录成功", "data", user);
        });
        server.route("user/login", r -> {
            JsonObject teacher = data.first("teachers", "loginid", r.get("mobile"));
            if (teacher == null || !Data.text(teacher, "classid").equals(r.get("classid"))
                    || r.get("clientId").isEmpty()) {
                return Json.obj("code", 9, "message", "用户不存在");
            }
            String userId = Data.text(teacher, "chat_uid");
            JsonObject result = Json.obj("userId", userId, "token", "token-" + userId + "-" + r.get("clientId"),
                    "groups", Json.arr(data.where("groups", "comid", Data.text(teacher, "comid"))));
            return Json.obj("code", 0, "message", "success", "result", result);
        });
    }
}
