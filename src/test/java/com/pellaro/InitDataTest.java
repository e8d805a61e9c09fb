/*
 * Runs the full init against a local PlatformServer in several setups. It checks what the game and
 * the user see: the stored session, which update dialog appears and what its buttons do, the move
 * to the backup host, and a refused login.
 */
package com.pellaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.pellaro.model.LoginResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InitDataTest extends SdkTest {
    @Test
    public void initStoresTheSessionAndOffersTheNewVersion() throws Exception {
        startServer(HOST_PORT, APP_KEY);
        init();
        // The first success is the LoginResult, whose sessid and token init stores in the "game"
        // preferences.
        LoginResult session = (LoginResult) this.successes.get(0);
        SharedPreferences game = this.activity.getSharedPreferences("game", 0);
        assertEquals(session.getSessid(), game.getString("sessid", null));
        assertEquals(session.getToken(), game.getString("token", null));

        // The dialog is awaited on its own, because init returns as soon as the game's callback
        // has run.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Version 1.1", ((TextView) view(dialog.getWindow().getDecorView(), "qytx_update_content")).getText().toString());
        // The update button starts an ACTION_VIEW intent for the download URL and also closes the
        // dialog.
        view(dialog.getWindow().getDecorView(), "button_updata").performClick();
        Intent download = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://localhost:" + HOST_PORT + "/download/1.1", download.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNewMajorVersionUsesTheSecondDialogWhoseNextButtonOnlyCloses() throws Exception {
        // Announcing 2.0 against the app's 1.0 brings up the second dialog.
        startServer(HOST_PORT, APP_KEY).latestVersion = "2.0";
        init();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The content text has no click listener, so clicking it leaves the dialog open.
        view(dialog.getWindow().getDecorView(), "qytx_update_content").performClick();
        assertTrue(dialog.isShowing());
        view(dialog.getWindow().getDecorView(), "next_button_updata").performClick();
        assertFalse(dialog.isShowing());
        // Next only closes the dialog and starts no download.
        assertNull(shadowOf(this.activity).getNextStartedActivity());
    }

    @Test
    public void theCurrentVersionShowsNoDialog() throws Exception {
        startServer(HOST_PORT, APP_KEY).latestVersion = "1.0";
        init();
        // A missing dialog cannot be awaited, so a fixed sleep and a main-looper idle give any
        // dialog time to appear before the check.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withTheHostDownTheLoginMovesToTheBackupHost() throws Exception {
        // Only the backup port has a server, so the first login error switches host and retries.
        startServer(BACKUP_PORT, APP_KEY);
        init();
        assertTrue(this.successes.get(0) instanceof LoginResult);
        // An empty failures list shows the first error was retried rather than reported.
        assertTrue(this.failures.isEmpty());
    }

    @Test
    public void aRefusedLoginShowsTheMessageAndFails() throws Exception {
        // A server key that differs from APP_KEY makes the server answer "sign error".
        startServer(HOST_PORT, "another key");
        init();
        // The game's fail callback receives "fail", while the server's text goes to a toast.
        assertEquals("fail", this.failures.get(0));
        assertEquals("sign error", ShadowToast.getTextOfLatestToast());
        assertTrue(this.successes.isEmpty());
    }
}
