/*
 * Runs the WeChat login screen. A tap sends an authorization request through the WeChat SDK, the
 * reply comes back as a LoginMessage on the EventBus, and the presenter exchanges its provider
 * code. The presenter then calls loginSuccess, or skipPhoneBind for a new account, which opens the
 * mobile login screen with that key. Phone login and binding report back through onActivityResult,
 * where RESULT_OK closes this screen as well.
 */
package com.jk724.health.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jk724.health.R;
import com.jk724.health.common.router.RouterPath;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.jk724.health.data.inject.DaggerLoginComponent;
import com.jk724.health.data.login.ThirdLoginPresenter;
import com.jk724.health.view.common.base.BaseActivity;
import com.jk724.health.view.common.message.LoginMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录: WeChat login (the code comes back from WXEntryActivity as a LoginMessage), or on to the
 * phone login screen. Extra source: the main tab that asked for login (3 cart, 4 my), 0 elsewhere.
 */
@Route(path = "/users/login")
public class LoginActivity extends BaseActivity<ThirdLoginPresenter> implements ThirdLoginContract.View {

    /**
     * Request code for the mobile login screen, matched in onActivityResult to recognise its
     * result.
     */
    private static final int REQUEST_MOBILE_LOGIN = 101;

    private int source;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_login);
        // Defaults to 0 when the extra is absent, which loginOver treats as no tab to return to.
        source = getIntent().getIntExtra("source", 0);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ll_wx_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxLogin();
            }
        });
        findViewById(R.id.tv_mobile_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMobileLogin(null);
            }
        });

        // The presenter and the EventBus subscription are set up in onCreate and kept until
        // onDestroy, so a WeChat reply that arrives while this screen is covered still reaches
        // onLoginMessage.
        mPresenter.attachView(this);
        mPresenter.init();
        EventBus.getDefault().register(this);
    }

    /**
     * 微信授权, the answer arrives in onLoginMessage
     */
    private void wxLogin() {
        //未安装时isWXInstalled已提示
        if (!UIHelper.isWXInstalled(mContext)) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "jk724_login";
        // Nothing comes back from this call; the result arrives later as the LoginMessage.
        JKApplication.wxapi.sendReq(req);
    }

    /**
     * @param providerKey null for phone login, the third-party key for binding a phone
     */
    private void jumpToMobileLogin(String providerKey) {
        // Both extras are always put. A null providerKey makes the next screen log in, and any
        // other key makes it bind the phone. source is passed on so that screen can return to the
        // same tab.
        ARouter.getInstance().build(RouterPath.MOBILE_LOGIN)
                .withInt("source", source)
                .withString("providerKey", providerKey)
                .navigation(this, REQUEST_MOBILE_LOGIN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessage(LoginMessage message) {
        // ThreadMode.MAIN delivers this on the main thread, which the dialog calls here need.
        showLoadding(true);
        // Back closes the loading while the request runs.
        progressDialog.setCancelable(true);
        mPresenter.ThirdLogin(message.getProviderCode());
    }

    @Override
    public void loginSuccess() {
        // Shares MobileLoginActivity's ending, which also sets RESULT_OK and finishes this
        // activity.
        MobileLoginActivity.loginOver(this, source);
    }

    /**
     * 新用户需要绑定手机号
     */
    @Override
    public void skipPhoneBind(String openid) {
        // The openid becomes the provider key, which puts the next screen into binding mode.
        jumpToMobileLogin(openid);
    }

    @Override
    public void disLoadingshow() {
        showLoadding(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //手机号登录或绑定完成
        if (requestCode == REQUEST_MOBILE_LOGIN && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from holding or calling a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
