/*
 * Binds a phone number for the openid passed in the launching intent. The user first requests an
 * SMS code, which locks the send button behind a 60-second countdown, then submits the number,
 * code, password and the optional et_bind_yaoqing text; a successful bind closes the screen. The
 * time of the last SMS request is kept in shared preferences, so reopening the screen resumes a
 * countdown that is still running, and leaving with Back logs the user out. Network callbacks run
 * off the main thread, so view updates go through runOnUiThread or the handler.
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
import com.jk724.health.R;
import com.jk724.health.bean.LoginResponse;
import com.jk724.health.bean.LoginStatusChangeEvent;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;

public class BindPhoneActivity extends BaseActivity {
    @Bind(R.id.et_bind_username)
    EditText             et_num;
    @Bind(R.id.et_bind_vcode)
    EditText             et_vcode;
    @Bind(R.id.bt_bind_send_sms)
    Button               bt_send;
    @Bind(R.id.bt_bind_login)
    Button bt_login;

    @Bind(R.id.et_bind_password)
    EditText et_bind_password;
    @Bind(R.id.et_bind_yaoqing)
    EditText et_bind_yaoqing;

    /**
     * Pending countdown step, kept so that the SMS failure callback and onDestroy can remove it
     * from the handler.
     */
    private CountDownRunnable countDownRunnable;
    private String openid;
    private static final String CODE_TYPE="1";
    /**
     * Created on the main thread, so its messages and posted runnables, including the countdown,
     * run there. Every message it handles posts a LoginStatusChangeEvent and opens MainActivity.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            EventBus.getDefault().post(new LoginStatusChangeEvent());
            MyUtils.startActivity(BindPhoneActivity.this, MainActivity.class);
        }
    };

    @Override
    protected void initView() {
        initTitle();
        initBody();
    }

    private void initTitle() {
        mTitle.setText("绑定手机号");
    }

    /**
     * loadLayout must run before ButterKnife.bind so that the bound ids exist. initButton comes
     * last because it may start the countdown on bt_send.
     */
    private void initBody() {
        loadLayout(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        openid = getIntent().getStringExtra("openid");
        initButton();
    }

    @OnClick(R.id.bt_bind_login)
    public void sendToBindPhone(View view){
        String t_num=et_num.getText().toString().trim();
        String t_vcode=et_vcode.getText().toString().trim();
        String t_bind_password=et_bind_password.getText().toString().trim();
        String t_bind_yaoqing = et_bind_yaoqing.getText().toString().trim();
        // Number, code and password are required. The et_bind_yaoqing text is optional and is sent
        // as an empty "code" field when blank.
        if (TextUtils.isEmpty(t_num) || TextUtils.isEmpty(t_vcode)||TextUtils.isEmpty(t_bind_password)){
            MyUtils.ShowToast(this, "亲~ 还没有输入完");
            return;
        }
        if (TextUtils.isEmpty(t_bind_yaoqing)){
            t_bind_yaoqing="";
        }
        RequestBody formBody = new FormEncodingBuilder()
                .add("openid", openid)
                .add("mobile", t_num)
                .add("vcode",t_vcode)
                .add("password",t_bind_password)
                .add("code",t_bind_yaoqing)
                .build();
        Request request = new Request.Builder().url("https://api.healthshop.example/Register/BindingMobile")
                .post(formBody)
                .build();
        // The call runs asynchronously; the result arrives in responseCallback on an OkHttp worker
        // thread.
        mOkHttpClient.newCall(request).enqueue(responseCallback);
    }

    /**
     * Handles the bind result. Status 200 closes the screen; anything else shows the server's
     * message, or a fallback text when the body could not be parsed.
     */
    private Callback responseCallback =new Callback() {
        @Override
        public void onFailure(Request request, IOException e) {
            MyUtils.ShowToastOnPost(handler,BindPhoneActivity.this,"网络连接异常...");
        }

        @Override
        public void onResponse(Response response) throws IOException {
            String result=response.body().string();
            Log.i("Login",result);
            LoginResponse parsed = null;
            // A parse failure is caught and leaves parsed null, which falls through to the
            // fallback toast instead of throwing out of the callback.
            try {
                parsed = new Gson().fromJson(result,LoginResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into a final local so that the Runnable below can read it.
            final LoginResponse fromJson = parsed;
            if (fromJson!=null && fromJson.Status==200){
                finish();

            }else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyUtils.ShowToast(BindPhoneActivity.this,fromJson==null?"发生意外了..":fromJson.message);
                    }
                });

            }

        }
    };

    @Override
    public void onBackPressed() {
        // Backing out without binding logs the user out and notifies listeners of the login change
        // before the screen closes.
        JK724Utils.loginOut(this);
        EventBus.getDefault().post(new LoginStatusChangeEvent());
        finish();
    }

    @OnClick(R.id.bt_bind_send_sms)
    public void sendToSms(View view){
        String num=et_num.getText().toString().trim();

        // The number is trimmed first. An 11-character string passes only if MyUtils.isMobileNO
        // also accepts it; any other length gets the format toast.
        if(num.length()==11 && MyUtils.isMobileNO(num)){
            //当前时间,系统启动以来的毫秒时间
            MyUtils.putLongInSharedPreferences(this,"register_sms_last", SystemClock.uptimeMillis());
            // The timestamp is stored and the countdown started before the request goes out, so
            // the button stays locked while the request is pending. initButton reads the same key
            // to resume the lock after the screen is recreated.
            startCountDowm(60);
            //获取验证码接口
            RequestBody requestBody = new FormEncodingBuilder()
                    .add("mobile",num)
                    .add("type",CODE_TYPE)
                    .build();
            Request request = new Request.Builder().url("http://api.healthshop.example/Common/GetVCode")
                    .post(requestBody)
                    .build();
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    // Resetting the stored time to 0 keeps initButton from resuming a countdown
                    // for a code that was never sent.
                    MyUtils.putLongInSharedPreferences(BindPhoneActivity.this,"register_sms_last", 0L);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // ButterKnife.unbind in onDestroy nulls bt_send, so a failure that
                            // arrives after the screen is gone returns here without touching
                            // views.
                            if (bt_send == null) return;
                            if (countDownRunnable!=null){
                                handler.removeCallbacks(countDownRunnable);
                            }
                            bt_send.setText("发送");
                            bt_send.setClickable(true);
                            MyUtils.ShowToast(BindPhoneActivity.this,"网络连接异常...");
                        }
                    });
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    // On success the body is only printed, and the countdown keeps running to its
                    // end.
                    String result = response.body().string();
                    System.out.println(result);
                }
            });
        }else{
            MyUtils.ShowToast(this,"您输入的手机号格式不正确");
        }
    }

    /**
     * Disables the button and posts the first step at once; the runnable then reschedules itself
     * every second.
     */
    private void startCountDowm(int time) {
        bt_send.setClickable(false);
        countDownRunnable = new CountDownRunnable(time);
        handler.post(countDownRunnable);
    }

    //当前界面显示时候，开始判断点击时间
    private void initButton() {
        // Example: a last request 15,500 ms of uptime ago gives 60 - 15 = 45 seconds left. A
        // negative difference, as when uptime has restarted below the stored value, gives 0. A
        // difference of a minute or more gives 0 or less, and no countdown starts.
        long elapsed = SystemClock.uptimeMillis()- MyUtils.getConfigLong(this,"register_sms_last");
        int time = elapsed < 0 ? 0 : (int) (60-elapsed/1000);
        if(time>0)
            startCountDowm(time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self-rescheduling countdown before unbind nulls bt_send, which the runnable
        // writes on every tick.
        if (countDownRunnable!=null){
            handler.removeCallbacks(countDownRunnable);
        }
        ButterKnife.unbind(this);
    }

    /**
     * Each run is one countdown step: it shows the remaining seconds, decrements them and reposts
     * itself after 1000 ms. Starting from 60, it shows 60 down to 1, and the 61st run restores the
     * button's label and makes it clickable again.
     */
    private class CountDownRunnable implements Runnable{

        private long time;
        public CountDownRunnable(long time){
            this.time=time;
        }

        @Override
        public void run() {
            if (time==0){
                bt_send.setText("发送");
                bt_send.setClickable(true);
            }else {
                bt_send.setText(time+"秒");
                time--;
                handler.postDelayed(this,1000);
            }
        }
    }

}
