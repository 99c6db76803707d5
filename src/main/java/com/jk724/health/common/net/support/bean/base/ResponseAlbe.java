/*
 * Callback interface that receives a result together with an int type code, such as one of these
 * constants.
 */
package com.jk724.health.common.net.support.bean.base;

public interface ResponseAlbe<T> {
    int SUCCESS = 0;
    int ERROR = 1;
    int OVER = 3;

    //成功
    void onSuccess(int type, T t);
}
