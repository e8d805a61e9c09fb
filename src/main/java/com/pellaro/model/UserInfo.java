/*
 * The user-info call's reply for a login. LoginHandler copies uid, gameToken, time and the message
 * into AppConfig, the account store and the game's Bundle, and passes the whole object to
 * UserStorage.saveUser. uname, extra and gameUrl are only set; the other fields also have getters.
 */
package com.pellaro.model;

public class UserInfo extends SimpleResult {
    private String gameToken;
    private String time;
    private String uid;
    private String userUrl;
    private String orderUrl;
    private String uname;
    private String extra;
    private String libaoUrl;
    private String service;
    private String tuijian;
    private String valid;
    private String gameUrl;

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

    /**
     * Sent to the game under the Bundle key token.
     */
    public String getGameToken() {
        return this.gameToken;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return this.time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Goes into AppConfig.uid, the preference store and the Bundle's uid key on login.
     */
    public String getUid() {
        return this.uid;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getUserUrl() {
        return this.userUrl;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public String getOrderUrl() {
        return this.orderUrl;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setLibaoUrl(String libaoUrl) {
        this.libaoUrl = libaoUrl;
    }

    public String getLibaoUrl() {
        return this.libaoUrl;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getService() {
        return this.service;
    }

    public void setTuijian(String tuijian) {
        this.tuijian = tuijian;
    }

    public String getTuijian() {
        return this.tuijian;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getValid() {
        return this.valid;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }
}
