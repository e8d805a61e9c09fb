/*
 * Every typed reply shares these two fields. isSuccess reads result, which is false until
 * setResult is called, so an unset flag counts as failure.
 */
package com.pellaro.model;

/**
 * A reply's "result" flag and "msg" text. The other result models extend it.
 */
public class SimpleResult {
    private boolean result;
    private String msg;

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return this.result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return this.msg;
    }
}
