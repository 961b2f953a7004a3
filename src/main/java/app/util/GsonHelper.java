/*
 * Deserializes JSON from a stream into the given type using a Gson that leaves HTML characters
 * unescaped, and returns null on any failure.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class GsonHelper {

    public static <T> T fromStream(InputStream is,Type type) {
        T instance = null;
        try {
            Gson gson = getGson();
            // The reader is not closed here, so the caller still owns the stream.
            instance = gson.fromJson(new InputStreamReader(is), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }


    public static Gson getGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }
}
