/*
 * Order confirmation screen driven by ConfirmOrderPresenter. onCreate reads the extras, attaches
 * the view and asks for pricing. The presenter answers through setData, and after submit through
 * creatOrderOver. Pricing is requested again after a coupon choice returns, and after an address
 * pick that leaves no address. Since the screen is rebuilt from each answer, setData must cope
 * with being called many times. The chosen address and coupon list are kept in fields across these
 * rounds and go into the create-order request together with the lines of orderResult.
 */
package com.jk724.health.view.cart.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.support.UrlFormater;
import com.jk724.health.common.net.support.bean.ConfirmOrderResponse;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.OrderCreatResponse;
import com.jk724.health.common.net.support.bean.OrderRequstBean;
import com.jk724.health.common.net.support.bean.UserAddressResult;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.router.RouterPath;
import com.jk724.health.common.ui.AddressShowView;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.jk724.health.data.cart.placeorder.ConfirmOrderPresenter;
import com.jk724.health.data.inject.DaggerCartComponent;
import com.jk724.health.view.common.OrderProductListHelper;
import com.jk724.health.view.common.base.BaseActivity;
import com.jk724.health.view.common.message.CartChangedMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Order confirmation for the goods in the extra "goods" (a JSON list of goodsId and buyQty), from
 * the cart or from buy now ("isComeFormCart"). The server prices the order: goods, postage, tax,
 * discounts and the amount to pay. Coupons are picked by the server until the user chooses them;
 * the address is the server's default until the user chooses another. Submitting creates the order
 * and opens the pay centre.
 */
