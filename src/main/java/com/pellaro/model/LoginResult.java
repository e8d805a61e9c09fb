/*
 * The SDK session that init opens. InitData.handleLoginResult stores its sessid and token in the
 * game preferences and hands the whole object to the game. The remaining fields are only set;
 * nothing here reads them back.
 */
package com.pellaro.model;

public class LoginResult extends SimpleResult {
    private String token;
    private String sessid;
    private String qq;
    private String phone;
    private String extra;
    private String dscret;
    private String libaoFloat;
    private String userFloat;
    private String serviceFloat;
    private String tuijianFloat;
    private String libaoNew;
    private String serviceNew;
    private String agree;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public void setSessid(String sessid) {
        this.sessid = sessid;
    }

    /**
     * The example prints this as init's result; handleLoginResult stores it under key sessid.
     */
    public String getSessid() {
        return this.sessid;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDscret(String dscret) {
        this.dscret = dscret;
    }

    public void setLibaoFloat(String libaoFloat) {
        this.libaoFloat = libaoFloat;
    }

    public void setUserFloat(String userFloat) {
        this.userFloat = userFloat;
    }

    public void setServiceFloat(String serviceFloat) {
        this.serviceFloat = serviceFloat;
    }

    public void setTuijianFloat(String tuijianFloat) {
        this.tuijianFloat = tuijianFloat;
    }

    public void setLibaoNew(String libaoNew) {
        this.libaoNew = libaoNew;
    }

    public void setServiceNew(String serviceNew) {
        this.serviceNew = serviceNew;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }
}
