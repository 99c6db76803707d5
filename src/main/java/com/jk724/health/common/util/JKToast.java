/*
 * Shows messages through one long-duration Toast that is created on first use and kept in a static
 * field, then reused for each call by changing its text and showing it again.
 */
package com.jk724.health.common.util;

import android.widget.Toast;

import com.jk724.health.data.JKApplication;

public class JKToast {

    private static Toast mToast;

    public void showToast(int resId) {
        JKToast.showToast(JKApplication.getApp().getResources().getString(resId));
    }

    public static void showToast(String text) {
        if (mToast == null) {
            JKToast.init();
        }
        mToast.setText(text);
        mToast.show();
    }

    public static Toast init() {
        mToast = Toast.makeText(JKApplication.getApp(), "", Toast.LENGTH_LONG);
        return mToast;
    }
}
