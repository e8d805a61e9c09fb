/*
 * Routes the codes posted to an InitData owner's handler, each to one owner step or a toast.
 * Startup runs as a chain: 37 re-posts itself until AppConfig.dataReady holds, then posts 103,
 * which runs SdkUtils.init, sets AppConfig.initialized and posts 35 for onInitComplete.
 */
package com.pellaro.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pellaro.config.AppConfig;
import com.pellaro.model.LoginResult;
import com.pellaro.model.UpdateInfo;
import com.pellaro.utils.SdkUtils;

class MessageHandler extends Handler
{
  final InitData owner;

  MessageHandler(InitData paramInitData)
  {
    this.owner = paramInitData;
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    default: 
      return;
    case 32: 
      // The sender of 32 must put an UpdateInfo in obj; its four fields go straight to the dialog.
      UpdateInfo updateInfo = (UpdateInfo)paramMessage.obj;
      this.owner.showUpdateDialog(updateInfo.getNewVersion(), updateInfo.getVersionUrl(), updateInfo.getUpdateContent(), updateInfo.getUpdateType());
      return;
    case 38: 
      this.owner.handleLoginResult((LoginResult)paramMessage.obj);
      return;
    case 34: 
      this.owner.requestInit();
      return;
    case 35: 
      this.owner.onInitComplete();
      return;
    case 20: 
      // obj must be a String here; after the toast the static listener is told the step failed.
      Toast.makeText(this.owner.context, (String)paramMessage.obj, Toast.LENGTH_SHORT).show();
      InitData.listener.fail("fail");
      return;
    case 2: 
      Toast.makeText(this.owner.context, (String)paramMessage.obj, Toast.LENGTH_SHORT).show();
      return;
    case 103: 
      SdkUtils.init(this.owner.context);
      AppConfig.initialized = true;
      this.owner.handler.sendEmptyMessage(35);
      return;
    case 37: 
      // Keep polling until the data is ready.
      if (AppConfig.dataReady)
      {
        this.owner.handler.sendEmptyMessage(103);
        return;
      }
      // Re-queued with no delay, so the flag is checked again on every pass of the queue.
      this.owner.handler.sendEmptyMessage(37);
      return;
    case 36: 
      this.owner.requestUpdate();
      return;
    }
  }
}
