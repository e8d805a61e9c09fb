/*
 * Runs payments end to end: PaymentManager's pay check, the notice dialog, and the
 * QytxPaymentActivity screen with its pay types and pay button. It also checks how a failed check,
 * a stopped server and a refused order show up. Every test runs init against the same server
 * first.
 */
package com.pellaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellaro.activity.QytxPaymentActivity;
import com.pellaro.model.PaymentInfo;
import com.pellaro.sdk.PaymentManager;
import com.pellaro.view.Noticedialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends SdkTest {
    /**
     * Opens the payment screen directly with the pay_info extra, which skips the check and the
     * notice.
     */
    private Activity screen(String money) {
        Intent intent = new Intent(this.activity, QytxPaymentActivity.class).putExtra("pay_info", new PaymentInfo("Gems", money));
        return Robolectric.buildActivity(QytxPaymentActivity.class, intent).setup().get();
    }

    @Test
    public void aPassedCheckShowsTheNoticeThenTheScreenPaysEachKindOfPayType() throws Exception {
        startServer(HOST_PORT, APP_KEY);
        init();
        // A passed check leads through 1002 to the notice dialog.
        PaymentManager.getInstance(this.activity, new PaymentInfo("Gems", "6"), this.game);
        await(() -> ShadowDialog.getLatestDialog() instanceof Noticedialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        // The notice text comes from the server for app 1001.
        assertEquals("Payments for app 1001 are open", ((TextView) view(notice.getWindow().getDecorView(), "qytx_notice_text")).getText().toString());
        // The button closes the notice and sends 1003, which starts QytxPaymentActivity from this
        // activity.
        view(notice.getWindow().getDecorView(), "qytx_notice_button").performClick();
        Intent opened = awaitStarted(this.activity);
        assertEquals(QytxPaymentActivity.class.getName(), opened.getComponent().getClassName());

        // Robolectric records started activities but does not launch them, so the screen is built
        // from the captured intent.
        Activity screen = Robolectric.buildActivity(QytxPaymentActivity.class, opened).setup().get();
        assertEquals("Gems 6", ((TextView) view(screen.getWindow().getDecorView(), "qytx_order")).getText().toString());
        ViewGroup payTypes = (ViewGroup) view(screen.getWindow().getDecorView(), "qytx_pay_types");
        // The server lists three pay types. Clicking each one places an order for that type and
        // opens a cashier page on the main host.
        await(() -> payTypes.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            payTypes.getChildAt(i).performClick();
            assertTrue(awaitStarted(screen).getDataString().startsWith("http://localhost:" + HOST_PORT + "/cashier?billno="));
        }
        view(screen.getWindow().getDecorView(), "qytx_pay").performClick();
        // Only the cashier path is checked here, not the host.
        assertTrue(awaitStarted(screen).getDataString().contains("/cashier?billno="));

        // A second payment, from another screen, shows a notice of its own there.
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentManager.getInstance(second, new PaymentInfo("Gems", "6"), this.game);
        // The await also requires a dialog other than the first notice, so the old notice cannot
        // satisfy it.
        await(() -> ShadowDialog.getLatestDialog() != notice && ShadowDialog.getLatestDialog() instanceof Noticedialog);
        // The dialog's context wraps its activity, so getBaseContext shows the notice was built on
        // the second activity.
        assertEquals(second, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void aFailedCheckOpensTheScreenAndNoServerGivesAToast() throws Exception {
        // A wrong key fails the check, which still opens the screen through 1004 and shows no
        // notice.
        startServer(HOST_PORT, "another key");
        init();
        PaymentManager.getInstance(this.activity, new PaymentInfo("Gems", "6"), this.game);
        assertEquals(QytxPaymentActivity.class.getName(), awaitStarted(this.activity).getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog() instanceof Noticedialog);

        // With the server gone, the check reaches onError and code 20, which shows the network
        // toast.
        this.server.stop();
        PaymentManager.getInstance(this.activity, new PaymentInfo("Gems", "6"), this.game);
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("网络连接失败"));
    }

    @Test
    public void aRefusedOrderShowsItsMessage() throws Exception {
        startServer(HOST_PORT, APP_KEY);
        init();
        // The server refuses a money value of "0" with "invalid money".
        Activity screen = screen("0");
        TextView message = (TextView) view(screen.getWindow().getDecorView(), "qytx_message");
        ViewGroup payTypes = (ViewGroup) view(screen.getWindow().getDecorView(), "qytx_pay_types");
        await(() -> payTypes.getChildCount() == 3);
        // A refused order on a pay type shows its message on the screen.
        payTypes.getChildAt(0).performClick();
        await(() -> message.getText().length() > 0);
        assertEquals("invalid money", message.getText().toString());
        // Clearing the message lets the next await see the pay button's own reply.
        message.setText("");
        view(screen.getWindow().getDecorView(), "qytx_pay").performClick();
        await(() -> message.getText().length() > 0);
        assertEquals("invalid money", message.getText().toString());
        // Neither refusal starts a page.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
