/*
 * Listener for WebView page start, finish and error events. onShouldOverrideUrlLoading returns a
 * boolean for each URL-loading decision.
 */
package com.jk724.health.h5brige.common.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface OnShouldOverrideUrlLoading {

    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    boolean onShouldOverrideUrlLoading(WebView view, String url);
}
