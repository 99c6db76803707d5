/*
 * Shows the answer the pay centre passed at once, then replaces it with the server's view once
 * getPayStatus returns. A failed request, an empty result or a missing order code leaves the app's
 * answer on screen. setupActivityComponent supplies netApi, which onCreate needs for the request,
 * and the request's Disposable is kept so onDestroy can cancel it. The three buttons close the
 * screen, routing to the order or to home first where asked.
 */
package com.jk724.health.view.cart.placeorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.PayStatusResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.router.RouterPath;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.cart.placeorder.PayResultPresenter;
import com.jk724.health.data.cart.placeorder.PayResultPresenter_Factory;
import com.jk724.health.view.common.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Result of paying the order in the extra "orderCode". The extra "paystate" is what the payment
 * app answered (3 paid); the server's pay status of the order decides what is shown, the app's
 * answer only when the server cannot be asked. From here the user goes to the order or home.
 */
@Route(path = RouterPath.PAY_RESULT)
public class PayResultActivity extends BaseActivity<PayResultPresenter> implements PayResultContract.View, View.OnClickListener {
    /**
     * Only this value counts as paid; 2, 1 and the 0 that a missing extra reads as all show as not
     * completed.
     */
    private static final int PAY_SUCCESS = 3;

    private ImageView ivPayState;
    private TextView tvPayState;
    private TextView tvPayMoney;
    private TextView tvPayOrderCode;

    private NetApi netApi;
    private Disposable payStatusDisposable;

    private int payState;
    private String orderCode;
    private String totalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        payState = getIntent().getIntExtra("paystate", 0);
        orderCode = getIntent().getStringExtra(JK724Constant.ORDERCODE);
        totalMoney = getIntent().getStringExtra(JK724Constant.TOTAL_MONEY);

        ((TextView) findViewById(R.id.tv_title)).setText("支付结果");
        ivPayState = (ImageView) findViewById(R.id.iv_pay_state);
        tvPayState = (TextView) findViewById(R.id.tv_pay_state);
        tvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
        tvPayOrderCode = (TextView) findViewById(R.id.tv_pay_order_code);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.bt_pay_result_order).setOnClickListener(this);
        findViewById(R.id.bt_pay_result_home).setOnClickListener(this);

        // The pay centre passes the amount with two decimals, e.g. "4.99".
        tvPayMoney.setText(TextUtils.isEmpty(totalMoney) ? "" : JK724Utils.getRMBSymbol() + totalMoney);
        // A null order code prints an empty number rather than "null".
        tvPayOrderCode.setText("订单编号：" + (orderCode == null ? "" : orderCode));
        // The local answer is shown first, so the screen is not blank while the server is asked.
        showPayState(payState == PAY_SUCCESS);
        getPayStatus();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // netApi is set here, before onCreate's getPayStatus uses it; the presenter is made
        // directly by its factory instead of being injected, and is attached here.
        netApi = appComponent.getNetApi();
        mPresenter = PayResultPresenter_Factory.newPayResultPresenter();
        mPresenter.attachView(this);
    }

    private void getPayStatus() {
        // Without an order code there is nothing to ask the server, and the app's answer stays.
        if (TextUtils.isEmpty(orderCode)) {
            return;
        }
        showLoadding(true);
        netApi.getPayStatus(orderCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<PayStatusResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel a request still running when the screen
                        // closes.
                        payStatusDisposable = d;
                    }

                    @Override
                    public void onNextSuccess(PayStatusResponse value) {
                        showLoadding(false);
                        // The server's isPaySuccess overrides the app's answer in either
                        // direction, so a payment the app reported as cancelled can still show as
                        // successful.
                        if (value.result != null) {
                            showPayState(value.result.isPaySuccess);
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        // On failure only the loader goes away; the state shown in onCreate
                        // remains.
                        showLoadding(false);
                    }
                });
    }

    private void showPayState(boolean isPaid) {
        // Success is shown through the image's selected state together with the text.
        ivPayState.setSelected(isPaid);
        tvPayState.setText(isPaid ? "支付成功" : "支付未完成");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_pay_result_order:
                // Opens the paid order, closing this screen so back does not return here.
                RouterHelper.jumpToOrderDetail(orderCode, -1);
                finish();
                break;
            case R.id.bt_pay_result_home:
                RouterHelper.jumpToMainIndex(0);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (payStatusDisposable != null) {
            // Cancelling stops the callback from touching the views of a destroyed activity.
            payStatusDisposable.dispose();
        }
        super.onDestroy();
    }
}
