/*
 * Declares the two outcomes the SDK reports to the game.
 */
package com.pellaro.common;

/**
 * The game's callback: the game hands it in when it starts the SDK.
 */
public interface ApiListenerInfo {
    void onSuccess(Object obj);

    void fail(String msg);
}
