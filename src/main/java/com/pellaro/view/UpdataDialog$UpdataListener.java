package com.pellaro.view;

import android.view.View;

public interface UpdataDialog$UpdataListener {
    void onClick(View view);
}
