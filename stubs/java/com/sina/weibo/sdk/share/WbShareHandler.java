/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.share): there is no Weibo client here, so a
 * share fails. The failure comes back as the SDK's result would: a result intent handed to
 * doResultIntent with the activity as callback (when the activity is a WbShareCallback), on the
 * main thread after shareMessage returns.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    /**
     * Result intent extra: one of RESULT_SUCCESS, RESULT_CANCEL, RESULT_FAIL.
     */
    private static final String EXTRA_RESULT = "com.sina.weibo.sdk.share.RESULT";
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_CANCEL = 1;
    private static final int RESULT_FAIL = 2;

    private final Activity mActivity;
    private int mProgressColor;

    public WbShareHandler(Activity activity) {
        mActivity = activity;
    }

    /**
     * False: no Weibo client to register with.
     */
    public boolean registerApp() {
        return false;
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        final Intent result = new Intent();
        result.putExtra(EXTRA_RESULT, RESULT_FAIL);
        if (mActivity instanceof WbShareCallback) {
            final WbShareCallback callback = (WbShareCallback) mActivity;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    doResultIntent(result, callback);
                }
            });
        }
    }

    /**
     * Reports a share result carried by this intent; an intent without one is ignored.
     */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_RESULT)) {
            return;
        }
        switch (intent.getIntExtra(EXTRA_RESULT, RESULT_FAIL)) {
            case RESULT_SUCCESS:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
