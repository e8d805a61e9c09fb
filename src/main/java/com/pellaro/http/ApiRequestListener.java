/*
 * Receives a server call's outcome: either an error code or the parsed reply object.
 */
package com.pellaro.http;

public interface ApiRequestListener {
    void onError(int code);

    void onSuccess(Object obj);
}
