/*
 * Works only on PaymentManager's static noticeDialog and uiHandler, so both must be non-null when
 * the button is clicked.
 */
package com.pellaro.sdk;

import android.view.View;

/**
 * The notice dialog's button: closes the notice and opens the payment screen through 1003.
 */
class NoticeButtonListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        PaymentManager.noticeDialog.dismiss();
        PaymentManager.uiHandler.sendEmptyMessage(1003);
    }
}
