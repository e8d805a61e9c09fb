/*
 * Register screen: sends name and password to the register call and gives its listener the typed
 * name and password.
 */
package com.pellaro.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import com.pellaro.config.ApiType;
import com.pellaro.sdk.ApiClient;

import java.util.HashMap;

public class QytxUserRegisterFragment extends QytxUserFragment {
    public QytxUserRegisterFragment() {
        this.handler = new RegisterHandler(this);
    }

    @Override
    String buttonText() {
        return "qytx_register";
    }

    @Override
    void send(HashMap<String, String> params, String name, String password) {
        // The listener gets this fragment plus the typed name and password.
        ApiClient.getInstance().send(getActivity(), ApiType.registerApi, params, new RegisterRequestListener(this, name, password));
    }

    // Shows the server's note on the new account, when it sends one.
    void onRegisterSuccess(String valid) {
        // TextUtils.isEmpty treats null and "" alike, so neither shows a toast.
        if (!TextUtils.isEmpty(valid)) {
            Toast.makeText(getActivity(), valid, Toast.LENGTH_LONG).show();
        }
    }
}
