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
    public static HttpUriRequest createRequest(String str, String str2, HashMap mapString, String str3) {
        HttpUriRequest request;
        // Parameters are processed in key order.
        Object[] array = mapString.keySet().toArray();
        Arrays.sort(array);
        if (str2.equals("get")) {
            StringBuilder stringBuilder = new StringBuilder();
            StringBuilder stringBuilderCache = new StringBuilder(str);
            StringBuilder stringBuilderCache2 = new StringBuilder(str);
            stringBuilderCache.append("?");
            stringBuilderCache2.append("?data=");
            for (Object obj : array) {
                String str4;
                if (mapString.get(obj) == null) {
                    str4 = "";
                } else {
                    str4 = (String) mapString.get(obj);
                }
                stringBuilder.append(str4);
                try {
                    stringBuilderCache.append(obj);
                    stringBuilderCache.append("=");
                    stringBuilderCache.append(URLEncoder.encode(str4, "UTF-8"));
                    stringBuilderCache.append("&");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            stringBuilderCache.append("sign=").append(SignUtils.sign(stringBuilder.append(str3).toString()));
            request = new HttpGet(stringBuilderCache.toString());
        } else if (!str2.equals("post")) {
            return null;
        } else {
            List nameValuePair = new ArrayList();
            List list = new ArrayList();
            StringBuilder stringBuilderCache3 = new StringBuilder();
            StringBuilder stringBuilderCache4 = new StringBuilder();
            StringBuilder stringBuilder2 = new StringBuilder();
            for (Object obj : array) {
                String str5 = (String) mapString.get(obj);
                nameValuePair.add(new BasicNameValuePair((String) obj, str5));
                stringBuilderCache3.append(str5);
            }
            String signature = SignUtils.sign(stringBuilderCache3.append(str3).toString());
            nameValuePair.add(new BasicNameValuePair("sign", signature));
            stringBuilderCache4.append("sign=").append(signature);
            HttpPost httpPost = new HttpPost(str);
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
