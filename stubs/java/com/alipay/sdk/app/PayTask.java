/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing stand-in: there is no
 * Alipay here, so no order is ever paid. pay() answers at once as Alipay does when the payer backs
 * out (resultStatus 6001), in Alipay's result format.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String NOT_PAID = "resultStatus={6001};memo={用户中途取消};result={}";

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * Runs on a worker thread, like the real call.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return NOT_PAID;
    }
}
