/*
 * Lets a member apply for the next level. The header shows UserConstant.nextLevelName, and the ID
 * field is prefilled from UserConstant.idCard. getCode checks the phone number, disables the send
 * button and requests an SMS code. On success startCountDown runs a 60-second timer that
 * re-enables the button; on failure the button is re-enabled at once. commit validates the fields
 * in order and sends them with UserConstant.nextLevel; on success it opens the status page and
 * closes this one. Requests are collected in manager and ended in onDestroy, together with the
 * timer.
 */
package com.jk724.health.view.my.sharebenefit;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 会员升级申请：填写姓名、手机号、验证码、身份证号和备注，申请升到下一等级（commitApply）。
 * A successful submission opens the status page.
 */
@Route(path = "/sharebenefit/apply")
public class ApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * sendType of the SMS code for an upgrade application.
     */
    private static final String SEND_TYPE_APPLY = "3";

    private EditText etName;
    private EditText etPhone;
    private EditText etCode;
    private EditText etIdCard;
    private EditText etRemark;
    private TextView tvGetCode;
    /**
     * Taken from the component in setupActivityComponent; both getCode and commit use it.
     */
    private NetApi netApi;
    private CompositeDisposable manager = new CompositeDisposable();
    /**
     * Null until the first code is sent; each successful send replaces it with a new timer.
     */
    private CountDownTimer codeTimer;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        netApi = appComponent.getNetApi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvLevel = findViewById(R.id.tv_apply_level);
        etName = findViewById(R.id.et_apply_name);
        etPhone = findViewById(R.id.et_apply_phone);
        etCode = findViewById(R.id.et_apply_code);
        etIdCard = findViewById(R.id.et_apply_idcard);
        etRemark = findViewById(R.id.et_apply_remark);
        tvGetCode = findViewById(R.id.tv_apply_getcode);

        tvTitle.setText("申请升级");
        // Falls back to a generic label when the shared level name is null or empty.
        String levelName = TextUtils.isEmpty(UserConstant.nextLevelName) ? "下一等级" : UserConstant.nextLevelName;
        tvLevel.setText("申请等级：" + levelName);
        // This is only a prefill; the user can still edit the number before committing.
        if (!TextUtils.isEmpty(UserConstant.idCard)) {
            etIdCard.setText(UserConstant.idCard);
        }

        ivBack.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.tv_apply_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_apply_getcode:
                getCode();
                break;
            case R.id.tv_apply_commit:
                commit();
                break;
        }
    }

    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        // Only the length is checked here; for example, a 7-character entry is rejected before any
        // request is made.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        // Disabling before the request stops repeated taps from sending several codes while one is
        // in flight.
        tvGetCode.setEnabled(false);
        netApi.getMobileCode(phone, SEND_TYPE_APPLY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        showToast("验证码已发送");
                        // The button stays disabled through the countdown; only onFinish or a
                        // failed send enables it again.
                        startCountDown();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        tvGetCode.setEnabled(true);
                    }
                });
    }

    private void startCountDown() {
        // Runs for 60000 ms with 1000 ms ticks. millisUntilFinished / 1000 truncates, so 59400 ms
        // left shows as 59, and the label resets when the timer ends.
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText((millisUntilFinished / 1000) + "秒后重发");
            }

            @Override
            public void onFinish() {
                tvGetCode.setText("获取验证码");
                tvGetCode.setEnabled(true);
            }
        }.start();
    }

    private void commit() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        String remark = etRemark.getText().toString().trim();
        // Checks run in field order and stop at the first failure, so each tap shows at most one
        // toast. The remark is the only field allowed to be empty.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            showToast("请输入身份证号");
            return;
        }
        showLoadding(true);
        // The target level is the shared UserConstant.nextLevel converted to a string, not
        // anything the user picks on this screen.
        netApi.commitApply(String.valueOf(UserConstant.nextLevel), name, phone, code, idCard, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        showLoadding(false);
                        showToast("申请已提交");
                        // The status page is opened before finish(), so pressing back from it
                        // skips this form.
                        RouterHelper.jump("/sharebenefit/applystatus");
                        finish();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        // Only the loader is cleared; the entered fields stay so the user can try
                        // again.
                        showLoadding(false);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after a code has been sent, hence the null check. Cancelling it
        // stops onTick from writing to a destroyed view.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        manager.dispose();
        super.onDestroy();
    }
}
