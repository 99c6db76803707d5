/*
 * Runs the order confirmation screen. It reads a server response passed in as JSON in the "json"
 * extra and fills the product, freight, address, coupon and points views. It keeps the payable
 * total current as the user enters points or picks a coupon or address in child screens. checkOut
 * posts the order once; on success the handler moves to the main thread and starts WeChat or
 * Alipay payment, depending on the selected payment row. A PayCompleteEvent with isPay set
 * finishes the screen, and onDestroy then reports the outcome to the launching screen through
 * EventBus when a position was supplied.
 */
package com.jk724.health.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.bean.AddressInfo;
import com.jk724.health.bean.CouponInfo;
import com.jk724.health.bean.IntegralInfo;
import com.jk724.health.bean.InvoiceInfo;
import com.jk724.health.bean.LoginStatusChangeEvent;
import com.jk724.health.bean.OrderCheckResponse;
import com.jk724.health.bean.OrderInfo;
import com.jk724.health.bean.OrderInfoAllResponse;
import com.jk724.health.bean.PayCompleteEvent;
import com.jk724.health.bean.ShoppingProductInfo;
import com.jk724.health.constant.JK724Constant;
import com.jk724.health.ui.DiscolorTextView;
import com.jk724.health.ui.DissizeTextView;
import com.jk724.health.ui.OrderProductLayout;
import com.jk724.health.ui.SearchEditText;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import it.sauronsoftware.base64.Base64;

