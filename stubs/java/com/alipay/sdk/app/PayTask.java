/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing stand-in: there is no
 * Alipay here, so by default no order is ever paid: pay() answers at once as Alipay does when the
 * payer backs out (resultStatus 6001), in Alipay's result format. Only a test's own call of
 * setPayForTests(true) makes it pay: it then tells the stand-in server that the order in the
 * order string is paid, as Alipay's notification would tell the shop (POST to
 * URLConfig.URL_API_HOST + /stub/pay/alipay/notify), and answers 9000 (paid), or 4000 (failed)
 * when the server refuses.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.jk724.health.common.net.support.URLConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PayTask {

    private static final String NOT_PAID = "resultStatus={6001};memo={用户中途取消};result={}";
    private static final String FAILED = "resultStatus={4000};memo={订单支付失败};result={}";

    private static volatile boolean payForTests;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * For tests only: true makes every pay() pay its order, false (the default) leaves it unpaid.
     */
    public static void setPayForTests(boolean pay) {
        payForTests = pay;
    }

    /**
     * Runs on a worker thread, like the real call. orderInfo is the order string the shop's server
     * signed: "app_id=…&biz_content=<url-encoded JSON with out_trade_no, total_amount>&…&sign=…".
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (!payForTests) {
            return NOT_PAID;
        }
        try {
            JSONObject biz = new JSONObject(Uri.parse("?" + orderInfo).getQueryParameter("biz_content"));
            String orderNumber = biz.getString("out_trade_no");
            String tradeNo = "ALI" + System.currentTimeMillis();
            String notice = "out_trade_no=" + Uri.encode(orderNumber)
                    + "&trade_no=" + tradeNo
                    + "&total_amount=" + Uri.encode(biz.getString("total_amount"))
                    + "&trade_status=TRADE_SUCCESS";
            if (!notify(notice)) {
                return FAILED;
            }
            JSONObject response = new JSONObject()
                    .put("out_trade_no", orderNumber)
                    .put("trade_no", tradeNo)
                    .put("total_amount", biz.getString("total_amount"));
            return "resultStatus={9000};memo={};result={" + response + "}";
        } catch (JSONException | NullPointerException | IOException e) {
            return FAILED;
        }
    }

    /**
     * The older form without the loading flag, as the older generation calls it.
     */
    public String pay(String orderInfo) {
        return pay(orderInfo, true);
    }

    /**
     * No Alipay client, and so no Alipay account, is on the device.
     */
    public boolean checkAccountIfExist() {
        return false;
    }

    public String getVersion() {
        return "stand-in";
    }

    /** The provider's notification to the shop; true when the shop answered "success". */
    private static boolean notify(String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(URLConfig.URL_API_HOST + "/stub/pay/alipay/notify").openConnection();
        try {
            conn.setConnectTimeout(10_000);
            conn.setReadTimeout(10_000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            if (conn.getResponseCode() != 200) {
                return false;
            }
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[64];
                int n = in.read(buf);
                return n > 0 && "success".equals(new String(buf, 0, n, StandardCharsets.UTF_8).trim());
            }
        } finally {
            conn.disconnect();
        }
    }
}
