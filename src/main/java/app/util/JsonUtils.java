package app.util;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public class JsonUtils {

    public static String toJson2(Object obj) {
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(obj);
        return json;
    }

    public static JsonElement parse2(String json) {
        try {
            JsonElement parsed = new JsonParser().parse(json);
            return parsed;
        } catch (JsonSyntaxException e) {
            LogUtils.e("bad json:" + json);
            throw e;
        }
    }

    public static <T> T getObject(String json, String key, Class<T> clz) {
        JsonElement root = parse2(json);
        if (!root.isJsonObject()) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        }
        JsonObject rootObject = root.getAsJsonObject();
        JsonElement obj = rootObject.get(key);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        T ret = gson.fromJson(obj, clz);
        return ret;
    }

    public static boolean hasKey(String json, String key) {
        JsonElement root = parse2(json);
        if (!root.isJsonObject()) {
            throw new IllegalStateException("Not a JSON Object: " + json);
        }
        JsonObject rootObject = root.getAsJsonObject();
        return rootObject.has(key);
    }
}
