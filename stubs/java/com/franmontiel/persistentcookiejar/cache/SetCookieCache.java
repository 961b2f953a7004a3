// Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), which no registry serves.
package com.franmontiel.persistentcookiejar.cache;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/** The cookies in memory, one per name, domain and path. */
public class SetCookieCache {
    public final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static String keyOf(Cookie cookie) {
        // Unlike the library, which also tells cookies apart by their secure and host-only flags.
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }

    public synchronized void add(Cookie cookie) {
        cookies.put(keyOf(cookie), cookie);
    }
}
