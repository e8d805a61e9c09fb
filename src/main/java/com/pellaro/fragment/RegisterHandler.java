/*
 * Maps message codes to UI actions on the registration fragment. Code 3 shows a SimpleResult's
 * message, 4 completes a successful registration, and 20 shows a plain string; any other code is
 * ignored.
 */
package com.pellaro.fragment;

import android.os.Handler;
import android.os.Message;

import com.pellaro.common.QYTXApi;
import com.pellaro.model.SimpleResult;
import com.pellaro.model.UserInfo;

class RegisterHandler extends Handler {
    final QytxUserRegisterFragment fragment;

    RegisterHandler(QytxUserRegisterFragment qytxUserRegisterFragment) {
        this.fragment = qytxUserRegisterFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        UserInfo userInfo;
        switch (msg.what) {
            case 3:
                this.fragment.showMessage(((SimpleResult) msg.obj).getMessage());
                return;
            case 4:
                userInfo = (UserInfo) msg.obj;
                // The user is saved and the valid value passed on while the activity still exists,
                // and finish comes last. Each step calls getActivity, which returns null once the
                // fragment is detached, so this case assumes the fragment is attached.
                QYTXApi.saveUserToSd(this.fragment.getActivity());
                this.fragment.showMessage("");
                this.fragment.onRegisterSuccess(userInfo.getValid());
                this.fragment.getActivity().finish();
                return;
            case 20:
                // Codes 4 and 20 match what RegisterRequestListener posts, so its error strings
                // arrive here unchanged.
                this.fragment.showMessage((String) msg.obj);
                return;
            default:
                return;
        }
    }
}
