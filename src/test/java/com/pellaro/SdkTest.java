/*
 * Base class for the Robolectric tests. It gives each test an activity, a game listener that
 * records successes and failures, and a PlatformServer on a chosen port that is stopped after the
 * test. It also offers helpers to run init, submit a form screen, find views by resource name and
 * poll for conditions while the main looper runs.
 */
package com.pellaro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pellaro.common.ApiListenerInfo;
import com.pellaro.config.AppConfig;
import com.pellaro.sdk.InitData;
import com.pellaro.stub.PlatformServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the SDK as a game does, against the platform stand-in on the ports that the settings name.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    /**
     * Main and backup host ports; each test starts the server on one of them.
     */
    static final int HOST_PORT = 8641;
    static final int BACKUP_PORT = 8642;
    /**
     * The key the server checks signatures with for app 1001. Starting the server with any other
     * key makes every signed request fail.
     */
    static final String APP_KEY = "pellaro-demo-key";
    final List<Object> successes = new CopyOnWriteArrayList<>();
    final List<String> failures = new CopyOnWriteArrayList<>();
    final ApiListenerInfo game = new ApiListenerInfo() {
        @Override
        public void onSuccess(Object obj) {
            successes.add(obj);
        }

        @Override
        public void fail(String msg) {
            failures.add(msg);
        }
    };
    /**
     * Set in a field initializer, so each test gets a fresh activity.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    PlatformServer server;

    @After
    public void stopServer() {
        // Guards against tests that never start a server.
        if (this.server != null) {
            this.server.stop();
        }
    }

    PlatformServer startServer(int port, String appKey) throws Exception {
        this.server = new PlatformServer(port, "1001", appKey);
        return this.server;
    }

    // The game's init, up to the game's callback.
    void init() {
        InitData.start(this.activity, this.game);
        // Returns once the game has been told either way, or fails after await's ten seconds.
        await(() -> !this.successes.isEmpty() || !this.failures.isEmpty());
    }

    // Shows the screen in a new activity of the game, fills it in and presses its button.
    Activity submit(Fragment screen, String name, String password) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view exists for the lookups below.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        View root = screen.getView();
        ((TextView) view(root, "qytx_name")).setText(name);
        ((TextView) view(root, "qytx_password")).setText(password);
        view(root, "qytx_submit").performClick();
        // Done when the screen finishes its host on success or shows a message on failure.
        await(() -> host.isFinishing() || !message(screen).isEmpty());
        return host;
    }

    static String message(Fragment screen) {
        return ((TextView) view(screen.getView(), "qytx_message")).getText().toString();
    }

    // The next screen or page that from opens.
    static Intent awaitStarted(Activity from) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in the array for the lambda to return.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    static View view(View root, String name) {
        // Ids are looked up by name, the same way the SDK's views are built.
        return root.findViewById(AppConfig.getResId(root.getContext(), name, "id"));
    }

    static void await(BooleanSupplier condition) {
        // Polls for up to ten seconds. Each turn runs the main looper's pending tasks, so handler
        // messages and dialog posts are delivered while the test waits.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" once the deadline passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
