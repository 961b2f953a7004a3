package com.minerix.android24gsdk;

import app.util.GsonHelper;

/**
 * Stored beans to JSON and back; Gson keeps their @SerializedName keys.
 */
public class AppCommonJsonUtils {

    public static String toJson(Object object, Class<?> type) {
        return GsonHelper.getGson().toJson(object, type);
    }

    public static String objectToJson(Object object) {
        return GsonHelper.getGson().toJson(object);
    }

    public static <T> T getJsonElementFromJson(String json, Class<T> type) {
        return GsonHelper.getGson().fromJson(json, type);
    }
}
