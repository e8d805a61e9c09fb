/*
 * Calls ApiClient directly against a local PlatformServer. It checks that signed requests come
 * back parsed into the right model types, that the login's sessid cookie is persisted, and how an
 * HTTP error, a wrong key and a stopped server are reported.
 */
package com.pellaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pellaro.config.AppConfig;
import com.pellaro.config.ApiType;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.LoginResult;
import com.pellaro.model.UpdateInfo;
import com.pellaro.model.UserInfo;
import com.pellaro.sdk.ApiClient;
import com.pellaro.utils.PersistentCookieStore;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ApiRequestTest extends SdkTest {
    private Object result;

    /**
     * Resetting result first means a call whose listener never runs returns null instead of the
     * previous answer. onError stores an Integer code and onSuccess stores the parsed object.
     */
    private Object call(String api, Map<String, String> params) throws InterruptedException {
        this.result = null;
        // The parameters are copied into a mutable HashMap because Map.of maps cannot be changed.
        // join waits on what send returns, so call blocks until a listener has run.
        ApiClient.getInstance().send(this.activity, api, new HashMap<>(params), new ApiRequestListener() {
            @Override
            public void onError(int code) {
                result = code;
            }

            @Override
            public void onSuccess(Object obj) {
                result = obj;
            }
        }).join();
        return this.result;
    }

    @Test
    public void signedCallsReachTheServerAndComeBackParsed() throws Exception {
        startServer(HOST_PORT, APP_KEY);
        AppConfig.appId = "1001";
        AppConfig.appKey = APP_KEY;
        // Both hosts point at localhost, but only HOST_PORT has a server in this test.
        ApiType.setHosts("http://localhost:" + HOST_PORT, "http://localhost:" + BACKUP_PORT);

        UpdateInfo update = (UpdateInfo) call(ApiType.updateApi, Map.of("version", "1.0"));
        assertTrue(update.isSuccess());
        assertTrue(update.getNewVersion());
        assertEquals("http://localhost:" + HOST_PORT + "/download/1.1", update.getVersionUrl());

        // The quotes, & and = in the values check that form fields are encoded.
        UserInfo user = (UserInfo) call(ApiType.registerApi, Map.of("name", "ann \"a&b\"", "password", "p=1"));
        assertTrue(user.isSuccess());
        assertEquals("1001", user.getUid());
        // The same name with another password is refused, and the refusal still arrives as a
        // parsed object carrying the server's message.
        UserInfo refused = (UserInfo) call(ApiType.userInfoApi, Map.of("name", "ann \"a&b\"", "password", "p=2"));
        assertFalse(refused.isSuccess());
        assertEquals("wrong name or password", refused.getMessage());

        LoginResult login = (LoginResult) call(ApiType.loginApi, Map.of());
        // A fresh PersistentCookieStore reads only preferences, which shows the cookie was written
        // through and not just held in memory.
        assertEquals("sessid", new PersistentCookieStore(this.activity).getCookies().get(0).getName());
        assertEquals(login.getSessid(), new PersistentCookieStore(this.activity).getCookies().get(0).getValue());

        // An HTTP error status reaches onError as its code, here 404.
        assertEquals(404, call(ApiType.codeApi, Map.of()));
        AppConfig.appKey = "another key";
        // A key that differs from the server's fails the signature check, which comes back as a
        // parsed refusal rather than an error.
        assertEquals("sign error", ((UpdateInfo) call(ApiType.updateApi, Map.of("version", "1.0"))).getMessage());
        this.server.stop();
        // With no server running, onError receives 0.
        assertEquals(0, call(ApiType.updateApi, Map.of("version", "1.0")));
    }
}
