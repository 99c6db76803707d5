/*
 * Routes each message from LoggingInterceptor to LogUtil.log_service.
 */
package com.jk724.health.common.net.support;

import com.jk724.health.common.util.LogUtil;

public class Logger implements LoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        LogUtil.log_service(message);
    }
}
