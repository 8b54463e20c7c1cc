package server;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * Sign-in and the teacher's account: the school's login, the chat server's login, the SMS password reset, the
 * password change, the avatar, health records, the teacher's own clock-in log and the attendance server's face
 * registration.
 */
public class AccountApi implements StubServer.Module {
    private static final int PAGE_SIZE = 10;
    private static final String[] HEALTH_FIELDS = {"temperature", "hot", "throat", "diarrhea", "snot", "vomit", "weak",
            "mark"};
    private final Random random = new Random();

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
            if (!Data.text(teacher, "password").equals(r.get("password"))) {
                return Json.obj("code", 9, "message", "密码错误");
            }
            String userId = Data.text(teacher, "chat_uid");
            JsonObject result = Json.obj("userId", userId, "token", "token-" + userId + "-" + r.get("clientId"),
                    "groups", Json.arr(data.where("groups", "classid", Data.text(teacher, "classid"))));
            return Json.obj("code", 0, "message", "success", "result", result);
        });

        // SMS reset: sms_ts sends (keeps) a code for the phone, sms_show checks it, sms_update sets the password
        // of a phone whose code was checked.
        server.route("apiP/login/sms_ts", r -> {
            if (data.first("teachers", "loginid", r.get("mobile")) == null) {
                return Json.obj("code", 0, "msg", "该手机号未注册");
            }
            data.delete("sms_codes", "mobile", r.get("mobile"));
            String code = String.format("%06d", random.nextInt(1000000));
            // No SMS is sent here: the six-digit code is only stored in sms_codes, unchecked,
            // while the real reset texts it to the phone. sms_show compares the code it is given
            // with this stored row.
            data.insert("sms_codes", "id", Json.obj("mobile", r.get("mobile"), "code", code, "checked", false));
            return Json.obj("code", 1, "msg", "验证码已发送");
        });
        server.route("apiP/login/sms_show", r -> {
            JsonObject sent = data.first("sms_codes", "mobile", r.get("mobile"));
            if (sent == null || !Data.text(sent, "code").equals(r.get("code"))) {
                return Json.obj("code", 0, "msg", "验证码错误");
            }
            sent.addProperty("checked", true);
            return Json.obj("code", 1, "msg", "验证成功");
        });
        server.route("apiP/login/sms_update", r -> {
            JsonObject sent = data.first("sms_codes", "mobile", r.get("loginid"));
            JsonObject teacher = data.first("teachers", "loginid", r.get("loginid"));
            if (sent == null || !sent.get("checked").getAsBoolean() || teacher == null) {
                return Json.obj("code", 0, "msg", "请先验证手机号");
            }
            if (r.get("new_password").isEmpty()) {
                return Json.obj("code", 0, "msg", "新密码不能为空");
            }
            teacher.addProperty("password", r.get("new_password"));
            data.delete("sms_codes", "mobile", r.get("loginid"));
            return Json.obj("code", 1, "msg", "密码修改成功");
        });
        server.route("apiTeacher/login2/updatePassword", r -> {
            JsonObject teacher = data.first("teachers", "loginid", r.get("loginid"));
            if (teacher == null || !Data.text(teacher, "password").equals(r.get("old_password"))) {
                return Json.obj("code", 0, "msg", "原密码错误");
            }
            teacher.addProperty("password", r.get("new_password"));
            return Json.obj("code", 1, "msg", "密码修改成功，请重新登录");
        });

        server.route("apiTeacher/other/setHead", r -> {
            JsonObject teacher = data.first("teachers", "uid", r.get("uid"));
            Request.Upload head = r.files.stream().filter(f -> f.field.equals("head")).findFirst().orElse(null);
            if (teacher == null || head == null) {
                return Json.obj("code", 0, "msg", "上传失败");
            }
            String url = server.url() + data.saveUpload(head.fileName, head.bytes);
            teacher.addProperty("imageurl", url);
            return Json.obj("code", 1, "msg", "上传成功", "data", Json.obj("url", url));
        });

        // Health records: one row a teacher and day; time of day 1, 2, 3 (morning, noon, evening) fills the
        // fields prefixed time1_, time2_, time3_. Every field is text, "" when not reported.
        server.route("apiTeacher/health/getHealthData", r -> {
            List<JsonObject> rows = data.where("health", "uid", r.get("uid")).stream()
                    .sorted(Comparator.comparing((JsonObject row) -> dateKey(Data.text(row, "date"))).reversed())
                    .collect(Collectors.toList());
            return Json.obj("code", 1, "msg", "", "data", page(rows, r.getInt("page", 1)));
        });
        server.route("apiTeacher/health/addHealthData", r -> {
            String type = r.get("type");
            if (!type.matches("[123]") || r.get("date").isEmpty() || r.get("temperature").isEmpty()) {
                return Json.obj("code", 0, "msg", "请填写日期、时段和体温");
            }
            JsonObject row = data.rows("health", each -> Data.text(each, "uid").equals(r.get("uid"))
                    && Data.text(each, "date").equals(r.get("date"))).stream().findFirst().orElse(null);
            if (row == null) {
                row = Json.obj("uid", r.get("uid"), "uname", r.get("uname"), "comid", r.get("comid"),
                        "date", r.get("date"), "go_out_place", "");
                for (int time = 1; time <= 3; time++) {
                    for (String field : HEALTH_FIELDS) {
                        row.addProperty("time" + time + "_" + field, "");
                    }
                }
                data.insert("health", "id", row);
            }
            for (String field : HEALTH_FIELDS) {
                row.addProperty("time" + type + "_" + field, r.get(field));
            }
            row.addProperty("go_out_place", r.get("go_out_place"));
            return Json.obj("code", 1, "msg", "提交成功");
        });

        // The teacher's own clock-in times, one row a day, between two dates (yyyy-MM-dd, compared as text).
        server.route("apiTeacher/leave/teacherLog", r -> {
            List<JsonObject> rows = data.rows("teacher_log", row -> Data.text(row, "uid").equals(r.get("uid"))
                    && Data.text(row, "comid").equals(r.get("comid"))
                    && Data.text(row, "curr_date").compareTo(r.get("startdate")) >= 0
                    && Data.text(row, "curr_date").compareTo(r.get("enddate")) <= 0);
            rows.sort(Comparator.comparing(row -> Data.text(row, "curr_date")));
            return Json.obj("code", 1, "msg", "", "data",
                    Json.obj("total", rows.size(), "page_size", rows.size(), "list", Json.arr(rows)));
        });

        // Face registration on the attendance server: one person a person_code; msg "1009" when already there.
        server.route("api/mj/createPerson", r -> {
            Request.Upload face = r.files.stream().filter(f -> f.field.equals("face")).findFirst().orElse(null);
            if (face == null || r.get("person_code").isEmpty()) {
                return Json.obj("code", 0, "msg", "请上传人脸照片");
            }
            if (data.first("face_persons", "person_code", r.get("person_code")) != null) {
                return Json.obj("code", 0, "msg", "1009");
            }
            data.insert("face_persons", "person_id", Json.obj("person_code", r.get("person_code"),
                    "person_name", r.get("person_name"), "type", r.get("type"), "uid", r.get("uid"),
                    "loginid", r.get("loginid"), "comid", r.get("comid"), "classid", r.get("classid"),
                    "face", data.saveUpload(face.fileName, face.bytes)));
            return Json.obj("code", 1, "msg", "人脸注册成功");
        });
    }

    /** The app sends dates unpadded (2024-5-8): pads each part so that dates sort as text. */
    private static String dateKey(String date) {
        StringBuilder key = new StringBuilder();
        for (String part : date.split("-")) {
            key.append(String.format("%4s", part).replace(' ', '0'));
        }
        return key.toString();
    }

    private static JsonObject page(List<JsonObject> rows, int page) {
        return Json.obj("total", rows.size(), "page_size", PAGE_SIZE, "list", Json.arr(Data.page(rows, page, PAGE_SIZE)));
    }
}
