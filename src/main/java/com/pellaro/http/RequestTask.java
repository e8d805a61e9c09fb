package com.pellaro.http;

/**
 * A server call that runs on its own thread once started.
 */
public class RequestTask extends Thread {
}
