package server;

import com.google.gson.JsonObject;

import java.util.List;

/** The children's recipes. */
public class FoodApi implements StubServer.Module {
    static final int PAGE_SIZE = 10;

    @Override
    public void register(StubServer server) {
        Data data = server.data;
        // The school's daily menus, newest day first, one page at a time.
        server.route("apiTeacher/recipeTeacher/index", r -> {
            List<JsonObject> rows = data.where("recipes", "comid", r.get("comid"));
            rows.sort((a, b) -> Data.text(b, "howdate").compareTo(Data.text(a, "howdate")));
            List<JsonObject> page = Data.page(rows, r.getInt("page", 1), PAGE_SIZE);
            return Json.obj("code", 1, "msg", "ok", "data", Json.obj("list", Json.arr(page)));
        });
    }
}
