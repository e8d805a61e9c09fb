/*
 * Turns the result of a login API call into messages for the login fragment's handler. On success,
 * what 4 carries the UserInfo. Otherwise what 20 carries error text: the numeric error code, the
 * server's message, or an empty string when no result arrived.
 */
package com.pellaro.fragment;

import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.UserInfo;
import com.pellaro.sdk.PaymentManager;

class LoginRequestListener implements ApiRequestListener {
    final QytxUserLoginFragment fragment;

    LoginRequestListener(QytxUserLoginFragment qytxUserLoginFragment) {
        this.fragment = qytxUserLoginFragment;
    }

    @Override
    public void onError(int code) {
        // When this listener is driven by ApiRequest, code is a non-200 HTTP status, or 0 when the
        // request threw.
        PaymentManager.postMessage(20, String.valueOf(code), this.fragment.handler);
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            UserInfo userInfo = (UserInfo) obj;
            if (userInfo.isSuccess()) {
                PaymentManager.postMessage(4, obj, this.fragment.handler);
                return;
            } else {
                PaymentManager.postMessage(20, userInfo.getMessage(), this.fragment.handler);
            }
        } else {
            PaymentManager.postMessage(20, "", this.fragment.handler);
        }

    }
}
