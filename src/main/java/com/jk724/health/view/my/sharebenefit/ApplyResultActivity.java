/*
 * Shows the outcome of an upgrade application from two intent extras. isSuccess picks the icon,
 * headline and button label. applyMessage is shown as the remark when it is not empty. The bottom
 * button closes the page, first reopening the application form if the application failed.
 */
package com.jk724.health.view.my.sharebenefit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

/**
 * 升级申请结果。Extras "applyMessage" (the approval remark) and "isSuccess". A failed application
 * can be submitted again.
 */
@Route(path = "/sharebenefit/applyresult")
public class ApplyResultActivity extends BaseActivity {

    /**
     * No injected services are used here, so the hook is empty.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_result);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        ImageView ivResult = findViewById(R.id.iv_apply_result);
        TextView tvResult = findViewById(R.id.tv_apply_result);
        TextView tvMessage = findViewById(R.id.tv_apply_message);
        TextView tvButton = findViewById(R.id.tv_apply_result_btn);

        // Defaults to false when the extra is absent, so such a launch shows the failed state. It
        // is final so the button listener below can read it.
        final boolean isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        String message = getIntent().getStringExtra("applyMessage");

        tvTitle.setText("申请结果");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isSuccess) {
            ivResult.setImageResource(R.drawable.apply_success);
            tvResult.setText("恭喜您，申请已通过");
            tvButton.setText("完成");
        } else {
            ivResult.setImageResource(R.drawable.apply_fail);
            tvResult.setText("很抱歉，申请未通过");
            tvButton.setText("重新申请");
        }
        // A null or empty remark hides the text view rather than leaving a blank line.
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure the form is opened before this page closes; on success the button
                // only closes the page.
                if (!isSuccess) {
                    RouterHelper.jump("/sharebenefit/apply");
                }
                finish();
            }
        });
    }
}
