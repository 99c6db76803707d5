/*
 * Keeps one listener per request code in a static map between asking for permissions and getting
 * the result. requestPermisions answers at once when nothing is missing, otherwise stores the
 * listener and asks only for the missing ones; onRequestPermissionsResult takes the listener out
 * and reports success only when every result is granted.
 */
package com.jk724.health.common.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请。已授予的权限直接回调成功；其余交给系统申请，结果要由 Activity 的
 * onRequestPermissionsResult 转给 onRequestPermissionsResult 才会回调 listener
 */
public class PermissionUtil {

    /**
     * Keyed by request code, so a second request with the same code before its result replaces the
     * first listener, which then never hears back.
     */
    private static final SparseArray<RequestPermissionListener> listeners = new SparseArray<>();

    public interface RequestPermissionListener {
        void onRequestPermissionSuccess();

        void onRequestPermissionFail(int[] grantResults);
    }

    public static void requestPermisions(Activity activity, int requestCode, String[] permissions,
                                         RequestPermissionListener listener) {
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needRequest.add(permission);
            }
        }
        // An empty permissions array also ends here as success.
        if (needRequest.isEmpty()) {
            listener.onRequestPermissionSuccess();
            return;
        }
        listeners.put(requestCode, listener);
        ActivityCompat.requestPermissions(activity, needRequest.toArray(new String[needRequest.size()]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        RequestPermissionListener listener = listeners.get(requestCode);
        if (listener == null) {
            return;
        }
        // Removed before the callback, so a repeated result for the same code is ignored.
        listeners.remove(requestCode);
        // 请求被打断时 grantResults 为空，按失败处理
        boolean allGranted = grantResults != null && grantResults.length > 0;
        if (allGranted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        if (allGranted) {
            listener.onRequestPermissionSuccess();
        } else {
            listener.onRequestPermissionFail(grantResults);
        }
    }
}
