/*
 * Sends string data to the page, optionally with a reply callback.
 */
package com.jk724.health.h5brige.common.jsbridge;

public interface WebViewJavascriptBridge {

    void send(String data);

    void send(String data, CallBackFunction responseCallback);
}
