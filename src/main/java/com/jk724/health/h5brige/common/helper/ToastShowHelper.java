/*
 * Shows a message from a page request in an AlertDialog and can close it after a delay. showToast
 * reads the title and timer entries, then showTimerDialog builds an Observable. Its source emits
 * the message and, when the timer is positive, sleeps on an io thread before emitting a close
 * signal. DialogObserver receives both on the main thread, showing and then dismissing its own
 * dialog, and each call creates a new dialog.
 */
package com.jk724.health.h5brige.common.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * toast提示的辅助类
 */

public class ToastShowHelper {
    /**
     * 显示Toast信息
     *
     * @param context context
     * @param param   消息
     * @return true or false
     */
    public static boolean showToast(Context context, Map<String, Object> param) {
        boolean result = false;
        if (param != null) {
            String message = (String) param.get("title");
            // A missing title shows nothing and returns false.
            if (message == null) {
                return result;
            }
            String timerStr = (String) param.get("timer");
            long timer = 0;
            try {
                // A missing or non-numeric timer throws here. The dialog is still shown with timer
                // 0, so it never closes by itself, and false is returned.
                timer = Long.parseLong(timerStr);
            } catch (Exception e) {
                e.printStackTrace();
                showTimerDialog(context, message, timer);
                return result;
            }
            showTimerDialog(context, message, timer);
            result = true;
        }
        return result;
    }

    /**
     * 显示提示对话框，timer大于0时到时自动关闭
     */
    private static void showTimerDialog(Context context, String message, long timer) {
        // Sleeping runs on Schedulers.io so the main thread is not blocked, and observeOn moves
        // dialog calls back to the main thread as Android UI requires. Example: timer 3000 shows
        // the dialog and closes it about 3000 ms later.
        Observable.create(new TimerObservableOnSubscribe(timer, message)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogObserver(context));

    }

    static class DialogObserver implements Observer<String> {

        private AlertDialog dialog;

        public DialogObserver(Context context) {
            dialog = new AlertDialog.Builder(context).create();
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(String value) {
            // The literal value dismiss is the close signal, so a title of exactly that text
            // closes the dialog rather than showing it.
            if ("dismiss".equals(value)) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                dialog.setMessage(value);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }


    static class TimerObservableOnSubscribe implements ObservableOnSubscribe<String> {

        private long time;
        private String message ;

        public TimerObservableOnSubscribe(long time, String message) {
            this.time = time;
            this.message = message;
        }

        @Override
        public void subscribe(ObservableEmitter<String> e) throws Exception {
            // The emitter never completes, so onComplete is not reached. With time 0, only the
            // message is emitted.
            e.onNext(message);
            if (time > 0) {
                SystemClock.sleep(time);
                e.onNext("dismiss");
            }
        }
    }
}
