/*
 * Runs a pay check and then shows a notice or opens the payment screen. getInstance stores the
 * context, payment info and listener in static fields and posts 1001 to uiHandler, which leads to
 * sendRequest; PaymentMessageHandler later turns 1002 into showNotice and 1003 or 1004 into
 * openPaymentActivity. Because all state is static, each getInstance call replaces what every
 * later step uses.
 */
package com.pellaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pellaro.activity.QytxPaymentActivity;
import com.pellaro.common.ApiListenerInfo;
import com.pellaro.config.AppConfig;
import com.pellaro.http.RequestTask;
import com.pellaro.model.PaymentInfo;
import com.pellaro.view.Noticedialog;

public class PaymentManager
{
  static Context context;
  private static RequestTask request;
  private static PaymentManager instance;
  private static PaymentInfo paymentInfo;
  private static ApiListenerInfo listenerInfo;
  static Noticedialog noticeDialog;
  static Handler uiHandler = new PaymentMessageHandler();
  
  /**
   * The same instance is returned each time, but the fields below are overwritten on every call.
   */
  public static PaymentManager getInstance(Context paramContext, PaymentInfo paramPaymentInfo, ApiListenerInfo paramListenerInfo)
  {
    if (instance == null) {
      instance = new PaymentManager();
    }
    context = paramContext;
    listenerInfo = paramListenerInfo;
    paymentInfo = paramPaymentInfo;
    // The pay check starts later on the handler's thread, not during this call.
    uiHandler.sendEmptyMessage(1001);
    return instance;
  }
  
  public static void startRequest()
  {
    sendRequest();
  }
  
  public static void postMessage(int paramInt, Object obj, Handler handler)
  {
    // Obtaining the message from the given handler makes sendToTarget deliver it on that handler's
    // looper.
    Message message = handler.obtainMessage();
    message.what = paramInt;
    message.obj = obj;
    message.sendToTarget();
  }
  
  public static void showNotice(String str)
  {
    // Null or empty text shows no dialog.
    if (TextUtils.isEmpty(str)) {
      return;
    }
    // Each notice gets its own dialog, on the screen and with the text of this payment.
    noticeDialog = new Noticedialog(context, AppConfig.getResId(context, "qytx_MyDialog", "style"), str, new NoticeButtonListener());
    noticeDialog.show();
  }
  
  public static void sendRequest()
  {
    // Uses the app id and key from AppConfig; the returned task is kept in request.
    request = ApiClient.getInstance().requestPayCheck(context, AppConfig.appId, AppConfig.appKey, new PayCheckRequestListener());
  }
  
  public static void openPaymentActivity()
  {
    Intent intent = new Intent(context, QytxPaymentActivity.class);
    Bundle bundle = new Bundle();
    // The payment screen reads the payment info back under the key "pay_info".
    bundle.putParcelable("pay_info", paymentInfo);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }
}
