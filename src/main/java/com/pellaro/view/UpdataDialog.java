/*
 * Builds the update dialog from the qytx_update layout by resource name. It hands both button
 * clicks to one UpdataListener, which tells them apart by view id; the dialog never closes itself.
 */
package com.pellaro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pellaro.config.AppConfig;

/**
 * Tells of a new version: its text, an update button and a next button, both sent to the listener.
 */
public class UpdataDialog extends Dialog {
    public UpdataDialog(Context context, int theme, String content, UpdataListener listener) {
        super(context, theme);
        setContentView(AppConfig.getResId(context, "qytx_update", "layout"));
        ((TextView) findViewById(AppConfig.getResId(context, "qytx_update_content", "id"))).setText(content);
        // The method reference adapts UpdataListener to View.OnClickListener. It is bound here, so
        // a null listener throws at construction.
        findViewById(AppConfig.getResId(context, "button_updata", "id")).setOnClickListener(listener::onClick);
        findViewById(AppConfig.getResId(context, "next_button_updata", "id")).setOnClickListener(listener::onClick);
    }

    /**
     * Has the same shape as View.OnClickListener; the two update dialog listeners implement it.
     */
    public interface UpdataListener {
        void onClick(View view);
    }
}
