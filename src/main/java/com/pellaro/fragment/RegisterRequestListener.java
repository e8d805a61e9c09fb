/*
 * Handles the answer to a registration request. On success it fills the static AppConfig session
 * fields from the returned UserInfo, stores the user and the account (name, password, uid), and
 * reports the login result to the fragment. Only after that does it post what 4 with the UserInfo.
 * Failures post what 20 with the error code, the server message, or an empty string.
 */
package com.pellaro.fragment;

import com.pellaro.config.AppConfig;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.UserInfo;
import com.pellaro.sdk.PaymentManager;
import com.pellaro.utils.UserStorage;

class RegisterRequestListener implements ApiRequestListener {
    final QytxUserRegisterFragment fragment;
    private final String password;
    private final String username;

    /**
     * str is the username and str2 the password the user entered; they are kept because the server
     * response does not supply them.
     */
    RegisterRequestListener(QytxUserRegisterFragment qytxUserRegisterFragment, String str, String str2) {
        this.fragment = qytxUserRegisterFragment;
        this.username = str;
        this.password = str2;
    }

    @Override
    public void onError(int i) {
        PaymentManager.postMessage(20, String.valueOf(i), this.fragment.handler);
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            UserInfo userInfo = (UserInfo) obj;
            if (userInfo.isSuccess()) {
                AppConfig.gameToken = userInfo.getGameToken();
                AppConfig.loginTime = userInfo.getTime();
                AppConfig.uid = userInfo.getUid();
                // The name typed by the user is stored here, not the uname field that
                // parseUserInfo reads from the server.
                AppConfig.userName = this.username;
                AppConfig.userUrl = userInfo.getUserUrl();
                AppConfig.orderUrl = userInfo.getOrderUrl();
                AppConfig.libaoUrl = userInfo.getLibaoUrl();
                AppConfig.service = userInfo.getService();
                AppConfig.tuijian = userInfo.getTuijian();
                UserStorage.saveUser(this.fragment.getActivity(), userInfo);
                // Runs after the AppConfig fields above are set; AppConfig.extraData is passed
                // through as it stands, since it is not assigned here.
                this.fragment.notifyLoginResult("", userInfo.getMessage(), this.username, userInfo.getUid(),
                        userInfo.getTime(), userInfo.getGameToken(), AppConfig.extraData);
                this.fragment.accountStore.saveAccount(this.username, this.password, userInfo.getUid());
                AppConfig.setAccount(this.username, this.password, userInfo.getUid());
                // Posted last so the handler sees every field and store already updated; with
                // RegisterHandler, code 4 ends by finishing the activity.
                PaymentManager.postMessage(4, obj, this.fragment.handler);
                return;
            }
            PaymentManager.postMessage(20, userInfo.getMessage(), this.fragment.handler);
            return;
        }
        PaymentManager.postMessage(20, "", this.fragment.handler);
    }
}
