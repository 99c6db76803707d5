/*
 * Drives the password-reset screen, where the user requests an SMS code and then submits phone,
 * code and new password. sendToSms checks the number, records the send time and starts a 60-second
 * countdown on the send button before POSTing the code request; initButton resumes an unfinished
 * countdown when the screen reopens. sendToRetackLogin stores phone and password in fields and
 * POSTs them with the code, and responseCallback reads those fields on success. Countdown ticks
 * run on the shared handler, and onDestroy removes them before unbinding views.
 */
package com.jk724.health.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.bean.LoginResponse;
import com.jk724.health.bean.LoginStatusChangeEvent;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;

public class RetackPassWordActivity extends BaseActivity{
    public static final String CODE_TYPE = "1";
    @Bind(R.id.et_retake_num)
    EditText et_retack_num;
    @Bind(R.id.bt_retake_send_sms)
    Button bt_retack_send;
    @Bind(R.id.et_retake_captcha)
    EditText et_retack_captcha;
    @Bind(R.id.et_retake_password)
    EditText et_retack_password;
    /**
     * The latest countdown, kept so a failed request or onDestroy can cancel its pending tick.
     */
    private CountDownRunnable countDownRunnable;
    /**
     * num and password are filled by sendToRetackLogin and read later by responseCallback, so a
     * success reports the values that were actually submitted.
     */
    private String num;
    private String password;

    @Override
    protected void initView() {
        initTitle();
        initBody();
    }

    @OnClick(R.id.ll_finish)
    public void goFnish(View v){
        finish();
    }

    private void initTitle() {
        mTitle.setText("找回密码");
    }

    private void initBody() {
        // The layout must be loaded before ButterKnife.bind, and bind must run before initButton,
        // which touches the send button.
        loadLayout(R.layout.activity_retake_password);
        ButterKnife.bind(this);
        initButton();
    }

    /**
     * Any message delivered here posts a LoginStatusChangeEvent and opens MainActivity; runnables
     * posted to this handler, such as countdown ticks, run without calling handleMessage.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            EventBus.getDefault().post(new LoginStatusChangeEvent());
            MyUtils.startActivity(RetackPassWordActivity.this, MainActivity.class);
        }
    };

    @OnClick(R.id.bt_retake_send_sms)
    public void sendToSms(View v){
        // This local shadows the num field, so requesting a code leaves the value used by the
        // reset callback unchanged.
        String num = et_retack_num.getText().toString().trim();
        if (num.length() == 11 && MyUtils.isMobileNO(num)) {
            MyUtils.putLongInSharedPreferences(this,"register_sms_last", SystemClock.uptimeMillis());
            startCountDowm(60);
            RequestBody body = new FormEncodingBuilder().add("mobile", num)
                                                        .add("type",CODE_TYPE)
                                                        .build();
            Request request = new Request.Builder().url("https://api.shop.example/Common/GetVCode").post(body).build();
            mOkHttpClient.newCall(request).enqueue(new Callback(){
                @Override
                public void onFailure(Request request, IOException e) {
                    MyUtils.ShowToastOnPost(handler,RetackPassWordActivity.this,"网络连接失败，请稍后重试");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // bt_retack_send is null after onDestroy's unbind, so the reset is
                            // skipped once the screen is gone.
                            if (countDownRunnable != null && bt_retack_send != null) {
                                handler.removeCallbacks(countDownRunnable);
                                // Dropping the pending tick and running once with time 0 restores
                                // the send label and clickability immediately.
                                countDownRunnable.time = 0;
                                countDownRunnable.run();
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // The reply is only logged; the countdown keeps running either way.
                    final String json = response.body().string();
                    Log.i(TAG, json);
                }
            });
        }else{
            MyUtils.ShowToast(this,"您输入的手机号格式不正确");
        }
    }

    private void startCountDowm(int time) {
        bt_retack_send.setClickable(false);
        countDownRunnable = new CountDownRunnable(time);
        handler.post(countDownRunnable);
    }

    /**
     * Each run shows the remaining seconds, decrements and reposts itself a second later; at 0 it
     * restores the label. Starting at 60 it shows 60 down to 1 and re-enables the button on the
     * 61st run, about 60 seconds after the start.
     */
    class CountDownRunnable implements Runnable{
        private long time;

        public CountDownRunnable(long time) {
            this.time = time;
        }

        @Override
        public void run() {
            if (time == 0) {
                bt_retack_send.setText("发送");
                bt_retack_send.setClickable(true);
            }else{
                bt_retack_send.setText(time + "秒");
                time--;
                handler.postDelayed(this,1000);
            }
        }
    }
    private void initButton() {
        // Seconds left since the last send: sent 20500 ms ago gives 20500 / 1000 = 20 in long
        // division, so the countdown resumes at 40. Uptime restarts at boot, so a stored value can
        // exceed it and push the result above 60, which the check rejects.
        int countdown = (int) (60 - (SystemClock.uptimeMillis() - MyUtils.getConfigLong(this, "register_sms_last")) / 1000);
        if (countdown > 0 && countdown <= 60) startCountDowm(countdown);
    }

    /**
     * Runs on OkHttp's thread, so toasts go through handler. A reply Gson cannot parse gets a
     * generic toast; status 200 posts an Intent with the submitted phone and password on EventBus
     * and finishes.
     */
    private Callback responseCallback = new Callback(){
        @Override
        public void onFailure(Request request, IOException e) {
            MyUtils.ShowToastOnPost(handler,RetackPassWordActivity.this,"网络连接失败，请稍后重试");
        }

        @Override
        public void onResponse(Response response) throws IOException {
            final String json = response.body().string();
            LoginResponse response2 = null;
            try {
                response2 = new Gson().fromJson(json, LoginResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response2 == null) {
                MyUtils.ShowToastOnPost(handler,RetackPassWordActivity.this,"出现错误了。。");
                return;
            }
            if (response2.Status!=200) {
                MyUtils.ShowToastOnPost(handler,RetackPassWordActivity.this,response2.message);
            }else{
                MyUtils.ShowToastOnPost(handler,RetackPassWordActivity.this,response2.message);
                Intent intent = new Intent();
                intent.putExtra("status","retake");
                intent.putExtra("usename",num);
                intent.putExtra("password",password);
                EventBus.getDefault().post(intent);
                finish();
            }
        }
    };
    @OnClick(R.id.bt_retake_login)
    public void sendToRetackLogin(View v){
        num = et_retack_num.getText().toString().trim();
        String captcha = et_retack_captcha.getText().toString().trim();
        password = et_retack_password.getText().toString().trim();
        if (num == null || captcha == null || password == null || "".equals(num)
                                                            || "".equals(captcha)
                                                            || "".equals(password)) {
            MyUtils.ShowToast(this,"亲~ 还没有输入完");
        }else{
            RequestBody body = new FormEncodingBuilder().add("mobile", num)
                                                        .add("vcode", captcha)
                                                        .add("password",password)
                                                        .build();
            Request request = new Request.Builder().url("https://api.shop.example/Register/Back").post(body).build();
            mOkHttpClient.newCall(request).enqueue(responseCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps the countdown from touching the button after unbind
        // clears it.
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
        }
        ButterKnife.unbind(this);
    }
}
