/*
 * Passes a pay call's reply to its PaymentRequest's handler through PaymentManager.postMessage, so
 * the payment screen can show a message or open the pay page.
 */
package com.pellaro.sdk;

import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.PayInfo;

/**
 * Reports a PaymentRequest result: 21 with the PayInfo on success, or 9 with a message on error,
 * refusal or null.
 */
class DefaultPayRequestListener
  implements ApiRequestListener
{
  final PaymentRequest owner;

  DefaultPayRequestListener(PaymentRequest paramPaymentRequest)
  {
    this.owner = paramPaymentRequest;
  }

  @Override
  public void onError(int paramInt)
  {
    PaymentManager.postMessage(9, "网络连接失败，请检查您的网络连接", this.owner.handler);
  }

  @Override
  public void onSuccess(Object paramObject)
  {
    // A null reply and a network error get the same fixed message; a refusal passes on the
    // server's msg.
    if (paramObject != null)
    {
      if (((PayInfo)paramObject).isSuccess()) {
        // The whole PayInfo is posted, so the receiver can read its payUrl.
        PaymentManager.postMessage(21, paramObject, this.owner.handler);
        return;
      }
      PaymentManager.postMessage(9, ((PayInfo)paramObject).getMessage(), this.owner.handler);
      return;
    }
    PaymentManager.postMessage(9, "网络连接失败，请检查您的网络连接", this.owner.handler);
  }
}
