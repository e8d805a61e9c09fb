/*
 * Lets the second update dialog reach InitData. The download URL is fixed at construction, and
 * owner supplies the context for id lookup, startDownload and secondUpdateDialog.
 */
package com.pellaro.sdk;

import android.view.View;

import com.pellaro.config.AppConfig;
import com.pellaro.view.UpdataDialog.UpdataListener;

/**
 * Handles clicks the same way as UpdateDialogListener, but closes secondUpdateDialog instead of
 * updateDialog.
 */
class SecondUpdateDialogListener
  implements UpdataListener
{
  final InitData owner;
  private final String updateUrl;

  SecondUpdateDialogListener(InitData paramInitData, String paramString)
  {
    this.owner = paramInitData;
    this.updateUrl = paramString;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The update button starts the download, then both buttons close the dialog.
    if (paramView.getId() == AppConfig.getResId(this.owner.context, "button_updata", "id")) {
      this.owner.startDownload(this.updateUrl);
    } else if (paramView.getId() != AppConfig.getResId(this.owner.context, "next_button_updata", "id")) {
      // Clicks on any other view leave the dialog open.
      return;
    }
    // secondUpdateDialog must already be set on owner by the time a button is clicked.
    this.owner.secondUpdateDialog.dismiss();
  }
}
