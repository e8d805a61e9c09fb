/*
 * A reply with the result flag, the message and a valid text.
 */
package com.pellaro.model;

public class ValidResult extends SimpleResult {
    private String valid;

    public void setValid(String valid) {
        this.valid = valid;
    }

    public String getValid() {
        return this.valid;
    }
}
