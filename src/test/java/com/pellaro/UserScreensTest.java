/*
 * Drives the register and login screens end to end against a freshly started server. It checks
 * what a successful sign-up stores, and that refusals and empty fields leave the screen open. Each
 * test calls startServer and init before any submit, then reads results from the inherited
 * successes list by position.
 */
package com.pellaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Environment;

import com.pellaro.fragment.QytxUserLoginFragment;
import com.pellaro.fragment.QytxUserRegisterFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class UserScreensTest extends SdkTest {
    @Test
    public void aNewPlayerRegistersThenLogsIn() throws Exception {
        startServer(HOST_PORT, APP_KEY);
        init();
        assertTrue(submit(new QytxUserRegisterFragment(), "ann", "secret").isFinishing());
        // Entry 1 is read because the test expects one success to be recorded before the register
        // submit; the size check of 2 in the next test rests on the same count.
        Bundle login = (Bundle) this.successes.get(1);
        assertEquals("ann", login.getString("username"));
        String uid = login.getString("uid");
        assertEquals(uid, this.activity.getSharedPreferences("user", 0).getString("uid", null));
        // The account file under external storage must hold the name and the issued uid, each as a
        // key=value line ending in a newline, or the contains checks fail.
        String file = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "pellaro/account.txt").toPath()));
        assertTrue(file.contains("user=ann\n") && file.contains("uid=" + uid + "\n"));

        // Login uses the same name and password within the same server run, so it must come back
        // with the uid issued at registration.
        assertTrue(submit(new QytxUserLoginFragment(), "ann", "secret").isFinishing());
        assertEquals(uid, ((Bundle) this.successes.get(2)).getString("uid"));
        assertEquals("ann", this.activity.getSharedPreferences("account", 0).getString("user", null));
    }

    @Test
    public void refusalsAndEmptyFieldsShowTheirMessageAndFinishNothing() throws Exception {
        startServer(HOST_PORT, APP_KEY);
        init();
        // Registering bob first is what makes the second register of bob below be refused as a
        // taken name.
        submit(new QytxUserRegisterFragment(), "bob", "secret");

        Fragment screen = new QytxUserLoginFragment();
        assertFalse(submit(screen, "bob", "wrong").isFinishing());
        assertEquals("wrong name or password", message(screen));
        screen = new QytxUserRegisterFragment();
        assertFalse(submit(screen, "bob", "other").isFinishing());
        assertEquals("name taken", message(screen));
        screen = new QytxUserRegisterFragment();
        // The empty password is expected to be caught with a prompt, and the final size of 2 shows
        // that none of the three failed submits added a success.
        assertFalse(submit(screen, "carl", "").isFinishing());
        assertEquals("Enter a name and a password", message(screen));
        assertEquals(2, this.successes.size());
    }
}
