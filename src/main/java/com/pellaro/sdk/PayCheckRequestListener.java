/*
 * Handles the pay-check reply for PaymentManager. Every outcome goes to PaymentManager's static
 * uiHandler, not to a handler of its own: 1002 when the check passes, 1004 when it is refused, and
 * 20 with the network-failure text when the call fails.
 */
package com.pellaro.sdk;

import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.ValidResult;

class PayCheckRequestListener
  implements ApiRequestListener
{
  @Override
  public void onError(int paramInt)
  {
    PaymentManager.postMessage(20, "网络连接失败，请检查您的网络连接!", PaymentManager.uiHandler);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    if (paramObject != null)
    {
      // A passed check only shows its notice, through 1002.
      if (((ValidResult)paramObject).isSuccess())
      {
        PaymentManager.postMessage(1002, paramObject, PaymentManager.uiHandler);
        return;
      }
      // A failed check still opens the payment screen through 1004. The message sent as obj is not
      // read there.
      PaymentManager.postMessage(1004, ((ValidResult)paramObject).getMessage(), PaymentManager.uiHandler);
      return;
    }
    // A null result is treated the same as onError.
    PaymentManager.postMessage(20, "网络连接失败，请检查您的网络连接!", PaymentManager.uiHandler);
  }
}
