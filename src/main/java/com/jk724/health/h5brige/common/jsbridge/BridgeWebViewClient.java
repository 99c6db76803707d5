package com.jk724.health.h5brige.common.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Catches the page's www:// messages and passes them to its BridgeWebView; every other url loads
 * as usual.
 */
public class BridgeWebViewClient extends WebViewClient {
    private BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(H5Util.SCHEMA)) {
            webView.handlerMessage(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
