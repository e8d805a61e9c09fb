/*
 * Base for the login and register screens. onCreateView inflates the shared layout, finds the
 * fields and sets the submit button's text from the string name the subclass gives. A click checks
 * both fields, builds a name and password map and passes it to the subclass's send. The handler is
 * set by each subclass's constructor, and showMessage and notifyLoginResult are how replies reach
 * the screen and the game.
 */
package com.pellaro.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pellaro.config.AppConfig;
import com.pellaro.sdk.InitData;
import com.pellaro.utils.PreferenceStorage;

import java.util.HashMap;

/**
 * What the login and register screens share: name and password fields, a message line and the
 * button that sends them.
 */
abstract class QytxUserFragment extends Fragment {
    /**
     * Set by the subclass constructor to its LoginHandler or RegisterHandler.
     */
    Handler handler;
    PreferenceStorage accountStore;
    EditText nameView;
    EditText passwordView;
    private TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        // Made here rather than in the constructor, because getActivity returns a context only
        // once the fragment is attached.
        this.accountStore = new PreferenceStorage(context);
        View view = inflater.inflate(AppConfig.getResId(context, "qytx_user", "layout"), container, false);
        this.nameView = view.findViewById(AppConfig.getResId(context, "qytx_name", "id"));
        this.passwordView = view.findViewById(AppConfig.getResId(context, "qytx_password", "id"));
        this.messageView = view.findViewById(AppConfig.getResId(context, "qytx_message", "id"));
        Button button = view.findViewById(AppConfig.getResId(context, "qytx_submit", "id"));
        // buttonText returns a string resource name, such as "qytx_login", which is resolved to an
        // id here.
        button.setText(AppConfig.getResId(context, buttonText(), "string"));
        button.setOnClickListener(v -> {
            String name = this.nameView.getText().toString();
            String password = this.passwordView.getText().toString();
            // If either field is empty, no request is sent and the qytx_empty_field text is shown;
            // whitespace-only input counts as filled.
            if (name.isEmpty() || password.isEmpty()) {
                showMessage(getString(AppConfig.getResId(context, "qytx_empty_field", "string")));
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("name", name);
            params.put("password", password);
            // Name and password are also passed on separately, for the register listener to keep.
            send(params, name, password);
        });
        return view;
    }

    abstract String buttonText();

    abstract void send(HashMap<String, String> params, String name, String password);

    void showMessage(String message) {
        this.messageView.setText(message);
    }

    // Hands the login to the game's callback.
    void notifyLoginResult(String status, String msg, String userName, String uid, String time, String token, String extra) {
        // The game reads these Bundle keys; LoginHandler passes an empty status.
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("msg", msg);
        bundle.putString("username", userName);
        bundle.putString("uid", uid);
        bundle.putString("time", time);
        bundle.putString("token", token);
        bundle.putString("extra", extra);
        // InitData.listener is set only by InitData.start, so the SDK must have been started
        // before either screen submits, or this throws a NullPointerException.
        InitData.listener.onSuccess(bundle);
    }
}
