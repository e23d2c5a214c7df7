// Stands in for PersistentCookieJar's SharedPrefsCookiePersistor: cookies kept as JSON in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    /**
     * Cookies are stored here as JSON text. The library stores a hex string of the Java-serialised
     * cookie, so entries written in its format fail to decode, and loadAll skips them.
     */
    private static String encode(Cookie cookie) {
        JsonObject json = new JsonObject();
        json.addProperty("name", cookie.name());
        json.addProperty("value", cookie.value());
        json.addProperty("expiresAt", cookie.expiresAt());
        json.addProperty("domain", cookie.domain());
        json.addProperty("path", cookie.path());
        json.addProperty("secure", cookie.secure());
        json.addProperty("httpOnly", cookie.httpOnly());
        json.addProperty("hostOnly", cookie.hostOnly());
        return json.toString();
    }

    private static Cookie decode(String text) {
        JsonObject json = JsonParser.parseString(text).getAsJsonObject();
        Cookie.Builder builder = new Cookie.Builder()
                .name(json.get("name").getAsString())
                .value(json.get("value").getAsString())
                .expiresAt(json.get("expiresAt").getAsLong())
                .path(json.get("path").getAsString());
        String domain = json.get("domain").getAsString();
        if (json.get("hostOnly").getAsBoolean()) builder.hostOnlyDomain(domain); else builder.domain(domain);
        if (json.get("secure").getAsBoolean()) builder.secure();
        if (json.get("httpOnly").getAsBoolean()) builder.httpOnly();
        return builder.build();
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : prefs.getAll().values()) {
            try {
                cookies.add(decode((String) value));
            } catch (RuntimeException ignored) {
                // an unreadable entry is skipped
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), encode(cookie));
        }
        editor.commit();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.commit();
    }

    @Override
    public void clear() {
        prefs.edit().clear().commit();
    }
}
