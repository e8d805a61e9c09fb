/*
 * Shows a notice text with a single button, using the qytx_notice layout and ids looked up by
 * name. The caller's listener handles the click, and the dialog never closes itself.
 */
package com.pellaro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pellaro.config.AppConfig;

public class Noticedialog extends Dialog {
    public Noticedialog(Context context, int theme, String notice, View.OnClickListener listener) {
        super(context, theme);
        setContentView(AppConfig.getResId(context, "qytx_notice", "layout"));
        ((TextView) findViewById(AppConfig.getResId(context, "qytx_notice_text", "id"))).setText(notice);
        findViewById(AppConfig.getResId(context, "qytx_notice_button", "id")).setOnClickListener(listener);
    }
}
