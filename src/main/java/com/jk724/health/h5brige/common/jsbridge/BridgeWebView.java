package com.jk724.health.h5brige.common.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.jk724.health.h5brige.common.constant.TagnameConstant;

import org.json.JSONObject;

/**
 * WebView that receives page messages (www://tagname?...&callback=...&param=...) through its
 * BridgeWebViewClient and hands them, parsed by H5Util, to the default BridgeHandler. Answers go
 * back to the page as window.jk724Fun[callback](data).
 */
public class BridgeWebView extends WebView {

    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * 设置处理js消息的handler
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * 处理页面发来的www://消息
     *
     * @param url www://tagname?...&callback=...&param=...
     */
    void handlerMessage(String url) {
        String data = H5Util.parseMessage(url);
        // Messages H5Util cannot parse, or that arrive before a handler is set, are dropped
        // without a reply.
        if (data == null || defaultHandler == null) {
            return;
        }
        // Read once from the message URL; an absent or empty callback means the handler's result
        // is not sent back.
        final String callback = Uri.parse(url).getQueryParameter(TagnameConstant.CALLBACK);
        defaultHandler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String result) {
                if (!TextUtils.isEmpty(callback)) {
                    // Both the name and the result are quoted as JavaScript string literals, so
                    // callback cb with result ok runs window.jk724Fun["cb"]("ok");
                    callJS("window.jk724Fun[" + JSONObject.quote(callback) + "](" + JSONObject.quote(result) + ");");
                }
            }
        });
    }

    /**
     * 执行js
     */
    public void callJS(String js) {
        // evaluateJavascript exists from KitKat on; older versions run the script through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(js, null);
        } else {
            loadUrl("javascript:" + js);
        }
    }
}
