/*
 * Runs the SDK end to end under Robolectric as a game would, printing each step's outcome. It
 * calls startServer, init, registers and logs in a player, places a payment and ends the session.
 * The successes list fills in step order, so index 0 holds init's LoginResult, 1 the register
 * Bundle and 2 the login Bundle. The payment part waits for the notice dialog and clicks its
 * button. It then builds the payment screen from the intent that click started and clicks the
 * first pay channel.
 */
package com.pellaro;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellaro.activity.QytxPaymentActivity;
import com.pellaro.fragment.QytxUserLoginFragment;
import com.pellaro.fragment.QytxUserRegisterFragment;
import com.pellaro.model.LoginResult;
import com.pellaro.model.PaymentInfo;
import com.pellaro.sdk.PaymentManager;
import com.pellaro.sdk.SessionManager;
import com.pellaro.view.Noticedialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * An example game, hosted by Robolectric: it starts the platform stand-in, then does a game's part
 * with the SDK and prints what each step gave back. Its input: -Dplayer, -Dpassword, -Dproduct,
 * -Dmoney.
 */
public class ExampleGame extends SdkTest {
    @Test
    public void play() throws Exception {
        // System properties override the player name and password; without them the defaults are
        // used.
        String player = System.getProperty("player", "ann");
        String password = System.getProperty("password", "secret");
        startServer(HOST_PORT, APP_KEY);

        init();
        System.out.println("init: session " + ((LoginResult) this.successes.get(0)).getSessid());
        submit(new QytxUserRegisterFragment(), player, password);
        System.out.println("register " + player + ": uid " + ((Bundle) this.successes.get(1)).getString("uid"));
        QytxUserLoginFragment login = new QytxUserLoginFragment();
        submit(login, player, password);
        // When successes has no third entry, the login screen's message line is printed instead of
        // a uid.
        System.out.println("login " + player + ": " + (this.successes.size() > 2 ? "uid " + ((Bundle) this.successes.get(2)).getString("uid") : message(login)));

        // Product and price come from -Dproduct and -Dmoney, both as strings.
        PaymentManager.getInstance(this.activity, new PaymentInfo(System.getProperty("product", "Gems"), System.getProperty("money", "6")), this.game);
        await(() -> ShadowDialog.getLatestDialog() instanceof Noticedialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        System.out.println("pay check: notice \"" + ((TextView) view(notice.getWindow().getDecorView(), "qytx_notice_text")).getText() + "\"");
        view(notice.getWindow().getDecorView(), "qytx_notice_button").performClick();
        // The activity is built with the intent that awaitStarted returns for the host activity,
        // so onCreate reads its pay_info extra from there.
        QytxPaymentActivity screen = Robolectric.buildActivity(QytxPaymentActivity.class, awaitStarted(this.activity)).setup().get();
        ViewGroup payTypes = (ViewGroup) view(screen.getWindow().getDecorView(), "qytx_pay_types");
        // Channel buttons are added only after the account call replies, so the child count is
        // polled before clicking the first.
        await(() -> payTypes.getChildCount() > 0);
        TextView order = (TextView) view(screen.getWindow().getDecorView(), "qytx_order");
        payTypes.getChildAt(0).performClick();
        // For a placed order, handleMessage starts an ACTION_VIEW intent, so the data string
        // printed here is the order's pay URL.
        System.out.println("pay " + order.getText() + " by " + ((TextView) payTypes.getChildAt(0)).getText() + ": " + awaitStarted(screen).getDataString());

        // A one-slot array lets the callback lambda hand its reply back to this method.
        String[] reply = new String[1];
        SessionManager.endSession(this.activity, new Handler(Looper.getMainLooper(), msg -> {
            // The obj is appended only for what 20, giving e.g. "20 " followed by the text; other
            // codes print as the bare number.
            reply[0] = msg.what + (msg.what == 20 ? " " + msg.obj : "");
            return true;
        }));
        await(() -> reply[0] != null);
        System.out.println("end session: reply " + reply[0]);
    }
}
