/*
 * Runs a payment through the SDK's PayTask on a background thread and reports the outcome on the
 * thread that created this object. pay stores the order string and queues run on AsyncTask's
 * executor. run makes the pay call and posts the returned string to mHandler. The handler parses
 * that string into a PayResult, maps its status to a PayOverMessage state and posts the message on
 * the default EventBus. isPaying blocks further pay calls from the first call until the handler
 * runs.
 */
package com.jk724.health.common.thirdparty.pay.alipay;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jk724.health.view.common.message.PayOverMessage;

import org.greenrobot.eventbus.EventBus;

public class AlipayForAndroid implements Runnable {
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private PayTask alipay;
    private String code;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that constructs this object, and its messages are handled there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            isPaying = false;
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    String memo = payResult.getMemo();
                    PayOverMessage payOverMessage = new PayOverMessage();
                    // "9000" 代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            payOverMessage.setPayState(3);
                            break;
                        case "6004":
                            payOverMessage.setPayState(3);
                            break;
                        case "8000":
                            payOverMessage.setPayState(3);
                            break;
                        case "6001":
                            payOverMessage.setPayState(2);
                            break;
                        default:
                            payOverMessage.setPayState(1);
                    }
                    EventBus.getDefault().post(payOverMessage);
                    break;
                }
                default:
                    break;
            }
        }
    };
    private boolean isPaying = false;
    private Activity context;

    public AlipayForAndroid(Activity context) {
        this.context = context;
    }

    @Override
    public void run() {
        // The PayTask is created lazily on the worker thread and reused by later payments from
        // this instance.
        if (alipay == null) {
            alipay = new PayTask(context);
        }
        String result = alipay.pay(code, true);
        Message msg = mHandler.obtainMessage(SDK_PAY_FLAG, result);
        mHandler.sendMessage(msg);
    }

    public void onDestroy(){
        this.context = null;
    }

    private void showPay() {
        AsyncTask.execute(this);
    }

    public void pay(String code) {
        if (!isPaying) {
            isPaying = true;
            this.code = code;
            if (!TextUtils.isEmpty(this.code)) {
                showPay();
            }
        }
    }
}
