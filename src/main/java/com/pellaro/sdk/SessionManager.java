/*
 * Ends the stored game session by sending the sessid and token saved in the "game" preferences to
 * the action API. SessionRequestListener then reports to the caller's handler.
 */
package com.pellaro.sdk;

import android.content.Context;
import android.os.Handler;

import com.pellaro.config.ApiType;
import com.pellaro.utils.PreferenceStorage;

import java.util.HashMap;

public class SessionManager {
    /**
     * Replaced on every call with storage bound to that call's context.
     */
    static PreferenceStorage storage;

    // Ends the session that the init stored; handler gets 11 when it ended, 20 with a message when not.
    public static void endSession(Context context, Handler handler) {
        storage = new PreferenceStorage(context);
        HashMap<String, String> params = new HashMap<>();
        // A missing key reads as an empty string, so with no stored session the request still goes
        // out, with empty values.
        params.put("sessid", storage.getString("game", "sessid"));
        params.put("token", storage.getString("game", "token"));
        ApiClient.getInstance().send(context, ApiType.actionApi, params, new SessionRequestListener(handler));
    }
}
