package com.pellaro.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.pellaro.model.ValidResult;

/**
 * Steps the pay flow: 1001 starts the check, 1002 shows the notice, 1003 and 1004 open the payment
 * screen, and 20 shows a toast.
 */
class PaymentMessageHandler extends Handler
{
  // The pay flow shows dialogs and screens: it runs on the main thread, whichever thread first
  // loads PaymentManager.
  PaymentMessageHandler()
  {
    super(Looper.getMainLooper());
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default: 
      return;
    case 1002: 
      PaymentManager.showNotice(((ValidResult)paramMessage.obj).getValid());
      return;
    case 1003: 
    case 1004: 
      PaymentManager.openPaymentActivity();
      return;
    case 1001: 
      PaymentManager.startRequest();
      return;
    case 20: 
      Toast.makeText(PaymentManager.context, (String)paramMessage.obj, Toast.LENGTH_SHORT).show();
      return;
    }
  }
}
