package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Class photo albums and children's faces (the attendance host's face registration too). */
public class AlbumApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
        Data data = server.data;
        // The class's albums, newest first: each with its photo count and its first photo as cover.
        server.route("apiTeacher/tcPhoto/index", r -> {
            List<JsonObject> albums = data.rows("albums", a -> r.get("classid").equals(Data.text(a, "classid"))
                    && r.get("comid").equals(Data.text(a, "comid")));
            albums.sort((a, b) -> Integer.parseInt(Data.text(b, "id")) - Integer.parseInt(Data.text(a, "id")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject album : Data.page(albums, r.getInt("page", 1), FoodApi.PAGE_SIZE)) {
                List<JsonObject> photos = data.where("photos", "albumid", Data.text(album, "id"));
                JsonObject row = Json.pick(album, "id", "title", "addtime");
                row.addProperty("sumcount", String.valueOf(photos.size()));
                row.addProperty("photourl", photos.isEmpty() ? "" : url(server, photos.get(0)));
                list.add(row);
            }
            return Json.obj("code", 1, "msg", "ok", "data", Json.obj("list", Json.arr(list)));
        });
        server.route("apiTeacher/tcPhoto/createPhoto", r -> {
            if (r.get("title").trim().isEmpty()) {
                return Json.obj("code", 0, "msg", "请输入相册名称");
            }
            data.insert("albums", "id", Json.obj("comid", r.get("comid"), "classid", r.get("classid"),
                    "title", r.get("title").trim(), "addman", r.get("addman"), "addtime", now()));
            return Json.obj("code", 1, "msg", "创建成功");
        });
        server.route("apiTeacher/tcPhoto/delPhotoAlbum", r -> {
            if (data.delete("albums", "id", r.get("id")) == 0) {
                return Json.obj("code", 0, "msg", "相册不存在");
            }
            data.delete("photos", "albumid", r.get("id"));
            return Json.obj("code", 1, "msg", "删除成功");
        });
        // An album's photos, newest first.
        server.route("apiTeacher/tcPhoto/detail", r -> {
            if (data.first("albums", "id", r.get("id")) == null) {
                return Json.obj("code", 0, "msg", "相册不存在");
            }
            List<JsonObject> photos = data.where("photos", "albumid", r.get("id"));
            photos.sort((a, b) -> Integer.parseInt(Data.text(b, "nid")) - Integer.parseInt(Data.text(a, "nid")));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject photo : Data.page(photos, r.getInt("page", 1), FoodApi.PAGE_SIZE)) {
                list.add(Json.obj("nid", Data.text(photo, "nid"), "photourl", url(server, photo)));
            }
            return Json.obj("code", 1, "msg", "ok", "data", Json.obj("list", Json.arr(list)));
        });
        server.route("apiTeacher/tcPhoto/uploadFile", r -> {
            if (data.first("albums", "id", r.get("id")) == null || r.files.isEmpty()) {
                return Json.obj("code", 0, "msg", "上传失败");
            }
            for (Request.Upload file : r.files) {
                data.insert("photos", "nid", Json.obj("albumid", r.get("id"), "lastman", r.get("lastman"),
                        "photourl", data.saveUpload(file.fileName, file.bytes), "addtime", now()));
            }
            return Json.obj("code", 1, "msg", "上传成功");
        });
        // nid is a comma-separated list of photo ids.
        server.route("apiTeacher/tcPhoto/delPhoto", r -> {
            int gone = 0;
            for (String nid : Arrays.asList(r.get("nid").split(","))) {
                gone += nid.trim().isEmpty() ? 0 : data.delete("photos", "nid", nid.trim());
            }
            return gone == 0 ? Json.obj("code", 0, "msg", "删除照片失败") : Json.obj("code", 1, "msg", "删除成功");
        });
        // The class's children, each with its registered face (person_id) or "0".
        server.route("apiTeacher/tc/babyList", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject child : data.where("children", "classid", r.get("classid"))) {
                JsonObject face = data.first("faces", "babyid", Data.text(child, "babyid"));
                list.add(Json.obj("uid", Data.text(child, "babyid"), "babyname", Data.text(child, "babyname"),
                        "loginid", Data.text(child, "loginid"), "classid", Data.text(child, "classid"),
                        "comid", Data.text(child, "comid"), "person_id", face == null ? "0" : Data.text(face, "person_id")));
            }
            return Json.obj("code", 1, "msg", "ok", "data", Json.arr(list));
        });
        // The attendance host's face registration (its base path is api/): a child's face photo.
        server.route("api/mj/createPersonApp", r -> {
            JsonObject child = data.first("children", "babyid", r.get("babyid"));
            Request.Upload face = r.files.stream().filter(f -> f.field.equals("face")).findFirst().orElse(null);
            if (child == null || face == null || face.bytes.length == 0) {
                return Json.obj("code", 0, "msg", "注册失败");
            }
            if (data.first("faces", "babyid", r.get("babyid")) != null) {
                return Json.obj("code", 0, "msg", "1009");
            }
            data.insert("faces", "person_id", Json.obj("babyid", r.get("babyid"), "comid", r.get("comid"),
                    "classid", r.get("classid"), "loginid", r.get("loginid"), "person_name", r.get("person_name"),
                    "person_code", r.get("person_code"), "type", r.get("type"), "photourl", data.saveUpload(face.fileName, face.bytes)));
            return Json.obj("code", 1, "msg", "注册成功");
        });
    }

    /** A photo's address as the app loads it. */
    private static String url(StubServer server, JsonObject photo) {
        return server.url() + Data.text(photo, "photourl");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
