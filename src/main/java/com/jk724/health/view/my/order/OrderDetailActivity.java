/*
 * Shows one order's details and the actions its status allows. loadDetail asks
 * OrderDetailPresenter for the order, and setOrderAble fills every section and the bottom buttons
 * once the result arrives. The buttons open payment or customer service, or ask the presenter to
 * confirm receipt, delete or cancel. Each answer returns through requestOrder, which shows a
 * toast, posts an OrderResult event to EventBus for the order list, and then either reloads the
 * detail or finishes. After confirm and cancel the same loadDetail-then-setOrderAble path runs
 * again, so setOrderAble must rebuild its views rather than append to them.
 */
package com.jk724.health.view.my.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.OrderDetailResponse;
import com.jk724.health.common.net.support.bean.OrderResult;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.AddressShowView;
import com.jk724.health.common.ui.orderitem.OrderPopHelper;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.inject.DaggerUserCenterComponent;
import com.jk724.health.data.my.order.OrderDetailModel;
import com.jk724.health.data.my.order.OrderDetailPresenter;
import com.jk724.health.view.common.OrderProductListHelper;
import com.jk724.health.view.common.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情：状态、收货地址、包裹与商品、金额、时间，以及按状态提供的操作（付款、取消、确认收货、删除、联系客服）。
 * Extras: "orderCode", and "position" of the row in the order list (-1 when not opened from it).
 */
