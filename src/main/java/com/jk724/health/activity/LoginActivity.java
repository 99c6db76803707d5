/*
 * Login screen with two modes: phone number plus SMS code, or account name plus password. onCreate
 * binds the views and picks phone mode by simulating a click on its container. onClick switches
 * modes and records the chosen container in selectView, which login then reads to choose form
 * fields and endpoint. OkHttp runs each call's callbacks off the main thread, so results return
 * through the Handler. On success the session, user id and user JSON are saved and a message makes
 * the handler toast, post a LoginStatusChangeEvent and finish. The SMS button starts a 60-second
 * countdown on the same Handler, which onDestroy cancels.
 */
package com.jk724.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;

public class LoginActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.et_login_username)
    EditText et_username;
    @Bind(R.id.et_user_password)
    EditText et_password;
    @Bind(R.id.ll_phone_login)
    LinearLayout ll_phone_login;
    @Bind(R.id.ll_account_login)
    LinearLayout ll_account_login;
    @Bind(R.id.tv_seccode_login)
    TextView tv_seccode_login;
    @Bind(R.id.iv_password_show)
    View iv_password_show;
    private OkHttpClient mOkHttpClient;
    /**
     * Only LOGIN_RESULT_OK is acted on and any other message is ignored. The same Handler also
     * carries the posted toasts and the countdown ticks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ConneCodeConstant.LOGIN_RESULT_OK:
                    MyUtils.ShowToast(LoginActivity.this, "登录成功");
                    EventBus.getDefault().post(new LoginStatusChangeEvent());
                    finish();
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Holds the mode container currently chosen; it is null only until initBody's performClick
     * runs onClick.
     */
    private View selectView;
    private static final String CODE_TYPE = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {
        // Registering lets EventBus deliver posted Intents to onEvent(Intent); onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        mOkHttpClient = new OkHttpClient();
        initBody();
    }

    private void initBody() {
        // The bound fields are null until this call, so it must come before the listener setup.
        // The performClick below runs onClick, which sets phone-mode hints and input type and
        // fills selectView.
        ButterKnife.bind(this);
        ll_phone_login.setOnClickListener(this);
        ll_account_login.setOnClickListener(this);
        ll_phone_login.performClick();
    }

    @OnClick(R.id.bt_login_login)
    public void login(View v) {
        String username = et_username.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty and no
        // request is sent.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            MyUtils.ShowToast(LoginActivity.this, "帐号或密码不可为空!");
            return;
        }
        login(username, password);
    }


    private void login(String username, String password) {
        // Any selectView other than the phone container, including null, means account mode.
        boolean isphone = selectView == ll_phone_login ? true : false;
        String serviceUrl;
        RequestBody requestBody;
        // Phone mode posts mobile and vcode to the RegOrLogin endpoint; account mode posts uname
        // and upwd to Login.
        if (isphone) {
            requestBody = new FormEncodingBuilder()
                    .add("mobile", username)
                    .add("vcode", password)
                    .build();
            serviceUrl = "https://api.healthapp.example/Register/RegOrLogin";
        } else {
            requestBody = new FormEncodingBuilder()
                    .add("uname", username)
                    .add("upwd", password)
                    .build();
            serviceUrl = "https://api.healthapp.example/Register/Login";
        }
        Request request = new Request.Builder()
                .url(serviceUrl)
                .post(requestBody)
                .build();

        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Response response) throws IOException {
                // The whole body is read as a string. A parse failure is only printed and leaves
                // loginResponse null, which the check below reports with a generic error toast.
                String json = response.body().string();
                LoginResponse loginResponse = null;
                try {
                    loginResponse = new Gson().fromJson(json, LoginResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success needs Status 200 plus a non-empty data list whose first element is
                // non-null. Any other case shows the server's message, or the generic text when
                // nothing parsed.
                if (loginResponse == null || loginResponse.Status != 200 || loginResponse.data == null
                        || loginResponse.data.isEmpty() || loginResponse.data.get(0) == null) {
                    MyUtils.ShowToastOnPost(handler, LoginActivity.this, loginResponse == null ? "出现错误了。。" : loginResponse.message);
                } else {
                    UserDetailInfo data = loginResponse.data.get(0);
                    // These writes happen before the success message is sent, so the session, id
                    // and user JSON are already stored when the handler posts the event and
                    // finishes.
                    MyUtils.putStringInSharedPreferences(LoginActivity.this, "session", data.session);
                    MyUtils.putIntInSharedPreferences(LoginActivity.this, "userid", data.ID);
                    MyUtils.putStringInSharedPreferences(LoginActivity.this, "user", new Gson().toJson(data));

                    handler.sendEmptyMessage(ConneCodeConstant.LOGIN_RESULT_OK);
                }
            }

            @Override
            public void onFailure(Request arg0, IOException arg1) {
                // Only transport errors arrive here. A server reply with any HTTP status goes to
                // onResponse and is judged by its parsed body.
                MyUtils.ShowToastOnPost(handler, LoginActivity.this, "无网络");
            }
        });
    }

    /**
     * An Intent whose status extra is retake switches to account mode, which also empties the
     * password field. It then logs in with the usename and password extras. If either extra is
     * empty, only the mode switch happens.
     */
    public void onEvent(Intent event) {
        String stringExtra = event.getStringExtra("status");
        if ("retake".equals(stringExtra)) {
            ll_account_login.performClick();
            String usename = event.getStringExtra("usename");
            String password = event.getStringExtra("password");
            if (TextUtils.isEmpty(usename) || TextUtils.isEmpty(password)) {
                return;
            }
            login(usename, password);
        }
    }

    @OnClick(R.id.ll_forget_password)
    public void startToRetackPassWord(View v) {
        MyUtils.startActivity(this, RetackPassWordActivity.class);
    }

    @OnClick(R.id.bt_regin_login)
    public void startToRegister(View v) {
        MyUtils.startActivity(this, RegisterActivity.class);
    }

    @OnClick(R.id.iv_password_show)
    public void passwordShow(View v) {
        // The view's selected flag flips on each click. The new state picks one of two input types
        // and is stored back so the next click flips it again.
        boolean isSelect = !v.isSelected();
        int inputType = isSelect ? InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
        et_password.setInputType(inputType);
        v.setSelected(isSelect);
    }

    @OnClick(R.id.iv_close_login)
    public void goOut(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // countDownRunnable is null if no code was ever requested. Removing its pending tick keeps
        // run from using tv_seccode_login after unbind has nulled it.
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
        }
        super.onDestroy();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.user_xieyi)
    public void onUserShow() {
        Intent intent = new Intent(this, CommonCDVActivity.class);
        intent.putExtra("url", "#/protocol");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The previous container is re-enabled before the new one is disabled, so only the active
        // mode's container and its direct children end up disabled.
        if (selectView != null) {
            setViewEnabled((ViewGroup) selectView, true);
        }
        String useName;
        String passWord;
        if (v == ll_phone_login) {
            tv_seccode_login.setVisibility(View.VISIBLE);
            iv_password_show.setVisibility(View.GONE);
            useName = "手机";
            passWord = "验证码";
            // In phone mode the code is shown in plain text, and the eye toggle is hidden because
            // nothing needs masking.
            int inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            et_password.setInputType(inputType);
        } else {
            iv_password_show.setVisibility(View.VISIBLE);
            tv_seccode_login.setVisibility(View.INVISIBLE);
            useName = "帐号";
            passWord = "密码";
            int inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;
            et_password.setInputType(inputType);
        }
        et_username.setHint(useName);
        et_password.setHint(passWord);
        // The field is emptied on every switch. This includes the switch made by onEvent, whose
        // login call uses the Intent's values rather than this field.
        et_password.setText("");
        setViewEnabled((ViewGroup) v, false);
        selectView = v;
    }

    /**
     * Only the group and its direct children change; views nested deeper keep their enabled state.
     */
    private void setViewEnabled(ViewGroup viewGroup, boolean enable) {
        viewGroup.setEnabled(enable);
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setEnabled(enable);
        }
    }

    @OnClick(R.id.tv_seccode_login)
    public void sendToSms(View v) {
        final String num = et_username.getText().toString().trim();
        // The number must be exactly 11 characters and pass MyUtils.isMobileNO. For example, a
        // 10-digit entry fails the length test, and isMobileNO is never called because of
        // short-circuiting.
        boolean tag = num.length() != 11 || !MyUtils.isMobileNO(num);
        if (tag) {
            MyUtils.ShowToast(LoginActivity.this, "您输入的手机号格式不正确");
            return;
        }
        // Stores the send time under register_sms_last; nothing in this class reads it back.
        MyUtils.putLongInSharedPreferences(this, "register_sms_last", SystemClock.uptimeMillis());
        // The countdown starts before the request; onFailure ends it so a new code can be
        // requested.
        startCountDowm(60);
        RequestBody requestBody = new FormEncodingBuilder()
                .add("mobile", num)
                .add("type", CODE_TYPE)
                .build();
        Request request = new Request.Builder()
                .url("https://api.healthapp.example/Common/GetVCode")
                .post(requestBody)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Response response) throws IOException {
                String json = response.body().string();
                Log.i("LoginActivity", json);
                BaseResponse baseResponse = null;
                try {
                    baseResponse = new Gson().fromJson(json, BaseResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On any parsed or unparsed response the server's message or the generic text is
                // shown, and the countdown keeps running.
                MyUtils.ShowToastOnPost(handler, LoginActivity.this, baseResponse == null ? "出现错误了。。" : baseResponse.message);
            }

            @Override
            public void onFailure(Request arg0, IOException arg1) {
                MyUtils.ShowToastOnPost(handler, LoginActivity.this, "无网络");
                // The reset runs on the Handler's thread. It checks tv_seccode_login because the
                // activity may have been unbound by the time the failure arrives. Setting time to
                // 0 and calling run directly restores the label and enables the button at once.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countDownRunnable != null && tv_seccode_login != null) {
                            handler.removeCallbacks(countDownRunnable);
                            countDownRunnable.time = 0;
                            countDownRunnable.run();
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.iv_wechat_login)
    public void wechatLogin(View v) {

        new UmengShareForAndroid(this).login();
    }

    /**
     * The most recent countdown. onDestroy and the SMS failure path cancel only the instance held
     * here.
     */
    private CountDownRunnable countDownRunnable;

    private class CountDownRunnable implements Runnable {

        private long time;

        public CountDownRunnable(long time) {
            this.time = time;
        }

        @Override
        public void run() {
            // Each tick shows the remaining time, decrements it and reposts itself one second
            // later. For example, with 60 the label goes from 60 down to 1 over about a minute,
            // and the 61st run restores the label and enables the button.
            if (time == 0) {
                tv_seccode_login.setText("获取验证码");
                tv_seccode_login.setEnabled(true);
                return;
            }
            tv_seccode_login.setText(time + "秒");
            time--;
            handler.postDelayed(this, 1000);
        }
    }

    private void startCountDowm(int time) {
        // The button is disabled before the first tick is posted, so further taps are ignored
        // until the countdown reaches 0 or a failure resets it.
        tv_seccode_login.setEnabled(false);
        countDownRunnable = new CountDownRunnable(time);
        handler.post(countDownRunnable);
    }
}
