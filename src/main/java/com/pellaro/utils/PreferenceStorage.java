/*
 * Reads and writes strings in private SharedPreferences files, one file per name. Every write is
 * committed synchronously.
 */
package com.pellaro.utils;

import android.content.Context;

/**
 * Strings kept in SharedPreferences, by file and key.
 */
public class PreferenceStorage {
    private final Context context;

    public PreferenceStorage(Context context) {
        this.context = context;
    }

    public void putString(String file, String key, String value) {
        this.context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public String getString(String file, String key) {
        // A missing key reads as an empty string, never null.
        return this.context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * The three fields are written as three separate commits to the "account" file.
     */
    public void saveAccount(String user, String password, String uid) {
        putString("account", "user", user);
        putString("account", "password", password);
        putString("account", "uid", uid);
    }
}
