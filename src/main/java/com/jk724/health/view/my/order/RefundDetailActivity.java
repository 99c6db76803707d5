/*
 * Shows the refund detail screen. onCreate inflates the layout, binds the annotated views and sets
 * the title text. One click handler then serves two views: back closes the screen, and the left
 * button opens the logistics upload route. The other bound text views receive no text here.
 */
package com.jk724.health.view.my.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.my.order.RefundDetailPresenter;
import com.jk724.health.view.common.base.BaseActivity;

@Route(path = "/my/refunddetail")
public class RefundDetailActivity extends BaseActivity<RefundDetailPresenter> implements RefundDetailContract.View {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_refund_status)
    TextView tvRefundStatus;
    @BindView(R.id.tv_refund_message)
    TextView tvRefundMessage;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_why)
    TextView tvRefundWhy;
    @BindView(R.id.tv_refund_money_)
    TextView tvRefundMoney_;
    @BindView(R.id.tv_refund_time)
    TextView tvRefundTime;
    @BindView(R.id.tv_refund_code)
    TextView tvRefundCode;
    @BindView(R.id.tv_btn_left)
    TextView tvBtnLeft;
    @BindView(R.id.tv_contact_customer)
    TextView tvContactCustomer;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refunddetail);
        // Must run after setContentView, because binding searches the inflated layout; tvTitle is
        // only usable once this returns.
        ButterKnife.bind(this);
        tvTitle.setText("申请售后");
    }


    /**
     * Both ids share one handler, and the switch tells them apart by the id of the view that was
     * clicked. Any other id falls through and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_btn_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_btn_left:
                // This path is the @Route of UploadLogisticsInfoActivity in this package, so the
                // two strings must stay equal.
                RouterHelper.jump("/my/uploadlogistics");
                break;
        }
    }

}
