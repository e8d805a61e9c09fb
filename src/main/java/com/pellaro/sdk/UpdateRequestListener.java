/*
 * Turns the update-check reply into messages on InitData's handler. 32 carries a successful
 * UpdateInfo, 20 carries the server's refusal message, and 2 carries a text for a network error or
 * a null reply.
 */
package com.pellaro.sdk;

import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.UpdateInfo;

class UpdateRequestListener
  implements ApiRequestListener
{
  final InitData owner;

  UpdateRequestListener(InitData paramInitData)
  {
    this.owner = paramInitData;
  }
  
  @Override
  public void onError(int paramInt)
  {
    // Uses code 2, which only shows a toast and does not call the listener's fail.
    PaymentManager.postMessage(2, "网络连接失败，请检查您的网络连接!", this.owner.handler);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    if (paramObject != null) {
      if (((UpdateInfo)paramObject).isSuccess()) {
        PaymentManager.postMessage(32, paramObject, this.owner.handler);
      } else {
        // A refusal from the server uses 20, so the listener's fail callback also fires.
        PaymentManager.postMessage(20, ((UpdateInfo)paramObject).getMessage(), this.owner.handler);
      }
    } else {
      // A null reply also uses code 2, but with a different text from onError.
      PaymentManager.postMessage(2, "请求错误!", this.owner.handler);
    }
  }
}
