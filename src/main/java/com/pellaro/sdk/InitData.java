/*
 * Runs SDK start-up as steps posted to MessageHandler. start posts 34. requestInit loads the app
 * id, key and hosts from string resources and posts 37. onInitComplete posts 36 and opens the
 * session with the login call, and the reply's LoginResult is meant for handleLoginResult.
 * requestUpdate and showUpdateDialog check for and offer a new version, and startDownload opens a
 * URL in a viewer.
 */
package com.pellaro.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.pellaro.common.ApiListenerInfo;
import com.pellaro.config.AppConfig;
import com.pellaro.config.ApiType;
import com.pellaro.model.LoginResult;
import com.pellaro.utils.PreferenceStorage;
import com.pellaro.utils.SdkUtils;
import com.pellaro.view.UpdataDialog;

import java.util.HashMap;

/**
 * The SDK's init: reads the settings, checks for a new version and opens the SDK session, each
 * step on the MessageHandler of the thread that starts it.
 */
public class InitData {
    // The game's callback; the SDK's screens hand their logins to it too.
    public static ApiListenerInfo listener;
    final Context context;
    final Handler handler;
    boolean canRetry = true;
    UpdataDialog updateDialog;
    UpdataDialog secondUpdateDialog;

    /**
     * Private, so start is the only way in; the instance stays reachable through its handler.
     */
    private InitData(Context context) {
        this.context = context;
        this.handler = new MessageHandler(this);
    }

    public static void start(Context context, ApiListenerInfo apiListenerInfo) {
        // The listener is static, so a second start replaces the game callback for every screen.
        listener = apiListenerInfo;
        // start returns at once; the work begins when message 34 is handled.
        new InitData(context).handler.sendEmptyMessage(34);
    }

    void requestInit() {
        AppConfig.appId = setting("pellaro_app_id");
        AppConfig.appKey = setting("pellaro_app_key");
        // Must run before any request, since the ApiType URLs are null until setHosts fills them.
        ApiType.setHosts(setting("pellaro_host"), setting("pellaro_backup_host"));
        // dataReady is set before 37 is posted, so the next step already sees it true.
        AppConfig.dataReady = true;
        this.handler.sendEmptyMessage(37);
    }

    private String setting(String name) {
        // Each setting is a string resource, such as pellaro_app_id; a missing one gives id 0, and
        // getString then throws Resources.NotFoundException.
        return this.context.getString(AppConfig.getResId(this.context, name, "string"));
    }

    void onInitComplete() {
        // 36 is posted before the login call starts, and that call then runs on its own thread.
        this.handler.sendEmptyMessage(36);
        sendLoginRequest();
    }

    void requestUpdate() {
        HashMap<String, String> params = new HashMap<>();
        params.put("version", SdkUtils.version);
        ApiClient.getInstance().send(this.context, ApiType.updateApi, params, new UpdateRequestListener(this));
    }

    // Update type "1" uses the second dialog.
    void showUpdateDialog(boolean newVersion, String url, String content, String updateType) {
        if (!newVersion) {
            return;
        }
        // Both dialogs use the qytx_MyDialog style, and each is kept in its own field.
        int theme = AppConfig.getResId(this.context, "qytx_MyDialog", "style");
        if ("1".equals(updateType)) {
            this.secondUpdateDialog = new UpdataDialog(this.context, theme, content, new SecondUpdateDialogListener(this, url));
            this.secondUpdateDialog.show();
        } else {
            this.updateDialog = new UpdataDialog(this.context, theme, content, new UpdateDialogListener(this, url));
            this.updateDialog.show();
        }
    }

    void sendLoginRequest() {
        HashMap<String, String> params = new HashMap<>();
        params.put("device", SdkUtils.device);
        ApiClient.getInstance().send(this.context, ApiType.loginApi, params, new InitLoginRequestListener(this));
    }

    void handleLoginResult(LoginResult loginResult) {
        PreferenceStorage storage = new PreferenceStorage(this.context);
        // Sessid and token are written to the game preference group before the game is told, so
        // its callback can already read them.
        storage.putString("game", "sessid", loginResult.getSessid());
        storage.putString("game", "token", loginResult.getToken());
        // Passes the LoginResult itself; the example reads getSessid from it.
        listener.onSuccess(loginResult);
    }

    void startDownload(String url) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the viewer; without it such a
        // context throws AndroidRuntimeException.
        this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
