/*
 * Loads the member's current upgrade application once and shows its state. A null status means
 * there is no application, and 0 means it is still under review. Any other value forwards to the
 * result page with the approval remark, counting only 1 as passed, and closes this page. A failed
 * request shows an error line instead. The request's Disposable is held in manager and disposed in
 * onDestroy.
 */
package com.jk724.health.view.my.sharebenefit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.ApplyLevelStatusResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 升级申请进度：读取申请状态（getLevelApplyStatus）。Status 0 is under review; 1 passed and 2 failed
 * move on to the result page with the approval remark.
 */
@Route(path = "/sharebenefit/applystatus")
public class ApplyStatusActivity extends BaseActivity {

    private TextView tvStatus;
    private TextView tvRemark;
    private CompositeDisposable manager = new CompositeDisposable();
    /**
     * Saved in setupActivityComponent and read by getApplyStatus, so it has to be set before
     * onCreate calls that method.
     */
    private AppComponent appComponent;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_status);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        tvStatus = findViewById(R.id.tv_apply_status);
        tvRemark = findViewById(R.id.tv_apply_status_remark);
        tvTitle.setText("申请进度");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getApplyStatus();
    }

    private void getApplyStatus() {
        showLoadding(true);
        appComponent.getNetApi().getLevelApplyStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<ApplyLevelStatusResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(ApplyLevelStatusResponse value) {
                        showLoadding(false);
                        ApplyLevelStatusResponse.ApplyLevelStatusResult result = value.getResult();
                        // A missing result and a missing status both become null and take the "no
                        // application" branch.
                        Integer status = result == null ? null : result.getStatus();
                        if (status == null) {
                            tvStatus.setText("暂无升级申请");
                            tvRemark.setVisibility(View.GONE);
                        } else if (status == 0) {
                            tvStatus.setText("您的申请正在审核中");
                            tvRemark.setVisibility(View.VISIBLE);
                            tvRemark.setText("我们会尽快处理，请耐心等待");
                        } else {
                            RouterHelper.jump("/sharebenefit/applyresult", "applyMessage",
                                    result.getApproveRemark(), "isSuccess", status == 1);
                            // Closing this page means going back from the result page does not
                            // return here.
                            finish();
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                        // The remark line is hidden so that only the error line shows.
                        tvStatus.setText("申请进度获取失败");
                        tvRemark.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        manager.dispose();
        super.onDestroy();
    }
}
