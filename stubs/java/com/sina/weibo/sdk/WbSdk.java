/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): keeps the app's registration; there is no
 * Weibo client to talk to.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {

    private static AuthInfo sAuthInfo;

    public static void install(Context context, AuthInfo authInfo) {
        sAuthInfo = authInfo;
    }
}
