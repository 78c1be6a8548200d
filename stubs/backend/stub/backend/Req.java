// Part of the stand-in for the company backend; its top comment is in BackendServer.java.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Read-only view of a JSON request object, lenient about numbers sent as strings and back. */
final class Req {

    private static final Gson GSON = new Gson();

    private final JsonObject json;

    private Req(JsonObject json) {
        this.json = json;
    }

    /** An empty or blank body counts as {}. */
    static Req parse(String text) {
        if (text == null || text.isBlank()) {
            return new Req(new JsonObject());
        }
        JsonElement element;
        try {
            element = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw ApiError.failed("请求体不是有效的 JSON");
        }
        if (!element.isJsonObject()) {
            throw ApiError.failed("请求体必须是 JSON 对象");
        }
        return new Req(element.getAsJsonObject());
    }

    boolean has(String key) {
        return json.has(key) && !json.get(key).isJsonNull();
    }

    /** The nested object under key; an error when it is missing. */
    Req obj(String key) {
        if (!has(key) || !json.get(key).isJsonObject()) {
            throw ApiError.failed("缺少参数 " + key);
        }
        return new Req(json.getAsJsonObject(key));
    }

    /** The nested object under key, or an empty one. */
    Req optObj(String key) {
        return has(key) && json.get(key).isJsonObject() ? new Req(json.getAsJsonObject(key)) : new Req(new JsonObject());
    }

    /** The value as text, or null when missing. Numbers and booleans give their JSON text. */
    String str(String key) {
        if (!has(key)) {
            return null;
        }
        JsonElement value = json.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The value as trimmed text; an error when it is missing or blank. */
    String required(String key) {
        String value = str(key);
        if (value == null || value.isBlank()) {
            throw ApiError.failed("缺少参数 " + key);
        }
        return value.trim();
    }

    int integer(String key, int fallback) {
        return (int) number(key, fallback);
    }

    double number(String key, double fallback) {
        String value = str(key);
        if (value == null || value.isBlank()) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.failed("参数 " + key + " 不是数字: " + value);
        }
    }

    List<Req> list(String key) {
        List<Req> out = new ArrayList<>();
        if (has(key) && json.get(key).isJsonArray()) {
            for (JsonElement item : json.getAsJsonArray(key)) {
                if (item.isJsonObject()) {
                    out.add(new Req(item.getAsJsonObject()));
                }
            }
        }
        return out;
    }

    List<String> strings(String key) {
        List<String> out = new ArrayList<>();
        if (has(key)) {
            JsonElement value = json.get(key);
            JsonArray array = value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
            if (value.isJsonPrimitive()) {
                array.add((JsonPrimitive) value);
            }
            array.forEach(item -> out.add(item.getAsString()));
        }
        return out;
    }

    /** The object as plain Java values (numbers become Double), for storing what was sent. */
    Map<String, Object> toMap() {
        return GSON.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
    }
}
