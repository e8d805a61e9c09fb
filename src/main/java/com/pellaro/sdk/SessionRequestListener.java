/*
 * Handles the reply to a session request: a successful SimpleResult blanks the stored sessid and
 * token under "game" and posts code 11 with the result; every other outcome posts code 20 with
 * text.
 */
package com.pellaro.sdk;

import android.os.Handler;

import com.pellaro.http.ApiRequestListener;
import com.pellaro.model.SimpleResult;

class SessionRequestListener
  implements ApiRequestListener
{
  private final Handler handler;
  
  SessionRequestListener(Handler paramHandler)
  {
    this.handler = paramHandler;
  }
  
  @Override
  public void onError(int paramInt)
  {
    // The error code is not passed on; the same fixed text is shown.
    PaymentManager.postMessage(20, "网络连接失败，请检查您的网络连接!", this.handler);
  }
  
  @Override
  public void onSuccess(Object paramObject)
  {
    if (paramObject != null)
    {
      if (((SimpleResult)paramObject).isSuccess())
      {
        // Clear the stored session.
        SessionManager.storage.putString("game", "sessid", "");
        SessionManager.storage.putString("game", "token", "");
        PaymentManager.postMessage(11, paramObject, this.handler);
        return;
      }
      // The server's own message is passed on.
      PaymentManager.postMessage(20, ((SimpleResult)paramObject).getMessage(), this.handler);
      return;
    }
    // A null reply is handled like a network error.
    PaymentManager.postMessage(20, "网络连接失败，请检查您的网络连接!", this.handler);
  }
}
