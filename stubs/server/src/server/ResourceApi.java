package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Resources to watch and to hear: columns of column_type "1" (videos) and "2" (audio), and the resources of a
 * column, page by page; column_id -1 stands for every video column, -2 for every audio column.
 */
public class ResourceApi implements StubServer.Module {
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(StubServer server) {
        Data data = server.data;
        server.route("resource/columnshow", r -> {
            JsonArray columns = new JsonArray();
            data.where("resource_columns", "column_type", r.get("column_type"))
                    .forEach(c -> columns.add(Json.pick(c, "column_id", "column_name")));
            return Json.obj("code", 1, "msg", "获取成功", "data", columns);
        });
        server.route("resource/resourceshow", r -> {
            String column = r.get("column_id");
            String type = column.equals("-1") ? "1" : column.equals("-2") ? "2" : null;
            List<JsonObject> found = data.rows("resources", res -> {
                JsonObject own = data.first("resource_columns", "column_id", Data.text(res, "column_id"));
                return (type == null ? Data.text(res, "column_id").equals(column)
                        : own != null && Data.text(own, "column_type").equals(type))
                        && Data.text(res, "resource_name").contains(r.get("resource_name"));
            });
            JsonArray list = new JsonArray();
            for (JsonObject res : Data.page(found, r.getInt("page", 1), PAGE_SIZE)) {
                JsonObject row = Json.pick(res, "resource_name", "resource");
                row.addProperty("thumbnail", server.url() + Data.text(res, "thumbnail"));
                row.addProperty("play", server.url() + Data.text(res, "play"));
                list.add(row);
            }
            return Json.obj("code", 1, "msg", "获取成功", "data", Json.obj("list", list));
        });
    }
}
