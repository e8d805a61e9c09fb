/*
 * Process-wide static settings and account state, written and read by the SDK's init, screens and
 * requests; the values last until the process ends.
 */
package com.pellaro.config;

import android.content.Context;

public class AppConfig {
    public static String appId;
    public static String appKey;
    public static String uid;
    public static String userName;
    public static String password;
    public static String gameToken;
    public static String loginTime;
    public static String userUrl;
    public static String orderUrl;
    public static String libaoUrl;
    public static String service;
    public static String tuijian;
    public static String extraData;
    public static String purl;
    public static boolean initialized;
    public static boolean dataReady;

    /**
     * Sets name, password and uid together, as LoginHandler does after a successful login.
     */
    public static void setAccount(String user, String pass, String id) {
        userName = user;
        password = pass;
        uid = id;
    }

    /**
     * Resolves a resource by name and type in the app's own package; getIdentifier returns 0 when
     * none exists.
     */
    public static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
