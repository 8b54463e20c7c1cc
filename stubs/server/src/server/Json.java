package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collection;

/** Small builders for the JSON replies. */
public final class Json {
    private static final Gson GSON = new Gson();

    private Json() {
    }

    /** An object from key, value pairs; values may be any JSON element, text, number, boolean or null. */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    public static JsonArray arr(Collection<? extends JsonElement> elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) {
            array.add(element.deepCopy());
        }
        return array;
    }

    /** A copy of a row with only the given fields. */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject object = new JsonObject();
        for (String field : fields) {
            if (row.has(field)) {
                object.add(field, row.get(field).deepCopy());
            }
        }
        return object;
    }
}