import james.lou.cordova.alipay.AlipayForAndroid;
import james.lou.cordova.wechat.WechatForAndroid;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Suffix for the remark counter, matching the 25-character limit enforced by changedListener;
     * with 7 characters typed the counter reads "7/25".
     */
    private static final String INFO_CONSTANT = "/25";
    OrderInfo orderInfo;
    private static final String RENMINGBI = "￥";

    private AddressInfo addressInfo;

    private Dialog dialog;
    /**
     * List position from the "position" extra, or -1 when absent; only a value other than -1 makes
     * removeEntry post a result event.
     */
    private int intExtra;

    private View ll_wechat, ll_alipay;

    /**
     * 可用的总积分
     */
    private int totaIintegral;

    /**
     * 可以使用的积分
     */
    private int pointMax = 0;

    /**
     * 控件管理
     */
    private OrderProductLayout orderProductLayout;
    private TextView tv_product_total;
    private TextView tv_cash;
    private TextView tv_send_price;
    private TextView tv_integral_info;
    private DiscolorTextView tv_remark_info;
    private DissizeTextView dtv_check_price;
    private SearchEditText tv_integral_count, et_invite_code, et_Remark;
    private TextView tv_coupon_count;
    private TextView tv_coupon_info;
    private TextView tv_order_nick_and_mobile;
    private TextView tv_order_detail_address;
    private TextView tv_taxs_product_detail;
    private View defaultAddress;

    /**
     * 积分信息
     */
    private IntegralInfo integralInfo;

    /**
     * 选中的优惠券
     */
    private CouponInfo couponInfo;

    /**
     * 是否创建订单
     */
    private volatile boolean isOrderCreated = false;

    /**
     * 是否正在提交订单
     */
    private volatile boolean isOrderSubmitting = false;

    /**
     * 是否支付成功
     */
    private boolean isPaySuccess = false;

    /**
     * 产品原来的总价,原来的总邮费,用来做计算计算
     */
    private float alltotal, yun;

    /**
     * ID of the shown address, passed to the address picker as the current selection.
     */
    private int addressid;

    /**
     * Points the user has chosen to spend, sent as the Integral form field; it is set only through
     * setCashText.
     */
    private int usePoint;

    /**
     * Money deducted for the spent points, in currency units (points / 100), kept so a coupon
     * change can recompute the total without losing it.
     */
    private float cash;

    private float discountTotal;//折扣后的总价

    /**
     * Locks points, coupon and address once an order has been created, so the values shown stay
     * the ones the server order was built from.
     */
    private void notEnable() {
        tv_integral_count.setEnabled(false);
        findViewById(R.id.rl_order_coupon).setEnabled(false);
        findViewById(R.id.ll_order_address).setEnabled(false);
    }

    @Override
    protected void initView() {
        // The loading dialog is dismissed at the end of setValues, or in initBody's error path
        // before finishing.
        dialog = JK724Utils.showLoadingDialog(this);
        // Registered before the response check, so even the early-finish path is matched by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        initTitle();
        initBody();
    }

    private View selectedView;
    private String orderCode;
    private String total;
    private String orderid;
    private WechatForAndroid pay;

    @Override
    protected void onDestroy() {
        // Unregistering first means the PayCompleteEvent posted by removeEntry below is not
        // delivered back to this activity's own onEvent.
        EventBus.getDefault().unregister(this);
        // Only an order that reached the server produces a toast and a result event; leaving
        // before submission reports nothing.
        if (isOrderCreated) {
            if (!isPaySuccess) {
                MyUtils.ShowToast(this, "订单已经创建!请在个人中心中查看");
            } else {
                MyUtils.ShowToast(this, "支付成功!");
            }
            removeEntry();
        }
        super.onDestroy();
    }

    /**
     * Any selection other than the Alipay row falls through to WeChat.
     */
    protected void pay() {
        if (ll_alipay == selectedView) {
            payByAlipay();
        } else {
            payByWeChat();
        }
    }

    /**
     * Created on the main thread as a field, so messages sent from the network callback are
     * handled here on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What -1 carries a new OrderInfo to display; every other value, such as the one sent
            // after the order is created, locks the inputs and starts payment.
            switch (msg.what) {
            case -1:
                orderInfo = (OrderInfo) msg.obj;
                setValues();
                break;
            default:
                notEnable();
                pay();
            }
        }
    };

    /**
     * Caps the remark at 25 characters: a longer text is replaced by the s argument, otherwise the
     * counter is updated to the new length.
     */
    SearchEditText.OnTextChangedListener changedListener = new SearchEditText.OnTextChangedListener() {
        @Override
        public void onTextChanged(CharSequence s, CharSequence afte, int start, int count) {
            int length = afte.length();
            if (length > 25) {
                et_Remark.setText(s);
            } else {
                tv_remark_info.setDiscolorText(length + INFO_CONSTANT);
            }
        }
    };

    /**
     * Payable amount is freight plus product total minus point cash minus coupon value. Example:
     * total 50, freight 10, 2000 points (cash 20) and a coupon of 5 give 10 + 30 - 5 = 35, shown
     * both in the summary and next to the checkout button.
     */
    private void calculate(float cash) {
        this.cash = cash;
        tv_send_price.setText(RENMINGBI + MyUtils.mDecimalFormat.format(yun));
        float f = alltotal - cash;
        discountTotal = yun + f - (couponInfo == null ? 0 : couponInfo.Money);
        tv_product_total.setText(RENMINGBI + MyUtils.mDecimalFormat.format(discountTotal));
        dtv_check_price.setDissizeText(MyUtils.mDecimalFormat.format(discountTotal));
    }

    /**
     * Called once from initBody and again when the handler receives message -1. Order matters:
     * alltotal and yun must be set before calculate(0), and alltotal before pointMax is derived
     * from it.
     */
    protected void setValues() {
        //设置产品信息
        orderProductLayout.setProductList(orderInfo.proInfoList);
        //设置总价
        alltotal = orderInfo.money;
        tv_cash.setText(RENMINGBI + "0.00");
        //设置邮费
        yun = orderInfo.freight;

        calculate(0);

        List<IntegralInfo> integral = orderInfo.integral;


        //设置地址
        if (orderInfo.userAddress != null && orderInfo.userAddress.size() > 0) {
            // Only the first address returned by the server is shown; with none, the placeholder
            // view keeps the visibility the layout gives it.
            showAddress(orderInfo.userAddress.get(0));
        }

        //设置可用优惠券数量
        tv_coupon_count.setText("可用优惠券(" + orderInfo.couponNum + ")");

        //备注字数
        tv_remark_info.setDiscolorText("0" + INFO_CONSTANT);

        tv_taxs_product_detail.setText(orderInfo.OrderRate);

        et_Remark.setOnTextChangedListener(changedListener);

        //integral
        if (integral != null && integral.size() != 0) {
            integralInfo = integral.get(0);

            totaIintegral = integralInfo == null ? 0 : integralInfo.TotaIintegral;
            // Points convert at 100 per currency unit, and spending is capped to leave at least
            // one unit to pay. Example: total 50 and 8000 points give pointMax (50 - 1) * 100 =
            // 4900; with 3000 points the cap is 3000. With an empty integral list both stay 0, so
            // any entered value is clamped to 0.
            pointMax = (int) (totaIintegral > alltotal * 100 ? (alltotal - 1) * 100 : totaIintegral);
        }

        tv_integral_info.setText("可用(" + totaIintegral + ")");
        tv_integral_count.setText(String.valueOf(0));

        // Attached after the field is set to 0, so that initial text is not run through the
        // clamping listener.
        tv_integral_count.setOnTextChangedListener(onTextChangedListener);

        // Selects WeChat as the default payment row through clickListener, which initBody attaches
        // before setValues runs.
        ll_wechat.performClick();

        dialog.dismiss();
    }

    private void initTitle() {
        mTitle.setText("提交订单");
    }

    private void initBody() {
        loadLayout(R.layout.activity_order);
        Intent intent = getIntent();
        String json = intent.getStringExtra("json");
        intExtra = intent.getIntExtra("position", -1);
        OrderInfoAllResponse fromJson = new Gson().fromJson(json, OrderInfoAllResponse.class);
        // The assignment inside the condition stores data into orderInfo; a null body, null data
        // or a Status other than 200 shows an error toast and closes the screen before any view is
        // bound.
        if (fromJson == null || (orderInfo = fromJson.data) == null || fromJson.Status != 200) {
            MyUtils.ShowToast(this, "抱歉..服务器出问题啦....");
            dialog.dismiss();
            finish();
            return;
        }
        // Views must be bound before listeners are attached and before setValues writes to them.
        initValues();
        findViewById(R.id.rl_order_coupon).setOnClickListener(this);
        findViewById(R.id.ll_order_address).setOnClickListener(this);
        findViewById(R.id.ll_order_invoice).setOnClickListener(this);

        ll_alipay.setOnClickListener(clickListener);
        ll_wechat.setOnClickListener(clickListener);
        setValues();
    }

    /**
     * Keeps exactly one payment row selected and remembers it in selectedView, which checkOut
     * requires and pay() reads.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            v.setSelected(true);
            selectedView = v;
        }
    };

    /**
     * 获取控件
     */
    private void initValues() {
        orderProductLayout = (OrderProductLayout) findViewById(R.id.ll_product_container);
        tv_product_total = (TextView) findViewById(R.id.tv_product_total);
        tv_cash = (TextView) findViewById(R.id.tv_cash);
        tv_send_price = (TextView) findViewById(R.id.tv_send_price);
        dtv_check_price = (DissizeTextView) findViewById(R.id.dtv_check_price);
        tv_integral_info = (TextView) findViewById(R.id.tv_integral_info);
        tv_integral_count = (SearchEditText) findViewById(R.id.tv_integral_count);
        tv_coupon_count = (TextView) findViewById(R.id.tv_coupon_count);
        tv_coupon_info = (TextView) findViewById(R.id.tv_coupon_info);
        tv_order_nick_and_mobile = (TextView) findViewById(R.id.tv_order_nick_and_mobile);
        tv_order_detail_address = (TextView) findViewById(R.id.tv_order_detail_address);
        defaultAddress = findViewById(R.id.tv_default_address_none);
        et_Remark = (SearchEditText) findViewById(R.id.et_remark);
        tv_remark_info = (DiscolorTextView) findViewById(R.id.tv_remark_info);
        et_invite_code = (SearchEditText) findViewById(R.id.et_invite_code);
        tv_taxs_product_detail = (TextView) findViewById(R.id.tv_taxs_product_detail);
        ll_alipay = findViewById(R.id.ll_alipay);
        ll_wechat = findViewById(R.id.ll_wechat);
    }

    /**
     * 设置使用积分后的数值
     *
     * @param cashCount
     */
    private void setCashText(int cashCount) {
        // Example: entering 1500 sets usePoint to 1500, shows available points as the total minus
        // 1500, shows cash 15.00 and recomputes the total with 15 deducted.
        usePoint = cashCount;
        tv_integral_info.setText("可用(" + (totaIintegral - cashCount) + ")");
        tv_cash.setText(RENMINGBI + MyUtils.mDecimalFormat.format(cashCount / 100f));
        calculate(cashCount / 100f);
    }

    /**
     * 积分输入的时候的文本框监听,输入值不超过pointMax,值改变的时候设置抵扣金额
     */
    private SearchEditText.OnTextChangedListener onTextChangedListener = new SearchEditText.OnTextChangedListener() {

        @Override
        public void onTextChanged(CharSequence s, CharSequence afte, int start, int count) {
            // Clamps entered points to pointMax and strips a leading zero, then applies the value.
            // Text that cannot be parsed, including a number too large for int, becomes
            // Integer.MAX_VALUE and is therefore clamped. Example: with pointMax 4900, typing 6000
            // rewrites the field to 4900, and typing 05 rewrites it to 5.
            if (afte.length() > 0) {
                String s1 = afte.toString();
                int user;
                try {
                    user = Integer.parseInt(s1);
                } catch (NumberFormatException e) {
                    user = Integer.MAX_VALUE;
                }
                if (user > pointMax) {
                    user = pointMax;
                    s1 = String.valueOf(user);
                    tv_integral_count.setText(s1);
                    tv_integral_count.setSelection(s1.length());
                } else if (afte.length() > 1 && afte.toString().startsWith("0")) {
                    s1 = afte.toString();
                    s1 = s1.substring(1, s1.length());
                    tv_integral_count.setText(s1);
                    tv_integral_count.setSelection(s1.length());
                }
                setCashText(user);
            } else {
                // An emptied field is reset to 0 with the cursor after it; setCashText is not
                // called on this path.
                tv_integral_count.setText(String.valueOf(0));
                tv_integral_count.setSelection(1);
            }
        }
    };

    /**
     * 设置地址的信息
     *
     * @param addressInfo
     */
    private void showAddress(AddressInfo addressInfo) {
        // A null address, such as an unparsable picker result, shows the placeholder and clears
        // addressInfo so checkOut sends an empty addressid; the int addressid field keeps its
        // previous value.
        if (addressInfo == null) {
            this.addressInfo = null;
            defaultAddress.setVisibility(View.VISIBLE);
        } else {
            defaultAddress.setVisibility(View.GONE);
            this.addressInfo = addressInfo;
            tv_order_nick_and_mobile.setText(addressInfo.Receiver + "\t\t" + addressInfo.MobilePhone);
            tv_order_detail_address.setText(addressInfo.Province + addressInfo.City + addressInfo.Region + addressInfo.Address);
            addressid = addressInfo.ID;
        }
    }

    /**
     * 结算订单
     *
     * @param view
     */
    public void checkOut(View view) {
        // Checks run in this order: a payment row must be selected, an already created order is
        // paid again without resubmission, and a request still in flight makes the tap do nothing.
        if (selectedView == null) {
            MyUtils.ShowToast(this, "请选择支付方式");
            return;
        }
        if (isOrderCreated) {
            pay();
            return;
        }
        if (isOrderSubmitting) {
            return;
        }
        // A missing coupon or address is sent as an empty string; this local addressid comes from
        // addressInfo and shadows the int field.
        String couponID = couponInfo == null ? "" : String.valueOf(couponInfo.ID);
        String addressid = addressInfo == null ? "" : String.valueOf(addressInfo.ID);

        String params = getParams_2();

        String param = Base64.encode(params);
        RequestBody build = JK724Utils.getFormEncodingBuilder(this).add("couponid", couponID).add("Integral", String.valueOf(usePoint))
                .add("addressid", addressid).add("param", param).add("sourceCode", et_invite_code.getText().toString().trim())
                .build();
        // Set before the request is queued so repeated taps return early; every failure path
        // clears it, while success leaves it set and relies on isOrderCreated instead.
        isOrderSubmitting = true;
        mOkHttpClient.newCall(new Request.Builder().url("https://api.healthstore.example/Order/createorder").post(build).build()).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request arg0, IOException arg1) {
                isOrderSubmitting = false;
                MyUtils.ShowToastOnPost(handler, OrderActivity.this, "无网络....");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final String json = response.body().string();
                Log.i(TAG, json);
                OrderCheckResponse fromJson = new Gson().fromJson(json, OrderCheckResponse.class);
                if (fromJson != null) {
                    if (fromJson.Status != 200) {
                        isOrderSubmitting = false;
                        MyUtils.ShowToastOnPost(handler, OrderActivity.this, fromJson.message);
                    } else {
                        MyUtils.ShowToastOnPost(handler, OrderActivity.this, "订单提交成功!");
                        // The order code and money from this response are what both payment
                        // methods use; the response data is also saved under the "order"
                        // preference key.
                        orderid = fromJson.data.orderId;
                        EventBus.getDefault().post(new LoginStatusChangeEvent());
                        MyUtils.putStringInSharedPreferences(OrderActivity.this, "order", new Gson().toJson(fromJson.data));
                        orderCode = fromJson.data.orderCode;
                        total = fromJson.data.money;
                        isOrderCreated = true;
                        // Any what other than -1 triggers the payment branch of handleMessage.
                        handler.sendEmptyMessage(123456789);
                    }
                } else {
                    // An unparsable body clears the flag without a message, so the user can tap
                    // again.
                    isOrderSubmitting = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each row opens a screen for a result, handled in onActivityResult under the matching
        // request code.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
        case R.id.ll_order_address:
            intent.setClass(OrderActivity.this, AddressSettingActivity.class);
            intent.putExtra("isSetting", false);
            intent.putExtra("addressid", addressid);
            startActivityForResult(intent, JK724Constant.ACTIVITY_RESULT_ADDRESS);
            break;
        case R.id.rl_order_coupon:
            intent.setClass(OrderActivity.this, CouponChooseActivity.class);
            // The coupon picker gets the original product total and the same Base64 product list
            // the order request uses.
            intent.putExtra("total", String.valueOf(alltotal));
            intent.putExtra("params", Base64.encode(getParams_2()));
            startActivityForResult(intent, JK724Constant.ACTIVITY_RESULT_COUPON);
            break;
        case R.id.ll_order_invoice:
            intent.setClass(OrderActivity.this, CommonCDVActivity.class);
            bundle.putString("url", "invoice");
            intent.putExtras(bundle);
            startActivityForResult(intent, JK724Constant.ACTIVITY_RESULT_INVOICE);
            break;
        }
    }

    /**
     * Serialises the cart as a bracketed list of objects with unquoted keys; two products give
     * "[{Productid:3, number:2},{Productid:8, number:1}]", after the trailing comma is deleted. A
     * list that MyUtils.isListEmpty reports empty returns an empty string instead of "[]".
     */
    private String getParams_2() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        List<ShoppingProductInfo> proInfoList = orderInfo.proInfoList;
        if (MyUtils.isListEmpty(proInfoList)) {
            return "";
        }
        for (ShoppingProductInfo info : proInfoList) {
            sb.append("{Productid:" + info.ProductID + ", number:" + info.Number + "},");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens or results without data leave the current state unchanged.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == JK724Constant.ACTIVITY_RESULT_COUPON) {
                String stringExtra = data.getStringExtra("Coupon");
                // An empty Coupon extra means the user chose no coupon.
                if ("".equals(stringExtra)) {
                    couponInfo = null;
                } else {
                    couponInfo = new Gson().fromJson(stringExtra, CouponInfo.class);
                }
                updateCouponInfo();
            } else if (requestCode == JK724Constant.ACTIVITY_RESULT_INVOICE) {
                String stringExtra = data.getStringExtra("Invoice");
                if (!"".equals(stringExtra)) {
                    InvoiceInfo fromJson = new Gson().fromJson(stringExtra, InvoiceInfo.class);
                    showInvoice(fromJson);
                }
            } else if (requestCode == JK724Constant.ACTIVITY_RESULT_ADDRESS) {
                String stringExtra = data.getStringExtra("Address");
                // Parsed without a check, so a result that Gson maps to null reaches showAddress
                // and shows the placeholder.
                AddressInfo fromJson = new Gson().fromJson(stringExtra, AddressInfo.class);
                showAddress(fromJson);
            }
        }
    }

    private void showInvoice(InvoiceInfo fromJson) {
    }

    /**
     * 更新优惠券信息
     */
    private void updateCouponInfo() {
        // With no coupon the count of available coupons is shown again; with one, the discount
        // amount replaces it. calculate keeps the current point cash.
        if (couponInfo == null) {
            tv_coupon_info.setText("未使用优惠券");
            tv_coupon_count.setText("可用优惠券(" + orderInfo.couponNum + ")");
        } else {
            tv_coupon_info.setText("使用优惠券");
            tv_coupon_count.setText("减" + couponInfo.Money);
        }
        calculate(cash);
    }

    /**
     * Sends the order code as trade number and description, with the server-given money as the
     * fee; the request is made on a new thread and the WechatForAndroid instance is kept in a
     * field.
     */
    private void payByWeChat() {
        pay = new WechatForAndroid(this);
        JSONObject jo = new JSONObject();
        JSONArray args = new JSONArray();
        try {
            jo.put("out_trade_no", orderCode);
            jo.put("body", orderCode);
            jo.put("total_fee", total);
            jo.put("notify_url", "http://api.healthstore.example/wx/pay/notify_url");
            // If building the JSON fails, the exception is printed and the args array is still
            // sent.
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
        // Passes the order code as the first three arguments, along with the server-given money
        // and a notify URL.
        pay.pay(orderCode, orderCode, orderCode, total, "http://api.healthstore.example/Alipay/Wap/Notify_url", "30m");
    }


    @SuppressWarnings("unused")
    public void onEvent(PayCompleteEvent ev) {
        if (ev.isPay) {
            isPaySuccess = true;
            finish();
        }
    }

    /**
     * Carries the list position, the payment outcome and the server order id back to the screen
     * that started this one.
     */
    private void removeEntry() {
        if (intExtra != -1) {
            EventBus.getDefault().post(new PayCompleteEvent(intExtra, isPaySuccess, orderid));
        }
    }
}
