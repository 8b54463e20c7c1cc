package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Children's arrivals, departures and leave. */
public class AttendanceApi implements StubServer.Module {
    @Override
    public void register(StubServer server) {
        Data data = server.data;
        // Today's list of the class: each child's arrival and departure times (or the not-yet text), today's leave.
        server.route("apiTeacher/other/kqList", r -> {
            String today = today();
            List<JsonObject> children = data.where("children", "classid", r.get("classid"));
            List<JsonObject> rows = new java.util.ArrayList<>();
            int notArrived = 0;
            int notLeft = 0;
            for (JsonObject child : children) {
                String babyid = Data.text(child, "babyid");
                JsonObject sign = sign(data, babyid, today);
                String am = sign == null || Data.text(sign, "am_up_time").isEmpty() ? "未入园" : Data.text(sign, "am_up_time");
                String pm = sign == null || Data.text(sign, "pm_dn_time").isEmpty() ? "未离园" : Data.text(sign, "pm_dn_time");
                notArrived += am.equals("未入园") ? 1 : 0;
                notLeft += pm.equals("未离园") ? 1 : 0;
                List<JsonObject> leaves = leaves(data, "bid", babyid, today, today);
                rows.add(Json.obj("uid", babyid, "babyname", Data.text(child, "babyname"),
                        "imageurl", Data.text(child, "imageurl"), "am_up_time", am, "pm_dn_time", pm,
                        "content", leaves.isEmpty() ? "" : Data.text(leaves.get(0), "content")));
            }
            return Json.obj("code", 1, "msg", "ok", "data", Json.obj("classcount", String.valueOf(children.size()),
                    "wd_count", String.valueOf(notArrived), "pm_count", String.valueOf(notLeft), "list", Json.arr(rows)));
        });
        // A child's arrival (type am) or departure (type pm) today, at the server's time; the first one stands and
        // leaves a sign-in helper message for the child's class.
        server.route("apiTeacher/other/doSign", r -> {
            JsonObject child = data.first("children", "babyid", r.get("baby_id"));
            String field = "am".equals(r.get("type")) ? "am_up_time" : "pm".equals(r.get("type")) ? "pm_dn_time" : null;
            if (child == null || field == null) {
                return Json.obj("code", 0, "msg", "签到失败");
            }
            JsonObject sign = sign(data, r.get("baby_id"), today());
            if (sign == null) {
                sign = data.insert("signs", "id", Json.obj("babyid", r.get("baby_id"), "classid",
                        Data.text(child, "classid"), "date", today()));
            }
            if (Data.text(sign, field).isEmpty()) {
                String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                sign.addProperty(field, stamp);
                boolean in = "am_up_time".equals(field);
                String time = stamp.substring(0, 16);
                data.insert("signins", "mid", Json.obj("comid", Data.text(child, "comid"), "classid",
                        Data.text(child, "classid"), "sname", "签到助手", "title", in ? "入园签到" : "离园签到",
                        "content", Data.text(child, "babyname") + " " + time.substring(11) + (in ? " 已入园" : " 已离园"),
                        "add_time", time, "imageurl", ""));
            }
            return Json.obj("code", 1, "msg", "签到成功");
        });
        server.route("apiTeacher/leave/babyLeaveAdd", r -> {
            JsonObject child = data.first("children", "babyid", r.get("bid"));
            if (child == null || r.get("starttime").isEmpty() || r.get("endtime").compareTo(r.get("starttime")) < 0) {
                return Json.obj("code", 0, "msg", "请假失败");
            }
            data.insert("leaves", "id", Json.obj("comid", r.get("comid"), "classid", Data.text(child, "classid"),
                    "bid", r.get("bid"), "bname", Data.text(child, "babyname"), "type", r.get("type"),
                    "starttime", r.get("starttime"), "endtime", r.get("endtime"), "content", r.get("content")));
            return Json.obj("code", 1, "msg", "请假成功");
        });
        // One child's leaves that touch a month (date is YYYY-M).
        server.route("apiTeacher/leave/babyLeave", r -> {
            String[] month = month(r.get("date"));
            List<JsonObject> leaves = leaves(data, "bid", r.get("bid"), month[0], month[1]);
            return Json.obj("code", 1, "msg", "ok", "data", Json.obj("list",
                    Json.arr(leaves.stream().map(l -> Json.pick(l, "content", "starttime", "endtime"))
                            .collect(java.util.stream.Collectors.toList()))));
        });
        // The class's leaves that touch a month (date is YYYY-M).
        server.route("apiTeacher/leave/index", r -> {
            String[] month = month(r.get("date"));
            List<JsonObject> leaves = leaves(data, "classid", r.get("classid"), month[0], month[1]);
            return Json.obj("code", 1, "msg", "ok", "data", Json.obj("list",
                    Json.arr(leaves.stream().map(l -> Json.pick(l, "bname", "starttime", "content"))
                            .collect(java.util.stream.Collectors.toList()))));
        });
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static JsonObject sign(Data data, String babyid, String date) {
        List<JsonObject> found = data.rows("signs", s -> babyid.equals(Data.text(s, "babyid"))
                && date.equals(Data.text(s, "date")));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The leaves whose field matches and whose days (yyyy-MM-dd) overlap from..to, earliest first. */
    private static List<JsonObject> leaves(Data data, String field, String value, String from, String to) {
        List<JsonObject> found = data.rows("leaves", l -> value.equals(Data.text(l, field))
                && Data.text(l, "starttime").compareTo(to) <= 0 && Data.text(l, "endtime").compareTo(from) >= 0);
        found.sort((a, b) -> Data.text(a, "starttime").compareTo(Data.text(b, "starttime")));
        return found;
    }

    /** The first and last day of a month given as YYYY-M (yyyy-MM-dd). */
    private static String[] month(String date) {
        String[] parts = date.split("-");
        if (parts.length < 2) {
            throw new IllegalArgumentException("date must be YYYY-M: " + date);
        }
        String month = String.format("%s-%02d", parts[0], Integer.parseInt(parts[1]));
        return new String[]{month + "-01", month + "-31"};
    }
}
