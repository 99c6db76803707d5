/*
 * Posts runnables to a Handler bound to the main looper, so they run on the UI thread no matter
 * which thread calls executeDelayed.
 */
package com.jk724.health.common.net;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程延时执行任务
 */
public class TaskQueue {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void executeDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
