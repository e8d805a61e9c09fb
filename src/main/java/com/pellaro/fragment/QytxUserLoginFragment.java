/*
 * Login screen: sends name and password to the user-info call and lets LoginHandler process the
 * reply.
 */
package com.pellaro.fragment;

import com.pellaro.config.ApiType;
import com.pellaro.sdk.ApiClient;

import java.util.HashMap;

public class QytxUserLoginFragment extends QytxUserFragment {
    public QytxUserLoginFragment() {
        // The handler is made in the constructor, so it exists before any click can send a
        // request.
        this.handler = new LoginHandler(this);
    }

    @Override
    String buttonText() {
        return "qytx_login";
    }

    @Override
    void send(HashMap<String, String> params, String name, String password) {
        ApiClient.getInstance().send(getActivity(), ApiType.userInfoApi, params, new LoginRequestListener(this));
    }
}
