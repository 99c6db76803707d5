/*
 * Single-method callback that delivers a string result back to JavaScript.
 */
package com.jk724.health.h5brige.common.jsbridge;

/**
 * 回调js
 */

public interface CallBackFunction {
    void onCallBack(String data);
}
