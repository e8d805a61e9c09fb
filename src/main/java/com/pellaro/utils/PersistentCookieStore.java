/*
 * Restores saved cookies into the in-memory store when constructed, and writes each added cookie
 * through to the private "cookies" preferences under its name. Cookies therefore outlive the
 * process. Only value, domain and path are kept, joined by newlines, so expiry and other
 * attributes are lost on reload.
 */
package com.pellaro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * A cookie store that keeps each cookie's value, domain and path in SharedPreferences.
 */
public class PersistentCookieStore extends BasicCookieStore {
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        this.prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : this.prefs.getAll().entrySet()) {
            // The -1 limit keeps trailing empty fields, so "abc\nlocalhost\n" still splits into
            // three parts: "abc", "localhost", "".
            String[] parts = ((String) entry.getValue()).split("\n", -1);
            BasicClientCookie cookie = new BasicClientCookie(entry.getKey(), parts[0]);
            cookie.setDomain(parts[1]);
            cookie.setPath(parts[2]);
            // super.addCookie is used so that loading does not write each cookie straight back to
            // preferences.
            super.addCookie(cookie);
        }
    }

    @Override
    public synchronized void addCookie(Cookie cookie) {
        super.addCookie(cookie);
        // A null domain or path is saved as the text "null". A later cookie with the same name
        // replaces the saved entry, and commit writes synchronously.
        this.prefs.edit().putString(cookie.getName(), cookie.getValue() + "\n" + cookie.getDomain() + "\n" + cookie.getPath()).commit();
    }
}
