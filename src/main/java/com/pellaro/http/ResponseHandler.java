/*
 * Reads the body of a successful HTTP response and turns it into a model object. The stream from
 * ResponseReader is read into one string and passed through getString. The API name then selects
 * the matching JsonParser method. An unknown API name or any exception during parsing yields null,
 * which ApiRequest hands to its listener as a success value.
 */
package com.pellaro.http;

import com.pellaro.config.ApiType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;

public class ResponseHandler {
    public static Object parseResponse(String str, HttpResponse httpResponse) {
        String string = getString(readStream(ResponseReader.getContentStream(httpResponse)));
        try {
            // Checked in order against the ApiType constants, and the first match wins.
            // userInfoApi and registerApi share parseUserInfo, while submit, send and action all
            // give a SimpleResult.
            if (str.equals(ApiType.loginApi)) {
                return JsonParser.parseLogin(string);
            }
            if (str.equals(ApiType.updateApi)) {
                return JsonParser.parseUpdate(string);
            }
            if (str.equals(ApiType.codeApi)) {
                return JsonParser.parseCode(string);
            }
            if (str.equals(ApiType.userInfoApi) || str.equals(ApiType.registerApi)) {
                return JsonParser.parseUserInfo(string);
            }
            if (str.equals(ApiType.accountApi)) {
                return JsonParser.parseAccount(string);
            }
            if (str.equals(ApiType.payApi)) {
                return JsonParser.parsePayInfo(string);
            }
            if (str.equals(ApiType.submitApi) || str.equals(ApiType.sendApi) || str.equals(ApiType.actionApi)) {
                return JsonParser.parseResult(string);
            }
            if (str.equals(ApiType.validApi)) {
                return JsonParser.parseValid(string);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes with the platform default charset and appends lines without separators, so a body
     * split over several lines becomes one string; an IOException is printed and an empty string
     * returned.
     */
    private static String readStream(InputStream inputStream) {
        try {
            StringBuilder stringBuilderCache = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    return stringBuilderCache.toString();
                }
                stringBuilderCache.append(readLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    // Drops the leading marker character from the response body.
    private static String getString(String str) {
        return (str.startsWith("") ? new StringBuilder().append(str.substring(1)).append("") : str).toString();
    }
}
