/*
 * A plain stand-in for the game platform's sign-in and billing server, which is not rebuilt here.
 * It answers each call that the SDK makes, in the form the SDK's JsonParser reads, from the request
 * and from what it was told before: registered names and passwords, issued sessions. Each order
 * gets its own bill number.
 * It checks each request's app id and signature. Orders stay unpaid: it takes no payment. Each
 * body starts with the marker character U+FEFF, which the SDK drops.
 *
 * Run on its own: java stubs/com/pellaro/stub/PlatformServer.java PORT [APP_ID APP_KEY]
 */
package com.pellaro.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Each request, read from the GET query or the POST body, becomes a key-sorted map of decoded
 * fields. handle strips the sign field and refuses the call unless appid matches and the lowercase
 * hex MD5 matches. Otherwise answer picks a reply by path, and an unknown path gets a 404 with no
 * body. handle is synchronized, so the user and session maps and the counter change one call at a
 * time. One counter, lastId, numbers sessions, user ids and bills alike. A session from /login is
 * used up by the first /action that gives its matching token.
 */
public class PlatformServer {
    private static final String[][] CHANNELS = {{"1", "Card"}, {"5", "Wallet"}, {"3", "Bank"}};
    // The version that the update call offers.
    public String latestVersion = "1.1";
    private final HttpServer server;
    private final String appId;
    private final String appKey;
    private final Map<String, String[]> users = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private int lastId = 1000;

    public PlatformServer(int port, String appId, String appKey) throws IOException {
        this.appId = appId;
        this.appKey = appKey;
        this.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    public static void main(String[] args) throws IOException {
        new PlatformServer(Integer.parseInt(args[0]), args.length > 2 ? args[1] : "1001", args.length > 2 ? args[2] : "pellaro-demo-key");
        System.out.println("Platform stand-in on port " + args[0]);
    }

    public void stop() {
        this.server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        boolean get = exchange.getRequestMethod().equals("GET");
        String query = get ? exchange.getRequestURI().getRawQuery()
                : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new TreeMap<>();
        for (String pair : (query == null ? "" : query).split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(decode(keyValue[0]), keyValue.length > 1 ? decode(keyValue[1]) : "");
        }
        String sign = params.remove("sign");
        // A request is signed over its values in key order and the key.
        String signed = String.join("", params.values()) + this.appKey;
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String reply = !this.appId.equals(params.get("appid")) || !md5(signed).equals(sign) ? refuse("sign error")
                : answer(exchange, exchange.getRequestURI().getPath(), params, host);
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = ("\uFEFF" + reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(HttpExchange exchange, String path, Map<String, String> params, String host) {
        String name = params.get("name");
        switch (path) {
            case "/login":
                String sessid = String.valueOf(++this.lastId);
                this.sessions.put(sessid, UUID.randomUUID().toString());
                exchange.getResponseHeaders().add("Set-Cookie", "sessid=" + sessid + "; Path=/");
                return ok("\"sessid\":" + q(sessid) + ",\"token\":" + q(this.sessions.get(sessid)));
            case "/action":
                if (!this.sessions.remove(params.get("sessid"), params.get("token"))) {
                    return refuse("no such session");
                }
                return ok("");
            case "/update":
                String version = params.get("version");
                return ok("\"newversion\":" + (version.compareTo(this.latestVersion) < 0)
                        + ",\"updatetype\":" + q(major(version).equals(major(this.latestVersion)) ? "0" : "1")
                        + ",\"versionurl\":" + q(host + "/download/" + this.latestVersion)
                        + ",\"updatecontent\":" + q("Version " + this.latestVersion));
            case "/register":
                if (this.users.containsKey(name)) {
                    return refuse("name taken");
                }
                this.users.put(name, new String[] {params.get("password"), String.valueOf(++this.lastId)});
                return user(name, "Registered " + name);
            case "/userinfo":
                String[] user = this.users.get(name);
                if (user == null || !user[0].equals(params.get("password"))) {
                    return refuse("wrong name or password");
                }
                return user(name, "");
            case "/account":
                StringBuilder list = new StringBuilder();
                for (String[] channel : CHANNELS) {
                    list.append(list.length() == 0 ? "" : ",").append("{\"paychar\":" + q(channel[0]) + ",\"payname\":" + q(channel[1]) + "}");
                }
                return ok("\"paylist\":[" + list + "],\"reward\":[]");
            case "/pay":
                String payType = params.get("paytype");
                if (!payType.isEmpty() && !isChannel(payType)) {
                    return refuse("unknown pay type");
                }
                if (!params.get("money").matches("[0-9]*[1-9][0-9]*(\\.[0-9]+)?")) {
                    return refuse("invalid money");
                }
                String billNo = String.valueOf(++this.lastId);
                return ok("\"Billno\":" + q(billNo) + ",\"PayUrl\":" + q(host + "/cashier?billno=" + billNo));
            case "/valid":
                return ok("\"valid\":" + q("Payments for app " + params.get("appid") + " are open"));
            default:
                return null;
        }
    }

    private String user(String name, String valid) {
        return ok("\"uid\":" + q(this.users.get(name)[1]) + ",\"uname\":" + q(name) + ",\"valid\":" + q(valid)
                + ",\"gametoken\":" + q(UUID.randomUUID().toString()) + ",\"time\":" + q(String.valueOf(System.currentTimeMillis() / 1000)));
    }

    private static boolean isChannel(String payType) {
        for (String[] channel : CHANNELS) {
            if (channel[0].equals(payType)) {
                return true;
            }
        }
        return false;
    }

    private static String major(String version) {
        return version.split("\\.")[0];
    }

    private static String ok(String data) {
        return "{\"result\":true,\"msg\":\"ok\",\"data\":{" + data + "}}";
    }

    private static String refuse(String msg) {
        return "{\"result\":false,\"msg\":" + q(msg) + "}";
    }

    private static String q(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
