package server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

/** Parents' exhortations: a class's list, a page at a time, newest first, and each one's state (0 new, 1 confirmed, 2 done). */
public class ExhortApi implements StubServer.Module {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(StubServer server) {
        Data data = server.data;
        server.route("apiTeacher/exhort/getExhostList", r -> {
            List<JsonObject> rows = data.where("exhorts", "classid", r.get("classid"));
            rows.sort(Comparator.comparing((JsonObject row) -> Data.text(row, "addtime")).reversed());
            List<JsonObject> page = Data.page(rows, r.getInt("page", 1), PAGE_SIZE);
            if (page.isEmpty()) {
                return Json.obj("code", 0, "msg", "暂无数据");
            }
            return Json.obj("code", 1, "msg", "获取成功", "data", Json.obj("list", Json.arr(page)));
        });
        server.route("apiTeacher/exhort/updateExstatue", r -> {
            JsonObject row = data.first("exhorts", "exid", r.get("exid"));
            if (row == null) {
                return Json.obj("code", 0, "msg", "叮嘱不存在");
            }
            row.addProperty("exstate", r.get("exstate"));
            row.addProperty("comfirmuid", r.get("comfirmuid"));
            row.addProperty("comfirmname", r.get("comfirmname"));
            return Json.obj("code", 1, "msg", "修改成功");
        });
    }
}
