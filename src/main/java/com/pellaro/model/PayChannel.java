/*
 * One pay channel from the account reply. payName labels its button, and payChar is sent as the
 * pay type when the button is clicked; overdrawn is only set.
 */
package com.pellaro.model;

public class PayChannel {
    private long overdrawn;
    private String payChar;
    private String payName;

    public void setOverdrawn(long overdrawn) {
        this.overdrawn = overdrawn;
    }

    public void setPayChar(String payChar) {
        this.payChar = payChar;
    }

    public String getPayChar() {
        return this.payChar;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayName() {
        return this.payName;
    }
}
