/*
 * Checks endSession after init: the stored session ends once, a second attempt is refused, and a
 * stopped server gives the network message.
 */
package com.pellaro;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pellaro.sdk.SessionManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class SessionTest extends SdkTest {
    private final List<String> replies = new CopyOnWriteArrayList<>();
    /**
     * Records each reply as its what code, with obj appended only for 20, for example "20 no such
     * session".
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.add(msg.what + (msg.what == 20 ? " " + msg.obj : ""));
        }
    };

    private String endSession() {
        // Counting replies first lets each call wait for its own reply rather than an earlier one.
        int before = this.replies.size();
        SessionManager.endSession(this.activity, this.handler);
        await(() -> this.replies.size() > before);
        return this.replies.get(before);
    }

    @Test
    public void endingTheStoredSessionEmptiesItAndOnlyOnce() throws Exception {
        startServer(HOST_PORT, APP_KEY);
        init();
        assertEquals("11", endSession());
        // After the end, the stored sessid and token read back as empty strings.
        assertEquals("", this.activity.getSharedPreferences("game", 0).getString("sessid", null));
        assertEquals("", this.activity.getSharedPreferences("game", 0).getString("token", null));
        // Ending the now-emptied session again is refused by the server.
        assertEquals("20 no such session", endSession());
        this.server.stop();
        assertEquals("20 网络连接失败，请检查您的网络连接!", endSession());
    }
}