@Route(path = "/order/order-details/")
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailContract.View, OrderPopHelper.OnCommitListener {

    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_order_status)
    TextView tv_Order_Status;
    @BindView(R.id.tv_user_message)
    TextView tv_user_message;
    @BindView(R.id.tv_order_status_detail)
    TextView tv_Order_Status_Detail;
    @BindView(R.id.ll_order_status)
    LinearLayout ll_Order_Status;
    @BindView(R.id.addressShow_order)
    AddressShowView addressShow_order;
    @BindView(R.id.ll_order_address)
    LinearLayout ll_Order_Address;
    @BindView(R.id.ll_order_products)
    LinearLayout ll_Order_Products;
    @BindView(R.id.tv_order_ordertotal)
    TextView tv_Order_ordertotal;
    @BindView(R.id.tv_order_tax)
    TextView tv_Order_Tax;
    @BindView(R.id.tv_order_postage)
    TextView tv_Order_Postage;
    @BindView(R.id.tv_order_alltotal)
    TextView tv_Order_Alltotal;
    @BindView(R.id.tv_order_time)
    TextView tv_Order_Time;
    @BindView(R.id.tv_order_code)
    TextView tv_Order_Code;
    @BindView(R.id.ll_pay_source)
    LinearLayout ll_paysource;
    @BindView(R.id.tv_order_paytransaction)
    TextView tv_order_paytransaction;
    @BindView(R.id.tv_order_paytime)
    TextView tv_order_paytime;
    @BindView(R.id.tv_order_detail_left)
    TextView tv_left;
    @BindView(R.id.tv_order_detail_mid)
    TextView tv_mid;
    @BindView(R.id.tv_order_detail_right)
    TextView tv_right;
    @BindView(R.id.fl_orderTime)
    FrameLayout fl_orderTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_product_discount)
    TextView tvProductDiscount;
    @BindView(R.id.fl_product_discount)
    FrameLayout flProductDiscount;
    @BindView(R.id.tv_tax_discount)
    TextView tvTaxDiscount;
    @BindView(R.id.fl_tax_discount)
    FrameLayout flTaxDiscount;
    @BindView(R.id.tv_product_coupon)
    TextView tvProductCoupon;
    @BindView(R.id.fl_product_coupon)
    FrameLayout flProductCoupon;
    @BindView(R.id.tv_tax_coupon)
    TextView tvTaxCoupon;
    @BindView(R.id.fl_tax_coupon)
    FrameLayout flTaxCoupon;

    private String orderCode;
    /**
     * Row index in the order list, passed back on delete so the list can remove that row; -1 when
     * the extra is absent.
     */
    private int position;
    /**
     * The last loaded order; it is set only when a non-null result arrives.
     */
    private OrderDetailResponse.OrderDetailResult orderInfo;
    /**
     * Created on the first cancel tap and reused afterwards. onCommit and onDestroy dismiss it if
     * it is showing.
     */
    private PopupWindow orderCancelPop;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerUserCenterComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must come before any view field is touched, as the next lines do.
        ButterKnife.bind(this);
        orderCode = getIntent().getStringExtra("orderCode");
        position = getIntent().getIntExtra("position", -1);

        tvTitle.setText("订单详情");
        // Nothing is shown until the detail arrives.
        ll_content.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);

        // The view is attached before the first request, so the detail has somewhere to arrive.
        mPresenter.attachView(this);
        mPresenter.init();
        loadDetail();
    }

    private void loadDetail() {
        showLoadding(true);
        mPresenter.getOrderDetail(orderCode);
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * Fills the screen from a loaded order. A null item only hides the loading view and shows a
     * toast, leaving the content and buttons hidden. Each section's visibility is set both ways,
     * so a reload after a status change hides what no longer applies.
     */
    @Override
    public void setOrderAble(OrderDetailResponse.OrderDetailResult item) {
        showLoadding(false);
        if (item == null) {
            showToast("订单信息获取失败");
            return;
        }
        orderInfo = item;
        ll_content.setVisibility(View.VISIBLE);

        //状态
        tv_Order_Status.setText(item.getOrderStatusMessage());
        String statusDetail = getStatusDetail(item);
        if (TextUtils.isEmpty(statusDetail)) {
            tv_Order_Status_Detail.setVisibility(View.GONE);
        } else {
            tv_Order_Status_Detail.setVisibility(View.VISIBLE);
            tv_Order_Status_Detail.setText(statusDetail);
        }

        //地址
        if (item.getConsignee() != null) {
            ll_Order_Address.setVisibility(View.VISIBLE);
            addressShow_order.setAddressInfo(item.getConsignee());
        } else {
            ll_Order_Address.setVisibility(View.GONE);
        }

        //买家留言
        if (TextUtils.isEmpty(item.getBuyerLeavingMessage())) {
            tv_user_message.setText("买家留言：无");
        } else {
            tv_user_message.setText("买家留言：" + item.getBuyerLeavingMessage());
        }

        //包裹与商品
        ll_Order_Products.removeAllViews();
        // The container is emptied just above; otherwise the reload after confirm or cancel would
        // list the products twice. When there are delivery packages, products are shown per
        // package, with undelivered items added after them. Without packages, the flat item list
        // is used.
        if (!StringUtils.isEmptyList(item.getDeliveryOrders())) {
            OrderProductListHelper.addOrderPackageList(this, item.getOrderNumber(), item.getDeliveryOrders(), ll_Order_Products);
            if (!StringUtils.isEmptyList(item.getNoDeliveryOrders())) {
                OrderProductListHelper.addNoDeleverPackageList(this, item.getDeliveryOrders(), item.getNoDeliveryOrders(), ll_Order_Products);
            }
        } else if (!StringUtils.isEmptyList(item.getItems())) {
            OrderProductListHelper.addProductList(this, ll_Order_Products, item.getItems());
        }

        //金额
        tv_Order_ordertotal.setText(StringUtils.moneyFormat(item.getGoodsPriceInYuan()));
        tv_Order_Tax.setText(StringUtils.moneyFormat(item.getTaxAmountInYuan()));
        tv_Order_Postage.setText(StringUtils.moneyFormat(item.getShippingfeeInYuan()));
        tv_Order_Alltotal.setText(StringUtils.moneyFormat(item.getTotalAmountInYuan()));
        // Each discount line shows only for a non-zero amount, with a minus sign before it.
        showDiscount(flProductDiscount, tvProductDiscount, item.getProductActivityDiscountAmountInYuan());
        showDiscount(flTaxDiscount, tvTaxDiscount, item.getTaxActivityDiscountAmountInYuan());
        showDiscount(flProductCoupon, tvProductCoupon, item.getDiscountAmountInYuan());
        showDiscount(flTaxCoupon, tvTaxCoupon, item.getTaxDiscountsAmountInYuan());

        //订单号与时间
        tv_Order_Code.setText("订单编号：" + item.getOrderNumber());
        if (TextUtils.isEmpty(item.getOrderSubmitTime())) {
            fl_orderTime.setVisibility(View.GONE);
        } else {
            fl_orderTime.setVisibility(View.VISIBLE);
            tv_Order_Time.setText("下单时间：" + formatTime(item.getOrderSubmitTime()));
        }
        OrderDetailResponse.OrderDetailResult.PaymentResult paymentInfo = item.getPaymentInfo();
        // The payment block needs a transaction number; a payment without one is hidden the same
        // way as no payment.
        if (paymentInfo != null && !TextUtils.isEmpty(paymentInfo.getTransactionNumber())) {
            ll_paysource.setVisibility(View.VISIBLE);
            tv_order_paytransaction.setText("支付流水号：" + paymentInfo.getTransactionNumber());
            tv_order_paytime.setText("支付时间：" + formatTime(paymentInfo.getPayTime()));
        } else {
            ll_paysource.setVisibility(View.GONE);
        }

        // The buttons follow the freshly loaded status, so the reload after cancel or confirm
        // swaps them.
        changeBtn(item.getStatus());
    }

    /**
     * Builds the second line under the status text; an empty result hides that line. Status -1
     * shows the cancel reason and 40 the completion time, each only when present. Other known
     * statuses give fixed text, and unknown ones give nothing.
     */
    private String getStatusDetail(OrderDetailResponse.OrderDetailResult item) {
        switch (item.getStatus()) {
            case -1:
                return item.getCancelReason() == null ? "" : "取消原因：" + item.getCancelReason();
            case 10:
                return "请尽快完成付款";
            case 20:
                return "商家正在备货，请耐心等待";
            case 30:
                return "商品已发出，请注意查收";
            case 40:
                return TextUtils.isEmpty(item.getCompleteTime()) ? "" : "完成时间：" + formatTime(item.getCompleteTime());
            default:
                return "";
        }
    }

    private void showDiscount(FrameLayout frame, TextView text, Double amount) {
        // The null check comes first, because comparing a null Double with 0 would unbox it and
        // throw.
        if (amount == null || amount == 0) {
            frame.setVisibility(View.GONE);
        } else {
            frame.setVisibility(View.VISIBLE);
            text.setText("-" + StringUtils.moneyFormat(amount));
        }
    }

    /**
     * "2018-05-24T20:25:24.683763+08:00" becomes "2018-05-24 20:25:24".
     */
    private String formatTime(String time) {
        // Null and empty input both give an empty string.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        String show = time.replace('T', ' ');
        // Only the first 19 characters are kept, which drops the fraction and the zone offset.
        // Shorter input such as "2018-05-24" is returned as it is.
        return show.length() > 19 ? show.substring(0, 19) : show;
    }

    /**
     * Same buttons per status as the order list rows: -1 and 40 delete; 10 service, cancel, pay;
     * 20 service, cancel; 30 service, confirm receipt; anything else none.
     */
    private void changeBtn(int status) {
        switch (status) {
            case -1:
            case 40:
                setButtons(null, null, "删除订单", deleteClick);
                break;
            case 10:
                setButtons("联系客服", "取消订单", "立即付款", serviceClick, cancelClick, payClick);
                break;
            case 20:
                setButtons(null, "联系客服", "取消订单", serviceClick, cancelClick);
                break;
            case 30:
                setButtons(null, "联系客服", "确认收货", serviceClick, confirmClick);
                break;
            default:
                setButtons(null, null, null);
                break;
        }
    }

    /**
     * Shows the buttons whose text is non-empty and hides the rest, clearing their listeners.
     * Listeners are used in order by the shown buttons, not by slot: for status 20 the left text
     * is empty, so mid gets clicks[0] and right gets clicks[1]. There must be at least as many
     * listeners as non-empty texts. The bottom bar hides when no button shows.
     */
    private void setButtons(String left, String mid, String right, View.OnClickListener... clicks) {
        TextView[] buttons = new TextView[]{tv_left, tv_mid, tv_right};
        String[] texts = new String[]{left, mid, right};
        int clickIndex = 0;
        boolean anyShown = false;
        for (int i = 0; i < buttons.length; i++) {
            if (TextUtils.isEmpty(texts[i])) {
                buttons[i].setVisibility(View.GONE);
                buttons[i].setOnClickListener(null);
            } else {
                anyShown = true;
                buttons[i].setVisibility(View.VISIBLE);
                buttons[i].setText(texts[i]);
                buttons[i].setOnClickListener(clicks[clickIndex++]);
            }
        }
        ll_bottom.setVisibility(anyShown ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens payment for this order, identified by its code.
     */
    private View.OnClickListener payClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RouterHelper.jump("/cart/payCenter", "orderCode", orderCode);
        }
    };

    private View.OnClickListener serviceClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RouterHelper.startToService(mContext, true);
        }
    };

    private View.OnClickListener cancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Built once; later taps reopen the same popup, whose commit arrives in onCommit.
            if (orderCancelPop == null) {
                orderCancelPop = OrderPopHelper.getOrderCancelPop(mContext, OrderDetailActivity.this);
            }
            orderCancelPop.showAtLocation(ll_content, Gravity.BOTTOM, 0, 0);
        }
    };

    private View.OnClickListener confirmClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the confirm button sends the request, and the presenter answers through
            // requestOrder.
            showSimpleAlertDialog("提示", "是否确认收货？", false, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            }, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    showLoadding(true);
                    mPresenter.confirmOrderComplete(orderCode);
                }
            });
        }
    };

    private View.OnClickListener deleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showSimpleAlertDialog("", "是否删除订单", true, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                }
            }, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog();
                    showLoadding(true);
                    mPresenter.deletOrder(orderCode);
                }
            });
        }
    };

    /**
     * Called by the cancel popup with the chosen reason; the popup closes before the request goes
     * out.
     */
    @Override
    public void onCommit(String reson) {
        if (orderCancelPop != null && orderCancelPop.isShowing()) {
            orderCancelPop.dismiss();
        }
        showLoadding(true);
        mPresenter.cancelOrder(orderCode, reson);
    }

    /**
     * Result of confirm, delete or cancel, as the OrderDetailModel codes.
     */
    public void requestOrder(int code) {
        showLoadding(false);
        OrderResult event = new OrderResult();
        switch (code) {
            // Confirm and cancel both post an event tagged "cancel", which makes the list reload
            // its tab. The detail also reloads, to show the new status and buttons.
            case OrderDetailModel.COMPLETE_OK:
                showToast("已确认收货");
                event.setOrderNumber("cancel");
                EventBus.getDefault().post(event);
                loadDetail();
                break;
            case OrderDetailModel.CANCEL_OK:
                showToast("订单已取消");
                event.setOrderNumber("cancel");
                EventBus.getDefault().post(event);
                loadDetail();
                break;
            case OrderDetailModel.DELET_OK:
                showToast("订单已删除");
                // The list removes the row at this position, or reloads when it is unknown.
                event.setStatus(position);
                event.setOrderNumber("delect");
                EventBus.getDefault().post(event);
                // The order no longer exists, so the screen closes instead of reloading.
                finish();
                break;
            // Failures only show a toast; the order stays as shown.
            case OrderDetailModel.COMPLETE_FAIL:
                showToast("确认收货失败");
                break;
            case OrderDetailModel.DELET_FAIL:
                showToast("删除订单失败");
                break;
            case OrderDetailModel.CANCEL_FAIL:
                showToast("取消订单失败");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed so it does not outlive the window it was shown over.
        if (orderCancelPop != null && orderCancelPop.isShowing()) {
            orderCancelPop.dismiss();
        }
        super.onDestroy();
    }
}
