/*
 * Shows a fixed success screen after payment, with its layout and title only.
 */
package com.jk724.health.activity;

import com.jk724.health.R;

/**
 * 支付成功的页面
 */
public class PayCompleteActivity extends BaseActivity {

    @Override
    protected void initView() {
        loadLayout(R.layout.activity_pay_complete);
        initTitle();
    }

    private void initTitle() {
        mTitle.setText("支付成功!");
    }
}
