/*
 * Uses Gson to serialize objects, read one key of a top-level JSON object as a typed value, or
 * test whether such a key exists.
 */
package app.util;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public class JsonUtils {

    public static String toJson(Object obj) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(obj);
    }

    public static JsonElement parse(String json) {
        try {
            return new JsonParser().parse(json);
        } catch (JsonSyntaxException e) {
            // The offending text is logged before the exception is rethrown, so callers still get
            // the syntax error.
            LogUtils.e("bad json:" + json);
            throw e;
        }
    }

    public static <T> T getObject(String json, String key, Class<T> clz) {
        JsonElement root = parse(json);
        // A root that is an array or a primitive is rejected with IllegalStateException, as in
        // hasKey.
        if (!root.isJsonObject()) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        }
        JsonObject rootObject = root.getAsJsonObject();
        JsonElement value = rootObject.get(key);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        // A missing key gives a null element, for which Gson returns null instead of throwing.
        return gson.fromJson(value, clz);
    }

    public static boolean hasKey(String json, String key) {
        JsonElement root = parse(json);
        if (!root.isJsonObject()) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        }
        JsonObject rootObject = root.getAsJsonObject();
        return rootObject.has(key);
    }
}
