/*
 * Builds the settings screen and reacts to its taps. onCreate fills in the title, shows the
 * account line only when a non-empty "username" extra is given, and shows the logout row only
 * while UserConstant.isLogin holds. It then sends every tap to onClick. onClick finishes the
 * screen on back and routes feedback, agreement and about through RouterHelper. Logout first asks
 * for confirmation, and only the confirm button runs logout(), which ends by finishing this
 * screen.
 */
package com.jk724.health.view.my.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.support.URLConfig;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.router.RouterPath;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.JKToast;
import com.jk724.health.common.util.SPUtil;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * 设置：意见反馈、用户协议、关于我们、退出登录。The extra "username" is the name shown at the top.
 */
@Route(path = "/my/setting")
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate, where its visibility is chosen once from UserConstant.isLogin.
     */
    private TextView tvLogout;

    /**
     * Takes nothing from AppComponent.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvUserName = findViewById(R.id.tv_setting_username);
        tvLogout = findViewById(R.id.tv_setting_logout);
        tvTitle.setText("设置");

        // A missing extra gives null, and TextUtils.isEmpty treats null and "" alike, so both hide
        // the account line.
        String userName = getIntent().getStringExtra("username");
        if (TextUtils.isEmpty(userName)) {
            tvUserName.setVisibility(View.GONE);
        } else {
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText("当前账号：" + userName);
        }
        tvLogout.setVisibility(UserConstant.isLogin ? View.VISIBLE : View.GONE);

        // All five views share this activity as their listener, and onClick tells them apart by
        // id.
        ivBack.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        findViewById(R.id.ll_setting_feedback).setOnClickListener(this);
        findViewById(R.id.ll_setting_agreement).setOnClickListener(this);
        findViewById(R.id.ll_setting_about).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id with no case here does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_setting_feedback:
                RouterHelper.jumpToFeedBack("feedback");
                break;
            case R.id.ll_setting_agreement:
                RouterHelper.jumpToAgreement("V1-agreement", "平台用户服务协议");
                break;
            case R.id.ll_setting_about:
                // The about page's address is the API host with RouterPath.ABOUT_724 appended.
                RouterHelper.openUrl(URLConfig.URL_API_HOST + RouterPath.ABOUT_724);
                break;
            case R.id.tv_setting_logout:
                // The dialog has an empty title, and its cancel button only closes it.
                showSimpleAlertDialog("", "确定要退出登录吗？", true, "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                }, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before logout(), which ends by finishing this
                        // screen.
                        dismissDialog();
                        logout();
                    }
                });
                break;
        }
    }

    /**
     * Same steps as the logout on the personal data screen.
     */
    private void logout() {
        JK724Utils.outLogin();
        JKToast.showToast("已退出登录！");
        RouterHelper.jumpToMainIndex(0);
        // This runs after JK724Utils.outLogin, so the alias uses whatever getUserId returns once
        // logged out.
        JPushInterface.setAlias(this, 1096, "jk724_" + JK724Utils.getUserId());
        // Sets the stored "carcount" preference to 0.
        SPUtil.setParam(mContext, "carcount", 0);

        // Two separate broadcasts share the action "MainActivity", each with one "action" extra:
        // "outLogin" first, then "shopCount".
        Intent intent = new Intent("MainActivity");
        intent.putExtra("action", "outLogin");
        sendBroadcast(intent);

        Intent i = new Intent("MainActivity");
        i.putExtra("action", "shopCount");
        sendBroadcast(i);

        // Finishing comes last, after the jump to the main index and both broadcasts.
        finish();
    }
}
