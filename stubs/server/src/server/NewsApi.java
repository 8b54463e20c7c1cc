package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** School news, class news and teaching content: lists, details, likes, comments and deletes. */
public class NewsApi implements StubServer.Module {
    static final int PAGE_SIZE = 10;

    /** One kind of item: its table, id field, like type, comment type and the fields its list shows. */
    static final class Kind {
        final String table;
        final String idField;
        final String zanType;
        final String infotype;
        final String[] listFields;

        Kind(String table, String idField, String zanType, String infotype, String... listFields) {
            this.table = table;
            this.idField = idField;
            this.zanType = zanType;
            this.infotype = infotype;
            this.listFields = listFields;
        }
    }

    static final Kind COMNEWS = new Kind("comnews", "nid", "5", "Com_News", "nid", "title", "addTime", "lastMan");
    static final Kind CLASSNEWS = new Kind("classnews", "id", "3", "Class_News",
            "id", "title", "teaname", "addtime", "lasttime", "teaid");
    static final Kind JIAOXUE = new Kind("jiaoxue", "id", "4", "Class_JiaoXue",
            "id", "title", "teaname", "addtime", "lasttime", "teaid");
    private static final Kind[] KINDS = {COMNEWS, CLASSNEWS, JIAOXUE};

    @Override
    public void register(StubServer server) {
        Data data = server.data;
        server.route("apiTeacher/tc/comnews", r -> list(data.where("comnews", "comid", r.get("comid")),
                COMNEWS.idField, r, COMNEWS.listFields));
        server.route("apiTeacher/tc/classNews", r -> list(classRows(data, "classnews", r), "id", r,
                CLASSNEWS.listFields));
        server.route("apiTeacher/tc/jiaoxue", r -> list(classRows(data, "jiaoxue", r), "id", r, JIAOXUE.listFields));
        server.route("apiTeacher/tc/comnewsDetail", r -> detail(server, COMNEWS, r.get("id")));
        server.route("apiTeacher/tc/classNewsDetail", r -> detail(server, CLASSNEWS, r.get("id")));
        server.route("apiTeacher/tc/jiaoxueDetail", r -> detail(server, JIAOXUE, r.get("id")));
        server.route("apiTeacher/tc/delComNews", r -> delete(data, COMNEWS, r.get("id")));
        server.route("apiTeacher/tc/delClassNews", r -> delete(data, CLASSNEWS, r.get("id")));
        server.route("apiTeacher/tc/delClassJiaoXue", r -> delete(data, JIAOXUE, r.get("id")));

        server.route("apiTeacher/tc/zan", r -> {
            List<JsonObject> likes = likes(data, r.get("type"), r.get("id"));
            JsonArray list = new JsonArray();
            for (JsonObject like : likes) {
                list.add(Json.pick(like, "uid", "imageurl"));
            }
            return Json.obj("code", 1, "msg", "获取成功", "data", Json.obj("total", likes.size(), "list", list));
        });
        server.route("apiTeacher/tc/addZan", r -> {
            Kind kind = kindOf(r.get("type"), null);
            if (kind == null || data.first(kind.table, kind.idField, r.get("id")) == null) {
                return result(0, "内容不存在");
            }
            String id = r.get("id");
            String uid = r.get("uid");
            if (likes(data, kind.zanType, id).stream().anyMatch(like -> uid.equals(Data.text(like, "uid")))) {
                return result(0, "已经点过赞了");
            }
            JsonObject teacher = data.first("teachers", "uid", uid);
            data.insert("newslikes", "zid", Json.obj("infoid", id, "type", kind.zanType, "uid", uid,
                    "uname", r.get("uname"), "imageurl", teacher == null ? "" : Data.text(teacher, "imageurl")));
            return result(1, "点赞成功");
        });
        server.route("apiTeacher/tc/delZan", r -> {
            String id = r.get("id");
            String uid = r.get("uid");
            int gone = 0;
            for (JsonObject like : likes(data, r.get("type"), id)) {
                if (uid.equals(Data.text(like, "uid"))) {
                    gone += data.delete("newslikes", "zid", Data.text(like, "zid"));
                }
            }
            return gone > 0 ? result(1, "取消成功") : result(0, "还没有点赞");
        });

        server.route("apiTeacher/tc/commentList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject comment : comments(data, r.get("infotype"), r.get("infoid"))) {
                list.add(Json.pick(comment, "id", "imageurl", "commentuname", "content"));
            }
            return Json.obj("code", 1, "msg", "获取成功", "data", Json.obj("list", list));
        });
        server.route("apiTeacher/tc/comment", r -> {
            Kind kind = kindOf(null, r.get("infotype"));
            if (kind == null || data.first(kind.table, kind.idField, r.get("infoid")) == null) {
                return result(0, "内容不存在");
            }
            if (r.get("content").trim().isEmpty()) {
                return result(0, "请输入评论内容");
            }
            JsonObject teacher = r.get("commentuid").isEmpty()
                    ? data.rows("teachers", t -> Data.text(t, "comid").equals(r.get("comid"))
                    && Data.text(t, "uname").equals(r.get("commentuname"))).stream().findFirst().orElse(null)
                    : data.first("teachers", "uid", r.get("commentuid"));
            data.insert("newscomments", "id", Json.obj("infoid", r.get("infoid"), "infotype", kind.infotype,
                    "comid", r.get("comid"), "content", r.get("content"), "commentuname", r.get("commentuname"),
                    "commentuid", r.get("commentuid"), "commentutype", r.get("commentutype"),
                    "imageurl", teacher == null ? "" : Data.text(teacher, "imageurl"), "addtime", now()));
            return result(1, "评论成功");
        });
        server.route("apiTeacher/tc/delComment", r -> data.delete("newscomments", "id", r.get("id")) > 0
                ? result(1, "删除成功") : result(0, "评论不存在"));
    }

    /** The rows of a class's table: the school's and the class's. */
    private static List<JsonObject> classRows(Data data, String table, Request r) {
        return data.rows(table, row -> Data.text(row, "comid").equals(r.get("comid"))
                && Data.text(row, "classid").equals(r.get("classid")));
    }

    /** One page (the request's "page", from 1) of the rows, newest (highest id) first, with the given fields. */
    static JsonObject list(List<JsonObject> rows, String idField, Request r, String... fields) {
        rows.sort((a, b) -> Integer.compare(number(b, idField), number(a, idField)));
        JsonArray list = new JsonArray();
        for (JsonObject row : Data.page(rows, r.getInt("page", 1), PAGE_SIZE)) {
            list.add(Json.pick(row, fields));
        }
        return Json.obj("code", 1, "msg", "获取成功", "data", Json.obj("list", list));
    }

    private static int number(JsonObject row, String field) {
        try {
            return Integer.parseInt(Data.text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject detail(StubServer server, Kind kind, String id) {
        JsonObject row = server.data.first(kind.table, kind.idField, id);
        if (row == null) {
            return result(0, "内容不存在");
        }
        if (!row.has("page")) {
            String title = Data.text(row, "title").replace("&", "&amp;").replace("<", "&lt;");
            String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3>" + Data.text(row, "content") + "</body></html>";
            row.addProperty("page", server.data.saveUpload(kind.table + "-" + id + ".html",
                    html.getBytes(StandardCharsets.UTF_8)));
        }
        JsonObject detail = Json.pick(row, "title", "content");
        detail.addProperty("url", server.url() + Data.text(row, "page"));
        return Json.obj("code", 1, "msg", "获取成功", "data", detail);
    }

    private static JsonObject delete(Data data, Kind kind, String id) {
        if (data.delete(kind.table, kind.idField, id) == 0) {
            return result(0, "内容不存在");
        }
        for (JsonObject like : likes(data, kind.zanType, id)) {
            data.delete("newslikes", "zid", Data.text(like, "zid"));
        }
        for (JsonObject comment : comments(data, kind.infotype, id)) {
            data.delete("newscomments", "id", Data.text(comment, "id"));
        }
        return result(1, "删除成功");
    }

    private static List<JsonObject> likes(Data data, String type, String id) {
        return data.rows("newslikes", like -> Data.text(like, "type").equals(type) && Data.text(like, "infoid").equals(id));
    }

    private static List<JsonObject> comments(Data data, String infotype, String id) {
        return data.rows("newscomments", c -> Data.text(c, "infotype").equals(infotype) && Data.text(c, "infoid").equals(id));
    }

    private static Kind kindOf(String zanType, String infotype) {
        for (Kind kind : KINDS) {
            if (kind.zanType.equals(zanType) || kind.infotype.equals(infotype)) {
                return kind;
            }
        }
        return null;
    }

    static JsonObject result(int code, String msg) {
        return Json.obj("code", code, "msg", msg);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
