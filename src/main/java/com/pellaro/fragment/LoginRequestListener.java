package com.pellaro.fragment;

import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.UserInfo;

class LoginRequestListener implements ApiRequestListener {
    final QytxUserLoginFragment fragment;

    LoginRequestListener(QytxUserLoginFragment qytxUserLoginFragment) {
        this.fragment = qytxUserLoginFragment;
    }

    @Override
    public void onError(int code) {
        this.fragment.sendHandlerMessage(20, new StringBuilder().append(code).toString(), this.fragment.handler);
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            UserInfo userInfo = (UserInfo) obj;
            if (userInfo.isResult()) {
                this.fragment.sendHandlerMessage(4, obj, this.fragment.handler);
                return;
            } else {
                this.fragment.sendHandlerMessage(20, userInfo.getMsg(), this.fragment.handler);
            }
        } else {
            this.fragment.sendHandlerMessage(20, "", this.fragment.handler);
        }

    }
}
