/*
 * Native handler contract: receives JavaScript data and replies through CallBackFunction.
 */
package com.jk724.health.h5brige.common.jsbridge;

/**
 * 处理来自js调用本地接口的任务
 */

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);

}
