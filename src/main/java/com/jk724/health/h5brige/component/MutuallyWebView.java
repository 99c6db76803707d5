/*
 * Configures a BridgeWebView's settings when its owner calls resetAgent. The constructors only
 * record the application context. resetAgent adds an app and version suffix to the user agent,
 * turns on JavaScript, zoom, DOM and database storage, and turns off the HTTP cache. The app cache
 * path is set through a static flag, so only the first instance configured in a process sets it.
 */
package com.jk724.health.h5brige.component;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.jk724.health.common.util.DeviceUtil;
import com.jk724.health.data.JKApplication;
import com.jk724.health.h5brige.common.jsbridge.BridgeWebView;

public class MutuallyWebView extends BridgeWebView {
    /**
     * This holds the application context, which is used only to read the app's version name and
     * code for the user agent.
     */
    private Context mContext;
    private static final String CACHE = "web_cache";
    /**
     * The flag is static, so it is shared by every instance in the process and is never reset.
     */
    private static boolean isFirst = true;

    public MutuallyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context.getApplicationContext();
    }

    public MutuallyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context.getApplicationContext();
    }

    public MutuallyWebView(Context context) {
        super(context);
        mContext = context.getApplicationContext();
    }

    /**
     * None of the constructors calls this, so settings stay at their defaults until the owner
     * calls it. Each call appends the suffix to the current agent, so a second call on the same
     * view adds it again.
     */
    public void resetAgent() {
        WebSettings webSettings = this.getSettings();

        // Mixed-content mode exists only on API 21 and later, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String agent = webSettings.getUserAgentString();
        // The agent becomes the default agent followed by ";jk724_app_android_", the build
        // version, the version name and the version code, joined by underscores.
        webSettings.setUserAgentString(
                agent + ";jk724_app_android_" + DeviceUtil.getBuildVersion()
                        + "_" + DeviceUtil.getVersionName(mContext)
                        + "_" + DeviceUtil.getVersionCode(mContext));
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // The app cache path is set only once per process
        if(isFirst){
            isFirst = false;
            // getDir gives a private directory named web_cache under the app's data directory.
            String cacheDirPath = JKApplication.getApp().getDir(CACHE, Context.MODE_PRIVATE).getPath();
            webSettings.setAppCachePath(cacheDirPath);
        }

    }
}
