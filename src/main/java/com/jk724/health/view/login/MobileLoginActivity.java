/*
 * Signs in with a phone number and an SMS code. When a providerKey extra is present, the same form
 * binds the phone to a new third-party account instead. Taps check the inputs locally, then pass
 * them to the presenter, which answers through sendSuccess, loginSuccess, bindMobileSuccess or
 * showAccoutErorr. Both success paths end in loginOver, which LoginActivity also calls and which
 * closes the screen with RESULT_OK.
 */
package com.jk724.health.view.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.CountDownTimerTextView;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.jk724.health.data.inject.DaggerLoginComponent;
import com.jk724.health.data.login.MobileLoginPresenter;
import com.jk724.health.view.common.base.BaseActivity;

/**
 * 手机号+验证码登录; with a providerKey extra (a new third-party account) it binds the phone
 * instead. Extra source: the main tab that asked for login (3 cart, 4 my), 0 elsewhere.
 */
@Route(path = "/login/mobilelogin")
public class MobileLoginActivity extends BaseActivity<MobileLoginPresenter> implements MobileLoginContract.View {

    //验证码类型: 1 登录, 2 绑定手机号
    private static final String SEND_TYPE_LOGIN = "1";
    private static final String SEND_TYPE_BIND = "2";
    //重新获取验证码的等待时间
    private static final long CODE_WAIT_TIME = 60 * 1000;

    private EditText etMobile;
    private EditText etCode;
    private CountDownTimerTextView tvSendCode;

    private int source;
    /**
     * Null or empty means login mode. Any other value selects binding and is sent along with the
     * code.
     */
    private String providerKey;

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
        setContentView(R.layout.activity_mobile_login);
        source = getIntent().getIntExtra("source", 0);
        providerKey = getIntent().getStringExtra("providerKey");

        etMobile = (EditText) findViewById(R.id.et_mobile);
        etCode = (EditText) findViewById(R.id.et_code);
        tvSendCode = (CountDownTimerTextView) findViewById(R.id.tv_send_code);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        Button btLogin = (Button) findViewById(R.id.bt_login);
        // Only the title and button text change for binding; both modes use the same inputs and
        // checks.
        if (isBind()) {
            tvTitle.setText("绑定手机号");
            btLogin.setText("绑定");
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSendCode.setListener(new CountDownTimerTextView.onTimerDoListener() {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // When the countdown ends, the view is enabled again with a resend label, undoing
                // the disable in sendSuccess.
                tvSendCode.setText("重新获取");
                tvSendCode.setEnabled(true);
            }

            @Override
            public void onCancel() {

            }
        });
        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        mPresenter.attachView(this);
        mPresenter.init();
    }

    private boolean isBind() {
        // TextUtils.isEmpty treats both null and "" as empty, so a missing extra means login.
        return !TextUtils.isEmpty(providerKey);
    }

    /**
     * @return 手机号, 不合格时提示并返回null
     */
    private String checkMobile() {
        // Trimmed first, so surrounding spaces neither fail the check nor reach the presenter.
        String mobile = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showAccoutErorr("请输入手机号");
            return null;
        }
        // Requires exactly eleven digits. " 12345678901" passes after trimming; "123-4567-8901" or
        // a ten-digit entry gets the second message.
        if (!mobile.matches("\\d{11}")) {
            showAccoutErorr("请输入正确的手机号");
            return null;
        }
        return mobile;
    }

    private void sendCode() {
        // A running countdown means a code was just sent, so taps are ignored until it finishes.
        if (tvSendCode.isRun()) {
            return;
        }
        String mobile = checkMobile();
        if (mobile != null) {
            // Nothing is sent if the number fails the check, because checkMobile has already shown
            // the message.
            mPresenter.getMobileCode(mobile, isBind() ? SEND_TYPE_BIND : SEND_TYPE_LOGIN);
        }
    }

    private void login() {
        String mobile = checkMobile();
        if (mobile == null) {
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showAccoutErorr("请输入验证码");
            return;
        }
        // Binding passes the provider key along with the number and code; login sends only the
        // number and code.
        if (isBind()) {
            mPresenter.bindMobile(mobile, providerKey, code);
        } else {
            mPresenter.login(mobile, code);
        }
    }

    /**
     * The presenter echoes the sendType back here; the resend wait is always CODE_WAIT_TIME.
     */
    @Override
    public void sendSuccess(int delayTime) {
        // Disabling first blocks another send for CODE_WAIT_TIME, 60 × 1000 = 60000 ms, until
        // onFinish enables the view again.
        tvSendCode.setEnabled(false);
        tvSendCode.setSimperTimer(CODE_WAIT_TIME);
        tvSendCode.start();
    }

    @Override
    public void loginSuccess() {
        loginOver(this, source);
    }

    @Override
    public void showAccoutErorr(String content) {
        showToast(content);
    }

    @Override
    public void bindMobileSuccess() {
        loginOver(this, source);
    }

    @Override
    protected void onDestroy() {
        // Stopping a running timer keeps its callbacks from touching the views of a destroyed
        // screen.
        if (tvSendCode.isRun()) {
            tvSendCode.stop();
        }
        super.onDestroy();
    }

    /**
     * 登录完成: token and user are already stored by the model. Marks the login, tells
     * MainActivity, fetches the user level, goes back to the asking tab and closes the screen with
     * RESULT_OK.
     */
    static void loginOver(Activity activity, int source) {
        // Static and given the activity to finish, so LoginActivity ends in the same way. The
        // broadcast carries the action "MainActivity" with extra action=LoginSuccess.
        UserConstant.isLogin = true;
        Intent intent = new Intent("MainActivity");
        intent.putExtra("action", "LoginSuccess");
        activity.sendBroadcast(intent);
        JKApplication.getApp().getUserLevel();
        //从首页购物车/我的tab进入登录的, 回到该tab
        if (source == 3 || source == 4) {
            // Only source 3 (cart) and 4 (my) jump back to a main tab; 0 from other screens just
            // closes this one.
            RouterHelper.jumpToMainIndex(source);
        }
        // RESULT_OK reaches the opener's onActivityResult; LoginActivity closes itself on it when
        // it started this screen.
        activity.setResult(RESULT_OK);
        activity.finish();
    }
}
