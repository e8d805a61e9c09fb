/*
 * The code call's reply: the result flag and message plus one code string, which has no getter.
 */
package com.pellaro.model;

public class CodeResult extends SimpleResult {
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
