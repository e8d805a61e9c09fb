/*
 * Handles login replies for the login fragment. Code 4 carries the UserInfo of a successful login,
 * and 20 carries a message to show.
 */
package com.pellaro.fragment;

import android.os.Handler;
import android.os.Message;

import com.pellaro.config.AppConfig;
import com.pellaro.model.UserInfo;
import com.pellaro.utils.UserStorage;

class LoginHandler extends Handler {
    final QytxUserLoginFragment fragment;

    LoginHandler(QytxUserLoginFragment qytxUserLoginFragment) {
        this.fragment = qytxUserLoginFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        UserInfo userInfo;
        String username;
        String password;
        switch (msg.what) {
            case 4:
                // On success the account is stored three ways: in AppConfig, through UserStorage
                // and in the preference store. Only then is the game told and the host activity
                // finished.
                userInfo = (UserInfo) msg.obj;
                // Name and password are read back from the fields, not from the reply, so they are
                // what the player typed.
                username = this.fragment.nameView.getText().toString();
                password = this.fragment.passwordView.getText().toString();
                AppConfig.setAccount(username, password, userInfo.getUid());
                UserStorage.saveUser(this.fragment.getActivity(), userInfo);
                this.fragment.accountStore.saveAccount(username, password, userInfo.getUid());
                // The game gets the same status as from the register screen.
                this.fragment.notifyLoginResult("", userInfo.getMessage(), username, userInfo.getUid(),
                        userInfo.getTime(), userInfo.getGameToken(), AppConfig.extraData);
                // finish comes after the game callback, so the screen closes only once the game
                // has the result.
                this.fragment.getActivity().finish();
                return;
            case 20:
                this.fragment.showMessage((String) msg.obj);
                return;
            // Any other code is ignored.
            default:
                return;
        }
    }
}
