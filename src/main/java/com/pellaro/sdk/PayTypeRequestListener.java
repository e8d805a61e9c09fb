/*
 * Reports the outcome of a pay order that names its pay type. Replies go to the owning
 * PaymentRequest's handler, with the PayInfo on success and its message on refusal.
 */
package com.pellaro.sdk;

import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.PayInfo;

class PayTypeRequestListener
  implements ApiRequestListener
{
  final PaymentRequest owner;

  PayTypeRequestListener(PaymentRequest paramPaymentRequest)
  {
    this.owner = paramPaymentRequest;
  }

  @Override
  public void onError(int paramInt)
  {
    // Network errors share code 9 with refusals of the ordinary pay types, whatever the pay type
    // is.
    PaymentManager.postMessage(9, "网络连接失败，请检查您的网络连接", this.owner.handler);
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    // Pay types "5" and "1" report with codes 8 and 7. Every other type uses 18 and 9.
    if ((this.owner.payType.equals("5")) || (this.owner.payType.equals("1"))) {
      if (((PayInfo)paramObject).isSuccess()) {
        PaymentManager.postMessage(8, paramObject, this.owner.handler);
        return;
      }
      // String.valueOf turns a null message into the text "null".
      PaymentManager.postMessage(7, String.valueOf(((PayInfo)paramObject).getMessage()), this.owner.handler);
      return;
    }
    // Example: for payType "2", a successful PayInfo posts 18 with the object, and a refusal posts
    // 9 with its message.
    if (((PayInfo)paramObject).isSuccess()) {
      PaymentManager.postMessage(18, paramObject, this.owner.handler);
      return;
    }
    PaymentManager.postMessage(9, String.valueOf(((PayInfo)paramObject).getMessage()), this.owner.handler);
  }
}
