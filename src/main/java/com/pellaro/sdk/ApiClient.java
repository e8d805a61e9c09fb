/*
 * A lazily made singleton that starts every server call as an ApiRequest thread. It adds the appid
 * to the parameters and hands the key to the request. send uses the id and key held in AppConfig;
 * requestPayCheck takes them as arguments and always calls validApi with no other parameters.
 */
package com.pellaro.sdk;

import android.content.Context;

import com.pellaro.config.AppConfig;
import com.pellaro.config.ApiType;
import com.pellaro.http.ApiRequest;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.http.RequestTask;

import java.util.HashMap;

/**
 * Starts the server calls, each with the app's id and signed with its key.
 */
public class ApiClient {
    private static ApiClient instance;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public RequestTask requestPayCheck(Context context, String appId, String appKey, ApiRequestListener listener) {
        return start(context, ApiType.validApi, new HashMap<>(), appId, appKey, listener);
    }

    public RequestTask send(Context context, String api, HashMap<String, String> params, ApiRequestListener listener) {
        return start(context, api, params, AppConfig.appId, AppConfig.appKey, listener);
    }

    private RequestTask start(Context context, String api, HashMap<String, String> params, String appId, String appKey, ApiRequestListener listener) {
        // Writes into the caller's map, so a map passed in gains an appid entry, and any appid the
        // caller put there is overwritten.
        params.put("appid", appId);
        RequestTask task = new ApiRequest(context, api, listener, params, appKey);
        // The task is already running when it is returned.
        task.start();
        return task;
    }
}
