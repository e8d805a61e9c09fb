/*
 * Runs the payment screen for the PaymentInfo found in the pay_info extra. onCreate shows the
 * order, wires the server-chosen pay button and asks the account call for pay channels. onSuccess
 * then adds one button per channel on the UI thread. Every pay button starts a PaymentRequest that
 * reports to the main-thread handler, and handleMessage either shows a refusal text or opens the
 * order's pay URL.
 */
package com.pellaro.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellaro.config.AppConfig;
import com.pellaro.config.ApiType;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.AccountInfo;
import com.pellaro.model.PayChannel;
import com.pellaro.model.PayInfo;
import com.pellaro.model.PaymentInfo;
import com.pellaro.sdk.ApiClient;
import com.pellaro.sdk.PaymentManager;
import com.pellaro.sdk.PaymentRequest;

import java.util.HashMap;

/**
 * The payment screen: shows the order, a button for each pay channel that the account call lists
 * and a pay button that leaves the channel to the server. It opens the pay page of each placed
 * order, or shows why the order was refused.
 */
public class QytxPaymentActivity extends Activity implements ApiRequestListener, Handler.Callback {
    /**
     * Bound to the main looper with this activity as callback, so PaymentRequest and onError
     * results reach handleMessage on the UI thread, whichever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    private PaymentInfo paymentInfo;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppConfig.getResId(this, "qytx_payment", "layout"));
        // The extra must be present, since the next line dereferences it; an intent without
        // pay_info fails here.
        this.paymentInfo = getIntent().getParcelableExtra("pay_info");
        ((TextView) findViewById(id("qytx_order"))).setText(this.paymentInfo.getProductName() + " " + this.paymentInfo.getMoney());
        this.messageView = findViewById(id("qytx_message"));
        // An empty pay type leaves the choice of channel to the server.
        findViewById(id("qytx_pay")).setOnClickListener(view -> pay(""));
        // The reply comes back to this activity's onSuccess or onError; ApiClient adds the appid
        // to the empty map.
        ApiClient.getInstance().send(this, ApiType.accountApi, new HashMap<>(), this);
    }

    /**
     * Resolves a view id by name through AppConfig.getResId, which gives 0 when no such id exists.
     */
    private int id(String name) {
        return AppConfig.getResId(this, name, "id");
    }

    private void pay(String payType) {
        new PaymentRequest(payType, this.handler).pay(this, this.paymentInfo);
    }

    // The account call's reply: one button for each pay channel.
    @Override
    public void onSuccess(Object obj) {
        // A null reply, or one whose result flag is false, adds no buttons and leaves only the
        // server-chosen pay button.
        if (obj == null || !((AccountInfo) obj).isSuccess()) {
            return;
        }
        // RequestTask is a Thread, so the reply can arrive off the UI thread; views are touched
        // only inside runOnUiThread.
        runOnUiThread(() -> {
            LinearLayout payTypes = findViewById(id("qytx_pay_types"));
            for (PayChannel channel : ((AccountInfo) obj).getPayList()) {
                Button button = new Button(this);
                button.setText(channel.getPayName());
                // Each button pays with its own channel's payChar.
                button.setOnClickListener(view -> pay(channel.getPayChar()));
                payTypes.addView(button);
            }
        });
    }

    @Override
    public void onError(int code) {
        // Passes what 9 with the error code as text, which handleMessage shows in the message line
        // like a refusal.
        PaymentManager.postMessage(9, String.valueOf(code), this.handler);
    }

    // 8, 18 and 21 carry a placed order, 7 and 9 the message of a refused one.
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 7 || msg.what == 9) {
            this.messageView.setText((String) msg.obj);
        } else {
            // Any other code is taken to carry a PayInfo, whose pay URL is opened with an
            // ACTION_VIEW intent.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((PayInfo) msg.obj).getPayUrl())));
        }
        return true;
    }
}
