/*
 * Holds the URL for each server call and a map from URL to HTTP method. setHosts fills both from a
 * main and a backup host, and switchHost rebuilds them all on the backup.
 */
package com.pellaro.config;

import java.util.HashMap;

/**
 * The full URL of each server call and the method it is sent by. The hosts are settings, given
 * through setHosts.
 */
public class ApiType {
    public static String loginApi;
    public static String updateApi;
    public static String codeApi;
    public static String userInfoApi;
    public static String registerApi;
    public static String accountApi;
    public static String payApi;
    public static String submitApi;
    public static String sendApi;
    public static String actionApi;
    public static String validApi;
    /**
     * Keyed by full URL. A host switch adds new keys without removing the old host's entries.
     */
    public static HashMap<String, String> requestMethods = new HashMap<>();
    private static String backupHost;

    public static void setHosts(String host, String backup) {
        backupHost = backup;
        loginApi = url(host, "/login", "post");
        updateApi = url(host, "/update", "get");
        codeApi = url(host, "/code", "post");
        userInfoApi = url(host, "/userinfo", "post");
        registerApi = url(host, "/register", "post");
        accountApi = url(host, "/account", "get");
        payApi = url(host, "/pay", "post");
        submitApi = url(host, "/submit", "post");
        sendApi = url(host, "/send", "post");
        actionApi = url(host, "/action", "post");
        validApi = url(host, "/valid", "get");
    }

    // Every call moves to the backup host.
    public static void switchHost() {
        setHosts(backupHost, backupHost);
    }

    private static String url(String host, String path, String method) {
        requestMethods.put(host + path, method);
        return host + path;
    }
}