@Route(path = RouterPath.ORDER_CHOOSE)
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderPresenter> implements ConfirmOrderContract.View {
    /**
     * Request codes that onActivityResult uses to tell the address picker's answer from the coupon
     * picker's.
     */
    private static final int REQUEST_ADDRESS = 1001;
    private static final int REQUEST_COUPON = 1002;

    @BindView(R.id.sl_content)
    ScrollView slContent;
    @BindView(R.id.addressShow_confirmorder)
    AddressShowView addressShowConfirmorder;
    @BindView(R.id.ll_confirm_order_products)
    LinearLayout ll_confirm_order_Products;
    @BindView(R.id.tv_confirm_order_coupon)
    TextView tv_Coupon;
    @BindView(R.id.et_confirm_order_buyermessage)
    EditText et_confirm_order_Buyermessage;
    @BindView(R.id.sc_pointer)
    SwitchCompat scPointer;
    @BindView(R.id.tv_confirm_order_product_total)
    TextView tv_ProductTotal;
    @BindView(R.id.tv_confirm_order_tax)
    TextView tv_Tax;
    @BindView(R.id.tv_confirm_order_postage)
    TextView tv_Postage;
    @BindView(R.id.tv_confirm_order_pay)
    TextView tv_Pay;
    @BindView(R.id.bt_confirm_order_topay)
    Button bt_Topay;
    @BindView(R.id.ll_confirm_order_invalid_products)
    LinearLayout ll_InvalidProducts;
    @BindView(R.id.ll_confirm_order_invalid_container)
    LinearLayout ll_InvalidContainer;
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

    /**
     * Passed to the presenter unchanged on every pricing request.
     */
    private String goods;
    /**
     * Only true makes a created order post CartChangedMessage. The flag is also passed to
     * formatterGoods for the create-order request.
     */
    private boolean isComeFormCart;

    /**
     * null until the first non-null setData, so chooseCoupon returns early and submit only shows a
     * toast before then.
     */
    private ConfirmOrderResponse.OrderResult orderResult;
    /**
     * Set from the first pricing answer, or from the picker. Its ID is the address the order is
     * sent to.
     */
    private UserAddressResult address;
    /**
     * True until the user chooses coupons; while true the server picks them and couponIds follows
     * its choice.
     */
    private boolean isAutoCoupon = true;
    /**
     * Never null: it is replaced by the picker's list, and the same list is handed back to the
     * picker as selectIds.
     */
    private ArrayList<String> couponIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        goods = getIntent().getStringExtra("goods");
        isComeFormCart = getIntent().getBooleanExtra("isComeFormCart", false);
        tvTitle.setText("确认订单");

        mPresenter.attachView(this);
        mPresenter.init();
        getConfirmOrderInfo();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerCartComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void getConfirmOrderInfo() {
        showLoadding(true);
        // While coupons are automatic, null is sent instead of the list so the server picks them.
        // After a user choice, the list is sent as it is, even when empty, with isAutoCoupon
        // false.
        mPresenter.getConfirmOrderInfo(goods, isAutoCoupon ? null : couponIds, isAutoCoupon);
    }

    @Override
    public void setData(ConfirmOrderResponse.OrderResult data) {
        showLoadding(false);
        // A null answer only hides the loading spinner, and the screen keeps what the previous
        // answer showed.
        if (data == null) {
            return;
        }
        orderResult = data;
        // A chosen address stays; otherwise the server's default is shown.
        if (address == null) {
            address = data.getUserAddress();
        }
        addressShowConfirmorder.setAddressInfo(address);

        if (data.getItems() != null) {
            OrderProductListHelper.addConfirmProductLists(this, data.getItems(), ll_confirm_order_Products);
        } else {
            // With no items the product list is emptied, so lines from an earlier answer do not
            // remain.
            ll_confirm_order_Products.removeAllViews();
        }
        // Cleared on each answer because setData runs again after every repricing.
        ll_InvalidProducts.removeAllViews();
        if (StringUtils.isEmptyList(data.getInvalidItems())) {
            ll_InvalidContainer.setVisibility(View.GONE);
        } else {
            ll_InvalidContainer.setVisibility(View.VISIBLE);
            OrderProductListHelper.addInvalidProductLists(this, data.getInvalidItems(), ll_InvalidProducts);
        }

        // In automatic mode the list mirrors the server's default coupons on each answer. Once the
        // user has chosen, the answer does not change it.
        if (isAutoCoupon) {
            couponIds.clear();
            if (data.getDefaultMatchingCoupon() != null) {
                for (ConfirmOrderResponse.OrderResult.DefaultMatchingCoupon coupon : data.getDefaultMatchingCoupon()) {
                    couponIds.add(coupon.getId());
                }
            }
        }
        // For example, two chosen coupons show "已选2张", while none chosen with 3 suitable shows
        // "3张可用".
        if (couponIds.size() > 0) {
            tv_Coupon.setText("已选" + couponIds.size() + "张");
        } else if (data.getSuitableCouponQty() > 0) {
            tv_Coupon.setText(data.getSuitableCouponQty() + "张可用");
        } else {
            tv_Coupon.setText("无可用优惠券");
        }

        // Every amount comes from the server's yuan values; nothing is summed here.
        tv_ProductTotal.setText(StringUtils.moneyFormat(data.getGoodsPriceInYuan()));
        tv_Postage.setText(StringUtils.moneyFormat(data.getShippingfeeInYuan()));
        tv_Tax.setText(StringUtils.moneyFormat(data.getTaxAmountInYuan()));
        showDiscount(flProductDiscount, tvProductDiscount, data.getProductActivityDiscountAmountInYuan());
        showDiscount(flTaxDiscount, tvTaxDiscount, data.getTaxActivityDiscountAmountInYuan());
        showDiscount(flProductCoupon, tvProductCoupon, data.getDiscountAmountInYuan());
        showDiscount(flTaxCoupon, tvTaxCoupon, data.getTaxDiscountsAmountInYuan());
        tv_Pay.setText(StringUtils.moneyFormat(data.getTotalAmountInYuan()));
    }

    /**
     * A discount row shows only for an amount above zero.
     */
    private void showDiscount(FrameLayout row, TextView text, Double amount) {
        // For example, 5.0 shows "-" followed by moneyFormat(5.0), while null, 0 or a negative
        // amount hides the row.
        if (amount != null && amount > 0) {
            row.setVisibility(View.VISIBLE);
            text.setText("-" + StringUtils.moneyFormat(amount));
        } else {
            row.setVisibility(View.GONE);
        }
    }

    @Override
    public void creatOrderOver(OrderCreatResponse.OrderCreatResult result) {
        showLoadding(false);
        // A null result leaves the user on this screen with the spinner hidden, so they can submit
        // again.
        if (result == null) {
            return;
        }
        if (isComeFormCart) {
            // The ordered lines have left the cart.
            EventBus.getDefault().post(new CartChangedMessage(true));
        }
        // finish removes this screen, so going back from the pay centre does not return to an
        // order already created.
        RouterHelper.jump(RouterPath.PAY_CENTER, JK724Constant.ORDERCODE, result.getOrderNumber());
        finish();
    }

    @OnClick({R.id.addressShow_confirmorder, R.id.bt_confirm_order_topay, R.id.iv_back, R.id.ll_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.addressShow_confirmorder:
                RouterHelper.jumpForChooseAddress(this, true, REQUEST_ADDRESS);
                break;
            case R.id.ll_coupon:
                chooseCoupon();
                break;
            case R.id.bt_confirm_order_topay:
                submit();
                break;
        }
    }

    private void chooseCoupon() {
        if (orderResult == null) {
            return;
        }
        // The picker opens when some coupon suits the order or some are already chosen, so chosen
        // coupons can still be dropped.
        if (orderResult.getSuitableCouponQty() <= 0 && couponIds.size() == 0) {
            showToast("暂无可用优惠券");
            return;
        }
        ArrayList<String> goodIds = new ArrayList<>();
        if (orderResult.getItems() != null) {
            for (ConfirmOrderResponse.OrderResult.PackageProductResult item : orderResult.getItems()) {
                // Only sellable lines are listed; invalid items are left out.
                goodIds.add(item.getProductID());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("goodIds", goodIds);
        // The goods price shown as the product total, or 0 when the server sent none.
        bundle.putDouble("totalAmount", orderResult.getGoodsPriceInYuan() == null ? 0 : orderResult.getGoodsPriceInYuan());
        bundle.putStringArrayList("selectIds", couponIds);
        RouterHelper.jumpForChooseCoupon(this, bundle, REQUEST_COUPON);
    }

    /**
     * Without an address, or before the order has been priced, nothing is sent.
     */
    private void submit() {
        if (orderResult == null) {
            showToast("订单信息加载中，请稍候");
            return;
        }
        if (address == null) {
            showToast("请选择收货地址");
            return;
        }
        // An order in which every line is invalid is stopped here with a toast.
        if (StringUtils.isEmptyList(orderResult.getItems())) {
            showToast("没有可以购买的商品");
            return;
        }
        String remark = et_confirm_order_Buyermessage.getText().toString().trim();
        // Only the lines the server can sell are ordered; invalid ones are left where they were.
        List<OrderRequstBean.ProductNumBean> lines = new ArrayList<>();
        for (ConfirmOrderResponse.OrderResult.PackageProductResult item : orderResult.getItems()) {
            // Each line carries the item's related id and its quantity as a string, and the list
            // is then serialised with the app's Gson.
            lines.add(new OrderRequstBean.ProductNumBean(item.getItemRelatedId(), String.valueOf(item.getQuantity())));
        }
        String orderGoods = JKApplication.getApp().getGson().toJson(lines);
        showLoadding(true);
        // While coupons are automatic, couponIds holds the server's defaults from the last
        // pricing, so those are sent with the order.
        mPresenter.creatOrder(UrlFormater.formatterGoods(address.getID(), remark, isComeFormCart, couponIds, orderGoods));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked address replaces the current one and is shown, without a new pricing request.
        if (requestCode == REQUEST_ADDRESS) {
            if (resultCode == Activity.RESULT_OK && data != null
                    && !TextUtils.isEmpty(data.getStringExtra(JK724Constant.ADDRESSINFO))) {
                address = JKApplication.getApp().getGson().fromJson(data.getStringExtra(JK724Constant.ADDRESSINFO), UserAddressResult.class);
                addressShowConfirmorder.setAddressInfo(address);
            } else if (address == null) {
                // An address may have been added without choosing it; the server's default is
                // asked again.
                getConfirmOrderInfo();
            }
        } else if (requestCode == REQUEST_COUPON && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> chosen = data.getStringArrayListExtra("selectIds");
            // Once the picker returns, coupons stay user-chosen for the rest of this screen; a
            // cancelled picker, without RESULT_OK, changes nothing.
            isAutoCoupon = false;
            couponIds = chosen == null ? new ArrayList<String>() : chosen;
            // Prices the order again with the chosen coupons, and setData then shows the new
            // totals and count.
            getConfirmOrderInfo();
        }
    }
}
