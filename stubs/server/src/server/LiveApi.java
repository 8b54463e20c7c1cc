package server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Live classes: each teacher's channel (its push address "tui" and play address "bo", its type and whether it is live
 * now). The streams themselves go through an outside media server that is not here.
 */
public class LiveApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
        Data data = server.data;
        server.route("zhibo/zhiboshow", r -> {
            List<String> types = Arrays.asList(r.get("type").split(","));
            List<JsonObject> live = data.rows("live_channels", c -> Data.text(c, "comid").equals(r.get("comid"))
                    && "1".equals(Data.text(c, "living")) && types.contains(Data.text(c, "type")));
            if (live.isEmpty()) {
                return Json.obj("code", "0", "msg", "暂无直播");
            }
            for (int i = 0; i < live.size(); i++) {
                JsonObject row = Json.pick(live.get(i), "uid", "comid", "classid", "type", "bo");
                JsonObject teacher = data.first("teachers", "uid", Data.text(row, "uid"));
                JsonObject grade = data.first("classes", "classid", Data.text(row, "classid"));
                row.addProperty("uname", teacher == null ? "" : Data.text(teacher, "uname"));
                row.addProperty("imageurl", teacher == null ? "" : Data.text(teacher, "imageurl"));
                row.addProperty("classname", grade == null ? "" : Data.text(grade, "classname"));
                live.set(i, row);
            }
            return Json.obj("code", "1", "msg", "获取成功", "data", Json.arr(live));
        });
        server.route("zhibo/index", r -> {
            JsonObject channel = data.first("live_channels", "uid", r.get("uid"));
            if (channel == null || !Data.text(channel, "comid").equals(r.get("comid"))) {
                return Json.obj("code", "0", "msg", "暂无推流地址");
            }
            return Json.obj("code", "1", "msg", "获取成功", "data", Json.obj("tui", Data.text(channel, "tui")));
        });
    }
}
