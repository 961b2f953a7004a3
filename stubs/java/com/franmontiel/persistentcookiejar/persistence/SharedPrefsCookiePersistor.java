// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), which no registry serves.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Keeps the persistent cookies in SharedPreferences, each as its Set-Cookie text. */
public class SharedPrefsCookiePersistor {
    public final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : preferences.getAll().values()) {
            String text = String.valueOf(value);
            String[] parts = text.split("\n", 2);
            HttpUrl url = parts.length == 2 ? HttpUrl.parse(parts[0]) : null;
            Cookie cookie = url == null ? null : Cookie.parse(url, parts[1]);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void save(Cookie cookie) {
        String url = (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path();
        // Saves the URL and Set-Cookie text under a name|domain|path key; the library's persistor
        // saves an encoded serialized cookie under its own key, so stored entries don't carry over
        // between them.
        preferences.edit().putString(SetCookieCache.keyOf(cookie), url + "\n" + cookie).apply();
    }
}
