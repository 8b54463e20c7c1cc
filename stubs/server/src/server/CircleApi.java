package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The class circle: posts, likes, comments and reminders. Every call but the post upload carries timestamp and
 * sign = md5("timestamp=" + timestamp + "&key=" + KEY); a call whose sign does not match is refused.
 */
public class CircleApi implements StubServer.Module {
    static final String KEY = "kindergarten-teacher-app";
    private static final int PAGE_SIZE = 5;

    private StubServer server;
    private Data data;

    @Override
    public void register(StubServer server) {
        this.server = server;
        this.data = server.data;
        signed("moments/getMomentsList", r -> {
            List<JsonObject> posts = data.rows("circle_posts", p -> Data.text(p, "comid").equals(r.get("comid"))
                    && Data.text(p, "classid").equals(r.get("classid")));
            posts.sort(Comparator.comparingLong((JsonObject p) -> Long.parseLong(Data.text(p, "add_time"))).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject post : Data.page(posts, r.getInt("page", 1), PAGE_SIZE)) {
                list.add(item(post, r.get("uid")));
            }
            return Json.obj("code", "1", "msg", "获取成功", "data",
                    Json.obj("list", list, "total", String.valueOf(posts.size()), "page_size", String.valueOf(PAGE_SIZE)));
        });
        signed("remind/getMomentsByid", r -> {
            JsonObject post = post(r);
            return post == null ? Json.obj("code", "0", "msg", "动态不存在")
                    : Json.obj("code", "1", "msg", "获取成功", "data", item(post, ""));
        });
        signed("like/addLike", r -> {
            JsonObject post = post(r);
            if (post == null || liked(post, r.get("uid"))) {
                return Json.obj("code", 0, "msg", post == null ? "动态不存在" : "已经点过赞了");
            }
            data.insert("circle_likes", "id", Json.obj("classquanid", r.get("classquanid"), "uid", r.get("uid")));
            remind(post, Data.text(post, "uid"), r.get("uid"), "", "1", "");
            return Json.obj("code", 1, "msg", "点赞成功");
        });
        signed("like/delLike", r -> {
            String id = r.get("classquanid");
            int gone = data.table("circle_likes").size();
            data.table("circle_likes").remove(first("circle_likes", id, r.get("uid")));
            data.table("circle_reminds").remove(first("circle_reminds", id, r.get("uid")));
            return gone == data.table("circle_likes").size() ? Json.obj("code", 0, "msg", "还没有点赞")
                    : Json.obj("code", 1, "msg", "取消成功");
        });
        signed("comment/addComment", r -> {
            JsonObject post = post(r);
            if (post == null || r.get("content").trim().isEmpty()) {
                return Json.obj("code", "0", "msg", post == null ? "动态不存在" : "评论不能为空");
            }
            JsonObject comment = data.insert("circle_comments", "id", Json.obj("classquanid", r.get("classquanid"),
                    "uid", r.get("uid"), "to_uid", r.get("to_uid"), "content", r.get("content"),
                    "addtime", String.valueOf(System.currentTimeMillis() / 1000)));
            String id = Data.text(comment, "id");
            remind(post, Data.text(post, "uid"), r.get("uid"), id, "0", r.get("content"));
            if (!r.get("to_uid").equals(Data.text(post, "uid"))) {
                remind(post, r.get("to_uid"), r.get("uid"), id, "0", r.get("content"));
            }
            JsonObject reply = comment(comment);
            reply.addProperty("to_uid", r.get("to_uid"));
            reply.addProperty("uname", name(r.get("uid")));
            reply.addProperty("addtime", Data.text(comment, "addtime"));
            return Json.obj("code", "1", "msg", "评论成功", "data", reply);
        });
        signed("comment/delComment", r -> {
            JsonObject comment = data.first("circle_comments", "id", r.get("id"));
            if (comment == null || !Data.text(comment, "uid").equals(r.get("uid"))
                    || !Data.text(comment, "classquanid").equals(r.get("classquanid"))) {
                return Json.obj("code", 0, "msg", "只能删除自己的评论");
            }
            data.delete("circle_comments", "id", r.get("id"));
            data.delete("circle_reminds", "comment_id", r.get("id"));
            return Json.obj("code", 1, "msg", "删除成功");
        });
        signed("moments/delMoment", r -> {
            JsonObject post = post(r);
            if (post == null || !Data.text(post, "uid").equals(r.get("uid"))) {
                return Json.obj("code", 0, "msg", "只能删除自己的动态");
            }
            for (String table : new String[] {"circle_posts", "circle_likes", "circle_comments", "circle_reminds"}) {
                data.delete(table, "classquanid", r.get("classquanid"));
            }
            return Json.obj("code", 1, "msg", "删除成功");
        });
        signed("remind/getRemindNum", r -> {
            List<JsonObject> unread = unread(r);
            String image = unread.isEmpty() ? "" : avatar(Data.text(unread.get(unread.size() - 1), "from_uid"));
            return Json.obj("code", "1", "msg", "获取成功", "data", Json.obj("num", unread.size(), "imageurl", image));
        });
        signed("remind/getRemindList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject remind : unread(r)) {
                String from = Data.text(remind, "from_uid");
                list.add(Json.obj("classquan_id", Data.text(remind, "classquanid"), "user_id", from,
                        "comment_id", Data.text(remind, "comment_id"), "imageurl", avatar(from), "uname", name(from),
                        "like", Data.text(remind, "like"), "comment", Data.text(remind, "comment")));
            }
            return Json.obj("code", "1", "msg", "获取成功", "data", list);
        });
        signed("remind/remindRefresh", r -> {
            for (JsonObject remind : unread(r)) {
                remind.addProperty("read", "1");
            }
            return Json.obj("code", 1, "msg", "已读");
        });
        server.route("moments/addMoments", r -> {
            List<Request.Upload> photos = r.files.stream().filter(f -> f.field.equals("photo[]")).collect(Collectors.toList());
            Request.Upload video = r.files.stream().filter(f -> f.field.equals("video")).findFirst().orElse(null);
            Request.Upload preview = r.files.stream().filter(f -> f.field.equals("preview")).findFirst().orElse(null);
            if (r.get("content").trim().isEmpty() && photos.isEmpty() && video == null) {
                return Json.obj("code", 0, "msg", "请输入内容或选择图片");
            }
            JsonArray photo = new JsonArray();
            photos.forEach(f -> photo.add(data.saveUpload(f.fileName, f.bytes)));
            JsonArray videos = new JsonArray();
            if (video != null) {
                videos.add(Json.obj("picurl", data.saveUpload(video.fileName, video.bytes),
                        "preview", preview == null ? "" : data.saveUpload(preview.fileName, preview.bytes)));
            }
            data.insert("circle_posts", "classquanid", Json.obj("comid", r.get("comid"), "classid", r.get("classid"),
                    "uid", r.get("uid"), "type", r.get("type"), "content", r.get("content"),
                    "add_time", String.valueOf(System.currentTimeMillis() / 1000), "photo", photo, "video", videos));
            return Json.obj("code", 1, "msg", "发布成功");
        });
    }

    /** Registers a route that answers only calls whose sign matches their timestamp. */
    private void signed(String path, StubServer.Route route) {
        server.route(path, r -> r.get("timestamp").isEmpty() || !r.get("sign").equals(sign(r.get("timestamp")))
                ? Json.obj("code", 0, "msg", "签名错误") : route.handle(r));
    }

    static String sign(String timestamp) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(("timestamp=" + timestamp + "&key=" + KEY).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject post(Request r) {
        JsonObject post = data.first("circle_posts", "classquanid", r.get("classquanid"));
        return post != null && Data.text(post, "comid").equals(r.get("comid")) ? post : null;
    }

    /** A post as the app reads it, with is_like for the given user. */
    private JsonObject item(JsonObject post, String uid) {
        String id = Data.text(post, "classquanid");
        String author = Data.text(post, "uid");
        JsonObject item = Json.pick(post, "classquanid", "type", "content", "add_time", "uid");
        item.addProperty("name", name(author));
        item.addProperty("image", avatar(author));
        JsonArray photo = new JsonArray();
        post.getAsJsonArray("photo").forEach(p -> photo.add(url(p.getAsString())));
        item.add("photo", photo);
        JsonArray video = new JsonArray();
        for (JsonElement v : post.getAsJsonArray("video")) {
            JsonObject each = v.getAsJsonObject();
            video.add(Json.obj("picurl", url(Data.text(each, "picurl")), "preview", url(Data.text(each, "preview"))));
        }
        item.add("video", video);
        JsonArray like = new JsonArray();
        data.where("circle_likes", "classquanid", id).forEach(l -> like.add(name(Data.text(l, "uid"))));
        item.add("like", like);
        item.addProperty("is_like", liked(post, uid) ? "1" : "0");
        JsonArray comments = new JsonArray();
        data.where("circle_comments", "classquanid", id).forEach(c -> comments.add(comment(c)));
        item.add("comment", comments);
        return item;
    }

    private JsonObject comment(JsonObject c) {
        String to = Data.text(c, "to_uid");
        return Json.obj("id", Data.text(c, "id"), "uid", Data.text(c, "uid"), "from_name", name(Data.text(c, "uid")),
                "to_name", to.isEmpty() ? "" : name(to), "content", Data.text(c, "content"));
    }

    private boolean liked(JsonObject post, String uid) {
        return first("circle_likes", Data.text(post, "classquanid"), uid) != null;
    }

    /** The first like (or like reminder) of the post by the user, or null. */
    private JsonObject first(String table, String classquanid, String uid) {
        String field = table.equals("circle_likes") ? "uid" : "from_uid";
        return data.rows(table, row -> Data.text(row, "classquanid").equals(classquanid)
                && Data.text(row, field).equals(uid) && !Data.text(row, "like").equals("0"))
                .stream().findFirst().orElse(null);
    }

    /** Tells a user (not the one who acted) of a like or comment on a post. */
    private void remind(JsonObject post, String userid, String from, String commentId, String like, String comment) {
        if (!userid.isEmpty() && !userid.equals(from)) {
            data.insert("circle_reminds", "id", Json.obj("comid", Data.text(post, "comid"), "userid", userid,
                    "from_uid", from, "classquanid", Data.text(post, "classquanid"), "comment_id", commentId,
                    "like", like, "comment", comment, "read", "0"));
        }
    }

    private List<JsonObject> unread(Request r) {
        return data.rows("circle_reminds", m -> Data.text(m, "comid").equals(r.get("comid"))
                && Data.text(m, "userid").equals(r.get("userid")) && Data.text(m, "read").equals("0"));
    }

    private JsonObject user(String uid) {
        JsonObject teacher = data.first("teachers", "uid", uid);
        return teacher != null ? teacher : data.first("circle_parents", "uid", uid);
    }

    private String name(String uid) {
        JsonObject user = user(uid);
        return user == null ? "" : Data.text(user, "uname");
    }

    private String avatar(String uid) {
        JsonObject user = user(uid);
        return user == null ? "" : url(Data.text(user, "imageurl"));
    }

    /** A stored file path as an address of this server; full addresses and "" stay. */
    private String url(String path) {
        return path.isEmpty() || path.contains("://") ? path : server.url() + path;
    }
}
