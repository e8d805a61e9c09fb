/*
 * Turns the login reply into messages on InitData's handler: 38 carries a successful LoginResult
 * to whoever reads that code, and 20 carries the text shown for any failure. The owner's handler
 * and canRetry are read at call time, so they belong to the InitData that sent the request.
 */
package com.pellaro.sdk;

import com.pellaro.config.ApiType;
import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.LoginResult;

class InitLoginRequestListener
  implements ApiRequestListener
{
  final InitData owner;

  InitLoginRequestListener(InitData paramInitData)
  {
    this.owner = paramInitData;
  }
  
  @Override
  public void onError(int paramInt)
  {
    // Retry once before reporting the error.
    if (this.owner.canRetry)
    {
      // The host switch comes before resending so that the retry goes to the other host.
      ApiType.switchHost();
      this.owner.sendLoginRequest();
      // Clearing the flag means an error on the retried request falls through to code 20 below.
      this.owner.canRetry = false;
      return;
    }
    PaymentManager.postMessage(20, "网络连接失败，请检查您的网络连接!", this.owner.handler);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
      // A null result counts as a network failure. A refused result shows the server's message
      // through code 20.
      if (paramObject != null)
      {
        if (((LoginResult)paramObject).isSuccess())
        {
          PaymentManager.postMessage(38, paramObject, this.owner.handler);
          return;
        }
        PaymentManager.postMessage(20, ((LoginResult)paramObject).getMessage(), this.owner.handler);
      } else {
          PaymentManager.postMessage(20, "网络连接失败，请检查您的网络连接!", this.owner.handler);
      }
  }
}
