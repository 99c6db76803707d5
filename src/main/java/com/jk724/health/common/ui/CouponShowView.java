/*
 * Shows one coupon's name, expiry, threshold text, face value or discount, and an action area,
 * inside a frame inflated from a coupon item layout. The constructors inflate and bind the child
 * views once. setCouponResult stores the coupon, and showResult fills every view from it.
 * setSelectedStatu must be called before setCouponResult, because showResult reads that flag only
 * while filling; the flag chooses between a selection check mark and a to-use button. Clicks on
 * the description row toggle the instructions text, and the to-use button opens the coupon's link
 * through RouterHelper.
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.CouponResult;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.util.JK724Utils;

import java.text.DecimalFormat;

public class CouponShowView extends FrameLayout {

    @BindView(R.id.tv_coupon_title)
    TextView tv_Title;       //优惠券标题
    @BindView(R.id.tv_coupon_endTime)
    TextView tv_EndTime;     //优惠券有效期
    @BindView(R.id.ll_coupon_price)
    LinearLayout ll_Price;   //优惠券价格区域
    @BindView(R.id.tv_coupon_price)
    TextView tv_Price;       //优惠券价格
    @BindView(R.id.tv_coupon_to_use)
    TextView tv_ToUse;       //去使用
    @BindView(R.id.tv_coupon_descript)
    TextView tv_Descript;
    @BindView(R.id.tv_coupon_instructions)
    TextView tv_instructions;
    @BindView(R.id.iv_up)
    ImageView iv_up;
    @BindView(R.id.iv_coupon_choose)
    ImageView ivCouponChoose;
    @BindView(R.id.tv_monIcon)
    TextView tv_monIcon;
    @BindView(R.id.tv_disIcon)
    TextView tv_disIcon;

    /**
     * ButterKnife binding handle, kept so the bound views can be released before the layout is
     * inflated again.
     */
    private Unbinder bind;
    private CouponResult couponInfo;
    /**
     * When true, showResult shows a check mark that mirrors the coupon's select flag instead of
     * the to-use button.
     */
    private boolean isSelectedStatu;
    /**
     * Guard that is set around the instructions toggle; a click that arrives while it is true
     * returns early.
     */
    private boolean isOpening;
    /**
     * Set by showResult: true only when the instructions text is non-empty. Clicks on the
     * description row are ignored while it is false.
     */
    private boolean isCanShow;

    /**
     * Two-decimal formatter shared by every instance and created on first use in change.
     */
    private static DecimalFormat df;

    public CouponShowView(@NonNull Context context) {
        this(context, null);
    }

    public CouponShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Takes effect on the next setCouponResult call; it does not refresh views that are already
     * filled.
     */
    public void setSelectedStatu(boolean selectedStatu) {
        isSelectedStatu = selectedStatu;
    }

    private void initView() {
        //释放原有的注释
        if (bind != null) {
            bind.unbind();
        }
        // Passing this view as the parent attaches the layout's root as a child, so the bound ids
        // are found under this frame.
        LayoutInflater.from(getContext()).inflate(R.layout.item_my_coupon_un_use, this);
        bind = ButterKnife.bind(this);
    }

    public void setCouponResult(CouponResult couponInfo) {
        // A null coupon is ignored, so the previous coupon and its views stay as they were.
        if (couponInfo != null) {
            this.couponInfo = couponInfo;
            showResult();
        }
    }

    private void showResult() {
        tv_Title.setText(couponInfo.getCouponName());//优惠券名称
        tv_EndTime.setText(JK724Utils.formatterTime(couponInfo.getSpecifyEndTime()));//优惠券截至日期
        String instructions = couponInfo.getInstructions();
        // Computed while filling the views, before any click, because onViewClicked checks it
        // before allowing the row to expand.
        isCanShow = !TextUtils.isEmpty(instructions);
        tv_instructions.setText(instructions);//优惠券使用说明
        float threshold = couponInfo.getThreshold();//购物券门槛
        // A threshold of 0 gives the no-threshold text. A threshold of 100 is concatenated as a
        // float, so 100.0 appears between the two Chinese parts.
        tv_Descript.setText((threshold == 0 ? "无门槛使用" : ("满" + threshold + "可用")) + ",详情信息");
        Float amount = couponInfo.getAmount();//面值
        // The promotion type is boxed. Null takes the same path as an unknown type: both icons and
        // the price area are hidden.
        if (couponInfo.getMoneyPromotionType() != null) {
            // Type 0 shows the money icon, and shows the price only for a positive amount,
            // formatted by change; 5.0 displays as 5, and 5.5 as 5.50 plus the pattern's trailing
            // space.
            if (couponInfo.getMoneyPromotionType() == 0) {
                tv_monIcon.setVisibility(VISIBLE);
                tv_disIcon.setVisibility(GONE);
                //代金券
                if (amount != null && amount > 0) {
                    ll_Price.setVisibility(VISIBLE);
                    tv_Price.setText(change(amount));
                } else {
                    ll_Price.setVisibility(GONE);
                }
            } else if (couponInfo.getMoneyPromotionType() == 1) {
                //折扣券
                tv_monIcon.setVisibility(GONE);
                tv_disIcon.setVisibility(VISIBLE);
                // Type 1 shows the discount icon and, for a positive percentage, that value
                // multiplied by ten as the price text.
                if (couponInfo.getCouponFixedPercentage() > 0) {
                    ll_Price.setVisibility(VISIBLE);
                    tv_Price.setText(""+couponInfo.getCouponFixedPercentage()*10);//折扣
                } else {
                    ll_Price.setVisibility(GONE);
                }
            } else {
                tv_monIcon.setVisibility(GONE);
                tv_disIcon.setVisibility(GONE);
                //兑换券
                ll_Price.setVisibility(GONE);
            }
        } else {
            tv_monIcon.setVisibility(GONE);
            tv_disIcon.setVisibility(GONE);
            //兑换券
            ll_Price.setVisibility(GONE);
        }

        // In selection mode the check mark follows the coupon's select flag. Otherwise the to-use
        // button appears only for an available coupon with a non-empty link.
        if (isSelectedStatu) {
            ivCouponChoose.setVisibility(VISIBLE); //选择按钮显示
            tv_ToUse.setVisibility(GONE); //去使用隐藏
            ivCouponChoose.setSelected(couponInfo.isSelect());
        } else {
            ivCouponChoose.setVisibility(GONE);
            if (couponInfo.isAvailable() && !TextUtils.isEmpty(couponInfo.getLinkUrl())) {
                tv_ToUse.setVisibility(VISIBLE);
            } else {
                tv_ToUse.setVisibility(GONE);
            }
        }
    }

    @OnClick({R.id.ll_coupon_descript, R.id.tv_coupon_to_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_coupon_descript:
                //详情展开
                if (isOpening || !isCanShow) {
                    return;
                }
                isOpening = true;
                // Expands when the instructions are hidden and collapses them otherwise; iv_up is
                // marked selected while they are expanded.
                boolean isShow = tv_instructions.getVisibility() == GONE;
                tv_instructions.setVisibility(isShow ? VISIBLE : GONE);
                iv_up.setSelected(isShow);
                isOpening = false;
                break;
            case R.id.tv_coupon_to_use:
                //去使用
                RouterHelper.openUrl(couponInfo.getLinkUrl());
                break;
        }
    }

    /**
     * Whole values lose their decimals and all others get two. For 20.0, 200 % 10 is 0, so the
     * cast gives "20". For 12.5, 125 % 10 is 5, so the formatter gives "12.50 ".
     */
    public String change(float n) {
        String num = null;
        if ((n * 10) % 10==0) {
            int nint = (int) n;
            num = String.valueOf(nint);
        } else {
            if (df == null) {
                df = new DecimalFormat("0.00 ");
            }
            num = df.format(n);

        }
        return num;
    }
}
