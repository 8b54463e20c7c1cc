package server;

import com.google.gson.JsonObject;

import java.util.List;

/** Notices sent to parents and the sign-in helper's messages. */
public class NoticeApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
        Data data = server.data;
        server.route("apiTeacher/other/sendMessage", r -> {
            if (r.get("rid").isEmpty()) {
                return NewsApi.result(0, "请选择发送人员");
            }
            if (r.get("title").trim().isEmpty() || r.get("content").trim().isEmpty()) {
                return NewsApi.result(0, "标题和内容不能为空");
            }
            JsonObject teacher = data.first("teachers", "uid", r.get("sid"));
            data.insert("notices", "mid", Json.obj("sid", r.get("sid"), "sname", r.get("sname"), "rid", r.get("rid"),
                    "type", r.get("type"), "comid", r.get("comid"), "classid", r.get("classid"),
                    "title", r.get("title"), "content", r.get("content"), "add_time", NewsApi.now(),
                    "imageurl", teacher == null ? "" : Data.text(teacher, "imageurl")));
            return NewsApi.result(1, "发送成功");
        });
        server.route("apiTeacher/tc/overSendMessageList", r -> NewsApi.list(sent(data, r), "mid", r,
                "mid", "title", "content", "add_time"));
        server.route("apiTeacher/other/messageList", r -> "1".equals(r.get("type"))
                ? NewsApi.list(data.rows("signins", row -> Data.text(row, "comid").equals(r.get("comid"))
                && Data.text(row, "classid").equals(r.get("classid"))), "mid", r,
                "mid", "title", "sname", "add_time", "content", "imageurl")
                : NewsApi.list(sent(data, r), "mid", r, "mid", "title", "sname", "add_time", "content", "imageurl"));
        server.route("apiTeacher/tc/editOverSendMessage", r -> {
            JsonObject notice = data.first("notices", "mid", r.get("mid"));
            if (notice == null) {
                return NewsApi.result(0, "通知不存在");
            }
            if (r.get("title").trim().isEmpty() || r.get("content").trim().isEmpty()) {
                return NewsApi.result(0, "标题和内容不能为空");
            }
            notice.addProperty("title", r.get("title"));
            notice.addProperty("content", r.get("content"));
            return NewsApi.result(1, "修改成功");
        });
        server.route("apiTeacher/tc/delOverSendMessage", r -> data.delete("notices", "mid", r.get("mid")) > 0
                ? NewsApi.result(1, "删除成功") : NewsApi.result(0, "通知不存在"));
    }

    /** The notices the teacher (uid) sent in the school (comid). */
    private static List<JsonObject> sent(Data data, Request r) {
        return data.rows("notices", row -> Data.text(row, "sid").equals(r.get("uid"))
                && Data.text(row, "comid").equals(r.get("comid")));
    }
}
