package com.jk724.cordova;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.widget.Toast;

/**
 * 微信登录和分享, once done through the Umeng social SDK. That SDK is not served here and no
 * WeChat client can be reached, so, as the SDK does without the client, both calls only tell the
 * user that WeChat is not installed.
 */
public class UmengShareForAndroid {
    public static final String TAG = "UmengShareForAndroid";

    public static final String ERROR_WECHAT_NOT_INSTALLED = "未安装微信";

    private Activity activity;

    public UmengShareForAndroid(Activity activity) {
        this.activity = activity;
    }

    /**
     * 微信授权登录.
     */
    public void login() {
        Toast.makeText(activity, ERROR_WECHAT_NOT_INSTALLED, Toast.LENGTH_SHORT).show();
    }

    /**
     * 分享到微信. shareParams: title, note, url, type, msgType, img_url.
     */
    public void shareViaWeChat(ArrayMap<String, String> shareParams) {
        Toast.makeText(activity, ERROR_WECHAT_NOT_INSTALLED, Toast.LENGTH_SHORT).show();
    }
}
