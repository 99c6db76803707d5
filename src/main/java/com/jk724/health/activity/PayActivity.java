/*
 * Runs a cashier screen for an existing order. It reads total, order id and order code from the
 * intent, shows the total, and lets the user pick one of three payment rows, with the Alipay row
 * preselected. checkToPay maps the selected row to a type code and starts that payment; the
 * TYPE_LIANLIAN row opens a web payment page in CommonCDVActivity instead of an SDK. Any
 * PayCompleteEvent received while registered opens the success page and closes this screen.
 */
package com.jk724.health.activity;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.bean.PayCompleteEvent;
import com.jk724.health.utils.MyUtils;

import de.greenrobot.event.EventBus;

import james.lou.cordova.alipay.AlipayForAndroid;
import james.lou.cordova.wechat.WechatForAndroid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    private String total;

    private String orderID;

    private String orderCode;

    /**
     * Maps each payment row to its TYPE_ constant; its keys are the only views given this activity
     * as click listener.
     */
    private ArrayMap<View, Integer> mPayControl;

    private View wechat, alipay, lianlian;

    private static final int TYPE_WECHAT = 0X2;

    private static final int TYPE_ALIPAY = 0X1;

    private static final int TYPE_LIANLIAN = 0X3;

    private View first, second;

    private View selectedView;

    private int type;

    private WechatForAndroid pay;
    
    @Override
    protected void initView() {
        loadLayout(R.layout.activity_pay);
        initTitle();
    }

    /**
     * initBody must run before initPayType, since the preselecting click needs the views found and
     * their listeners set.
     */
    private void initTitle() {
        mTitle.setText("收银台");
        initBody();
        initPayType();
        EventBus.getDefault().register(this);
    }

    private void initPayType() {
        alipay.performClick();
    }

    private void initBody() {
        total = getIntent().getStringExtra("totalMoney");
        orderID = getIntent().getStringExtra("orderid");
        orderCode = getIntent().getStringExtra("ordercode");
        type = getIntent().getIntExtra("proType", 1);
        TextView willPay = (TextView) findViewById(R.id.tv_will_pay);
        willPay.setText("￥" + total);

        mPayControl = new ArrayMap<>();

        alipay = findViewById(R.id.ll_alipay);
        mPayControl.put(alipay, TYPE_ALIPAY);

        wechat = findViewById(R.id.ll_wechat);
        mPayControl.put(wechat, TYPE_WECHAT);
        
        lianlian = findViewById(R.id.ll_lianlian);
        mPayControl.put(lianlian, TYPE_LIANLIAN);
        
        first = findViewById(R.id.the_first);
        second = findViewById(R.id.the_second);

        for (View view : mPayControl.keySet()) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        v.setSelected(true);
        selectedView = v;
    }

    public void checkToPay(View view) {
        if(selectedView == null) {
            MyUtils.ShowToast(this, "请选择支付方式");
            return;
        }
        // Cannot be null, because onClick only fires for the map's keys, so selectedView is always
        // one of them before the switch unboxes it.
        Integer integer = mPayControl.get(selectedView);
        switch (integer) {
        case TYPE_ALIPAY:
            payByAlipay();
            break;
        case TYPE_WECHAT:
            payByWeChat();
            break;
        case TYPE_LIANLIAN:
            payByLianlian();
            break;
        }
    }

    /**
     * Same request shape as the order screen: the order code is the trade number and description,
     * the intent's total is the fee, and the call runs on a new thread.
     */
    private void payByWeChat() {
        pay = new WechatForAndroid(this);

        JSONObject jo= new JSONObject();
        JSONArray args= new JSONArray();
        try {
            jo.put("out_trade_no", orderCode);
            jo.put("body", orderCode);
            jo.put("total_fee", total);
            jo.put("notify_url", "http://api.healthstore.example/Alipay/Wap/Notify_url");
            args.put(0, jo);
        } catch (JSONException o) {
            o.printStackTrace();
        }
        final JSONArray finalArgs = args;
        Thread wxpay = new Thread(new Runnable() {
            @Override
            public void run() {
                pay.sendPaymentRequest(finalArgs);
            }
        });
        wxpay.start();
    }

    private void payByAlipay() {
        AlipayForAndroid pay = new AlipayForAndroid(this);
        pay.pay(orderCode, orderCode, orderCode, total, "http://api.healthstore.example/Alipay/Wap/Notify_url", "30m");
    }

    private void payByLianlian() {
        // The web payment page gets the user id, order id and session from MyUtils in its query
        // string.
        String payUrl = "https://www.healthshop.example/lianpay/Wap/PayMoney?userid=" + MyUtils.getUserID(this) + "&id=" + orderID + "&session=" + MyUtils.getSession(this);
        JSONObject params = new JSONObject();
        try {
            params.put("url", payUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyUtils.startActivity(this, CommonCDVActivity.class, params);
    }

    private void payComplete(boolean isSuccess) {
        JSONObject params = new JSONObject();
        try {
            params.put("url", "pay-success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyUtils.startActivity(this, CommonCDVActivity.class, params);
        finish();
    }

    @SuppressWarnings("unused")
    public void onEvent(PayCompleteEvent ev) {
        payComplete(true);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call made in initTitle.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
