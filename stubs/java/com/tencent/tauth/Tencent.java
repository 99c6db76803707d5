/*
 * Stand-in for the QQ SDK (com.tencent.tauth): there is no QQ client here, so every share is
 * answered at once with onError (code -1).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {

    private static final int ERROR_NO_CLIENT = -1;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        reportNoClient(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        reportNoClient(listener);
    }

    /**
     * No QQ request is ever outstanding, so no activity result is the SDK's: false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void reportNoClient(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NO_CLIENT, "QQ client not installed", "no QQ app on this device"));
        }
    }
}
