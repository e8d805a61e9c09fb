/*
 * Saves the user's uid, game token and time to the private "user" preferences.
 */
package com.pellaro.utils;

import android.content.Context;

import com.pellaro.model.UserInfo;

public class UserStorage {
    // Keeps the logged-in user in the "user" preferences.
    public static void saveUser(Context context, UserInfo userInfo) {
        // All three values go through one editor, so they are committed together.
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("uid", userInfo.getUid())
                .putString("gametoken", userInfo.getGameToken())
                .putString("time", userInfo.getTime())
                .commit();
    }
}
