/*
 * Builds the signed HTTP request for an API call. Parameter keys are sorted, their values are
 * concatenated in that order and the secret is appended. SignUtils.sign of that text is sent as an
 * extra sign parameter, in the query string for "get" or in a UTF-8 form body for "post".
 */
package com.pellaro.http;

import com.pellaro.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;

public class RequestFactory {
    public static HttpUriRequest createRequest(String url, String method, HashMap params, String secret) {
        HttpUriRequest request;
        // Parameters are processed in key order.
        Object[] array = params.keySet().toArray();
        // Keys must be mutually comparable; a key set mixing types makes the sort throw
        // ClassCastException.
        Arrays.sort(array);
        // Matching is case-sensitive: any method other than "get" or "post" returns null, and a
        // null method throws.
        if (method.equals("get")) {
            StringBuilder signText = new StringBuilder();
            StringBuilder requestUrl = new StringBuilder(url);
            requestUrl.append("?");
            for (Object obj : array) {
                String value;
                // A missing value is sent and signed as an empty string.
                if (params.get(obj) == null) {
                    value = "";
                } else {
                    value = (String) params.get(obj);
                }
                signText.append(value);
                try {
                    requestUrl.append(obj);
                    requestUrl.append("=");
                    requestUrl.append(URLEncoder.encode(value, "UTF-8"));
                    requestUrl.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Only values enter the signed text, with no keys or separators. Example: params
            // {b="2", a="1"} with secret "s" sign the text "12s" and give url?a=1&b=2&sign=...
            // With no params the URL is url?sign=..., signed over the secret alone.
            requestUrl.append("sign=").append(SignUtils.sign(signText.append(secret).toString()));
            request = new HttpGet(requestUrl.toString());
        } else if (!method.equals("post")) {
            return null;
        } else {
            List nameValuePair = new ArrayList();
            StringBuilder signText = new StringBuilder();
            for (Object obj : array) {
                // Values must be Strings for the cast; this branch does not replace null values
                // the way the get branch does.
                String value = (String) params.get(obj);
                nameValuePair.add(new BasicNameValuePair((String) obj, value));
                signText.append(value);
            }
            String signature = SignUtils.sign(signText.append(secret).toString());
            nameValuePair.add(new BasicNameValuePair("sign", signature));
            HttpPost httpPost = new HttpPost(url);
            try {
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "UTF-8"));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
            request = httpPost;
        }
        return request;
    }
}
