/*
 * Registers a new account by mobile number. sendToSms checks the number, saves the send time in
 * preferences, starts a 60-second countdown on the SMS button and requests a verification code.
 * sendToRegister posts the number, code, password and invite code. On success it stores the
 * session, user id and user JSON, and then the handler broadcasts a login change and opens the
 * main screen. The countdown is one CountDownRunnable that reposts itself every second on the
 * shared handler. initButton resumes it from the saved time, and onDestroy removes it.
 */
package com.jk724.health.activity;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jk724.cordova.UmengShareForAndroid;
import com.jk724.health.R;
import com.jk724.health.bean.BaseResponse;
import com.jk724.health.bean.LoginResponse;
import com.jk724.health.bean.LoginStatusChangeEvent;
import com.jk724.health.bean.UserDetailInfo;
import com.jk724.health.constant.ConneCodeConstant;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_regist_num)
    EditText et_num;
    @Bind(R.id.bt_regist_send_sms)
    Button bt_regist_send_sms;
    @Bind(R.id.et_regist_captcha)
    EditText et_captcha;
    @Bind(R.id.et_regist_password)
    EditText et_password;
    @Bind(R.id.et_regist_yaoqing)
    EditText et_invint;


    /**
     * Sent as the "type" field of the verification-code request.
     */
    public static final String CODE_TYPE = "0";

    @Override
    protected void initView() {
        initTitle();
        initBody();
    }


    private void initTitle() {
        mTitle.setText("帐号注册");
    }

    private void initBody() {
        loadLayout(R.layout.activity_register);
        ButterKnife.bind(this);

        initButton();
    }

    // Resumes the resend countdown if the last code was requested less than 60 seconds ago
    private void initButton() {
        long cacheTime = MyUtils.getConfigLong(this, "register_sms_last");

        // Example: saved at uptime 20,000 ms and now 35,000 ms gives 60 - 15 = 45 seconds left.
        // Uptime restarts at boot, so after a reboot the difference can be negative and busyTime
        // exceeds 60, which the upper bound rejects.
        int busyTime = (int) (60 - ((SystemClock.uptimeMillis() - cacheTime) / 1000));

        if (busyTime > 0 && busyTime <= 60) {
            startCountDowm(busyTime);
        }
    }

    private CountDownRunnable countDownRunnable;

    @OnClick(R.id.bt_regist_send_sms)
    public void sendToSms(View v) {
        String mobile = et_num.getText().toString().trim();
        // The number must be 11 characters long and must also pass isMobileNO.
        if (mobile.length() != 11 || !MyUtils.isMobileNO(mobile)) {
            MyUtils.ShowToast(this, "您输入的手机号格式不正确");
            return;
        }

        // The time is saved and the countdown started before the request is sent, so the button
        // stays locked while the request is in flight.
        MyUtils.putLongInSharedPreferences(this, "register_sms_last", SystemClock.uptimeMillis());
        startCountDowm(60);
        RequestBody body = new FormEncodingBuilder()
                .add("mobile", mobile)
                .add("type", CODE_TYPE)
                .build();
        Request request = new Request.Builder()
                .url("https://api.storefront.example/Common/GetVCode")
                .post(body)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MyUtils.ShowToastOnPost(handler, RegisterActivity.this, "出现错误了。。");
                // On failure, the countdown is cut short on the main thread: the pending tick is
                // removed, time is set to 0, and one run restores the button label and makes it
                // clickable. The null check skips this once the views are unbound.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countDownRunnable != null && bt_regist_send_sms != null) {
                            handler.removeCallbacks(countDownRunnable);
                            countDownRunnable.time = 0;
                            countDownRunnable.run();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String json = response.body().string();
                Log.i(TAG, json);
                BaseResponse result = null;
                try {
                    result = new Gson().fromJson(json, BaseResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any parsed reply, whether success or not, only shows the server's message, and
                // the countdown keeps running.
                MyUtils.ShowToastOnPost(handler, RegisterActivity.this,
                        result == null ? "出现错误了。。" : result.message);
            }
        });
    }

    private void startCountDowm(int time) {
        // The button becomes clickable again only when a runnable reaches 0. The field holds the
        // newest runnable, which is the one that removeCallbacks can cancel.
        bt_regist_send_sms.setClickable(false);
        countDownRunnable = new CountDownRunnable(time);
        handler.post(countDownRunnable);
    }
    private class CountDownRunnable implements Runnable {

        private long time;

        public CountDownRunnable(long time) {
            this.time = time;
        }

        @Override
        public void run() {
            // Each run shows the current value, decrements it and reposts after 1000 ms. A start
            // of 60 shows 60 down to 1 seconds, and the 61st run, at 0, restores the label.
            if (time == 0) {
                bt_regist_send_sms.setText("获取验证码");
                bt_regist_send_sms.setClickable(true);
            } else {
                bt_regist_send_sms.setText(time + "秒");
                time--;
                handler.postDelayed(this, 1000);
            }
        }
    }

    @OnClick(R.id.bt_regist_regist)
    public void sendToRegister(View v) {
        String mobile = et_num.getText().toString().trim();
        String vcode = et_captcha.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // The number, code and password must be non-empty after trimming. The invite code is
        // optional.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(vcode)
                || TextUtils.isEmpty(password)) {
            MyUtils.ShowToast(this, "亲~ 还没有输入完");
            return;
        }
        String code = et_invint.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            code = "";
        }
        // The invite code field is always sent, even when it is empty.
        RequestBody body = new FormEncodingBuilder()
                .add("mobile", mobile)
                .add("vcode", vcode)
                .add("password", password)
                .add("code", code)
                .build();

        Request request = new Request.Builder()
                .url("https://api.storefront.example/Register/SendMobileAndPass")
                .post(body)
                .build();
        mOkHttpClient.newCall(request).enqueue(responseCallback);


    }

    private Callback responseCallback = new Callback() {
        @Override
        public void onFailure(Request request, IOException e) {
            MyUtils.ShowToastOnPost(handler, RegisterActivity.this, "出现错误了。。");
        }

        @Override
        public void onResponse(Response response) throws IOException {
            String json = response.body().string();
            LoginResponse result = null;

            try {
                result = new Gson().fromJson(json, LoginResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result == null) {
                MyUtils.ShowToastOnPost(handler, RegisterActivity.this, "出现错误了。。");
                return;
            }

            // Status 200 means success. Any other status shows the server's message and stores
            // nothing.
            if (result.Status != 200) {
                MyUtils.ShowToastOnPost(handler, RegisterActivity.this, result.message);
            } else {
                MyUtils.ShowToastOnPost(handler, RegisterActivity.this, "注册成功!");
                // Only the first user in data is stored. The session and user id are saved as
                // separate keys, and the whole object is saved as JSON under "user".
                UserDetailInfo userInfo = result.data.get(0);
                MyUtils.putStringInSharedPreferences(RegisterActivity.this,
                        "session", userInfo.session);
                MyUtils.putIntInSharedPreferences(RegisterActivity.this,
                        "userid", userInfo.ID);
                MyUtils.putStringInSharedPreferences(RegisterActivity.this,
                        "user", new Gson().toJson(userInfo));
                handler.sendEmptyMessage(ConneCodeConstant.LOGIN_RESULT_OK);

            }


        }


    };
    /**
     * handleMessage ignores msg.what, so every message sent to this handler triggers the login
     * broadcast and the navigation. The only sender here is the sendEmptyMessage with
     * LOGIN_RESULT_OK.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            EventBus.getDefault().post(new LoginStatusChangeEvent());
            MyUtils.startActivity(RegisterActivity.this, MainActivity.class);
        }
    };

    @Override
    public void onClick(View v) {
        // Starts the login flow of UmengShareForAndroid.
        new UmengShareForAndroid(this).login();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the countdown from reposting after destruction and from
        // touching the unbound button.
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
        }
        ButterKnife.unbind(this);
    }
}
