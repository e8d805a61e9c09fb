/*
 * Sends one pay order for a PaymentInfo. pay builds the productname, money and paytype form fields
 * and hands them to ApiClient. Both listeners read payType and handler back from this object, so
 * those fields are set once and never change.
 */
package com.pellaro.sdk;

import android.content.Context;
import android.os.Handler;

import com.pellaro.config.ApiType;
import com.pellaro.model.PaymentInfo;

import java.util.HashMap;

/**
 * A pay order from the payment screen. An empty pay type leaves the channel to the server and
 * reports through DefaultPayRequestListener; a chosen one reports through PayTypeRequestListener.
 */
public class PaymentRequest {
    final String payType;
    final Handler handler;

    public PaymentRequest(String payType, Handler handler) {
        this.payType = payType;
        this.handler = handler;
    }

    public void pay(Context context, PaymentInfo paymentInfo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("productname", paymentInfo.getProductName());
        params.put("money", paymentInfo.getMoney());
        params.put("paytype", this.payType);
        // payType must be non-null because isEmpty is called on it; an empty string selects the
        // default listener.
        ApiClient.getInstance().send(context, ApiType.payApi, params,
                this.payType.isEmpty() ? new DefaultPayRequestListener(this) : new PayTypeRequestListener(this));
    }
}
