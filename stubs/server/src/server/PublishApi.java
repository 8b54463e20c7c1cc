package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Publishing and editing teaching content and class news; the classes and children to send to. */
public class PublishApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
        Data data = server.data;
        server.route("apiTeacher/tc/gradeList", r -> {
            JsonArray classes = new JsonArray();
            for (JsonObject grade : data.where("classes", "comid", r.get("comid"))) {
                classes.add(Json.obj("classid", Integer.parseInt(Data.text(grade, "classid")),
                        "classname", Data.text(grade, "classname")));
            }
            return Json.obj("code", 1, "msg", "获取成功", "data", classes);
        });
        server.route("apiTeacher/tc/schoolmate", r -> {
            JsonArray classes = new JsonArray();
            for (JsonObject grade : data.where("classes", "comid", r.get("comid"))) {
                JsonArray babies = new JsonArray();
                for (JsonObject child : data.where("children", "classid", Data.text(grade, "classid"))) {
                    babies.add(Json.obj("uid", Data.text(child, "babyid"), "babyname", Data.text(child, "babyname"),
                            "imageurl", Data.text(child, "imageurl")));
                }
                classes.add(Json.obj("classname", Data.text(grade, "classname"), "classbaby", babies));
            }
            return Json.obj("code", 1, "msg", "获取成功", "data", classes);
        });
        server.route("apiTeacher/tc/uploadImg", r -> {
            String img = null;
            for (Request.Upload file : r.files) {
                String path = data.saveUpload(file.fileName, file.bytes);
                img = img == null ? server.url() + path : img;
            }
            return img == null ? NewsApi.result(0, "请选择图片")
                    : Json.obj("code", 1, "msg", "上传成功", "data", Json.obj("img", img));
        });
        server.route("apiTeacher/tc/addJiaoXue", r -> publish(data, "jiaoxue", r));
        server.route("apiTeacher/tc/addClassNews", r -> publish(data, "classnews", r));
        server.route("apiC/cc/editJiaoXue", r -> edit(data, "jiaoxue", r.get("id"), r));
        server.route("apiC/cc/editClassNews", r -> edit(data, "classnews", r.get("newid"), r));
    }

    private static JsonObject publish(Data data, String table, Request r) {
        JsonObject teacher = data.first("teachers", "uid", r.get("uid"));
        if (teacher == null) {
            return NewsApi.result(0, "用户不存在");
        }
        if (r.get("title").trim().isEmpty() || r.get("content").trim().isEmpty()) {
            return NewsApi.result(0, "标题和内容不能为空");
        }
        if (data.first("classes", "classid", r.get("classid")) == null) {
            return NewsApi.result(0, "请选择班级");
        }
        String now = NewsApi.now();
        data.insert(table, "id", Json.obj("comid", r.get("comid"), "classid", r.get("classid"),
                "title", r.get("title"), "content", r.get("content"), "teaid", r.get("uid"),
                "teaname", Data.text(teacher, "uname"), "lastman", r.get("lastman"), "showflag", r.get("showflag"),
                "iscomment", r.get("iscomment"), "addtime", now, "lasttime", now));
        return NewsApi.result(1, "发布成功");
    }

    private static JsonObject edit(Data data, String table, String id, Request r) {
        JsonObject row = data.first(table, "id", id);
        if (row == null) {
            return NewsApi.result(0, "内容不存在");
        }
        if (r.get("title").trim().isEmpty() || r.get("content").trim().isEmpty()) {
            return NewsApi.result(0, "标题和内容不能为空");
        }
        row.addProperty("title", r.get("title"));
        row.addProperty("content", r.get("content"));
        row.addProperty("lasttime", NewsApi.now());
        row.remove("page");
        return NewsApi.result(1, "修改成功");
    }
}
