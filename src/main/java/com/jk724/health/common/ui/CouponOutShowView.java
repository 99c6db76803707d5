/*
 * Displays one coupon card: inflates a layout, binds its child views with ButterKnife, and fills
 * them from a CouponResult. setCouponResult stores the coupon and runs showResult, which sets the
 * title, end time, threshold text, the price or discount figure, and either a selection marker or
 * a use label. setSelectedStatu must be called before setCouponResult, because showResult reads
 * that flag only while it runs. Tapping the description row toggles the instructions text, but
 * only when there are instructions.
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import com.jk724.health.common.util.JK724Utils;

import java.text.DecimalFormat;

public class CouponOutShowView extends FrameLayout {
    @BindView(R.id.tv_coupon_title)
    TextView tv_Title;
    @BindView(R.id.tv_coupon_endTime)
    TextView tv_EndTime;
    @BindView(R.id.ll_coupon_price)
    LinearLayout ll_Price;
    @BindView(R.id.tv_coupon_price)
    TextView tv_Price;
    @BindView(R.id.tv_coupon_to_use)
    TextView tv_ToUse;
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

    private Unbinder bind;
    private CouponResult couponInfo;
    /**
     * True when the coupon has instructions; otherwise onViewClicked does nothing.
     */
    private boolean isCanShow;
    private boolean isOpening;
    private boolean isSelectedStatu;

    public CouponOutShowView(@NonNull Context context) {
        this(context, null);
    }

    public CouponOutShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponOutShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setSelectedStatu(boolean is) {
        isSelectedStatu = is;
    }

    private void initView() {
        // Releases an earlier binding before inflating again; during construction bind is still
        // null.
        if (bind != null) {
            bind.unbind();
        }
        LayoutInflater.from(getContext()).inflate(R.layout.item_my_coupon_out_of_date, this);
        bind = ButterKnife.bind(this);
    }

    public void setCouponResult(CouponResult couponInfo) {
        // A null coupon is ignored, and the coupon already shown stays.
        if (couponInfo != null) {
            this.couponInfo = couponInfo;
            showResult();
        }
    }

    private void showResult() {
        tv_Title.setText(couponInfo.getCouponName());
        tv_EndTime.setText(JK724Utils.formatterTime(couponInfo.getSpecifyEndTime()));
        String instructions = couponInfo.getInstructions();
        isCanShow = !TextUtils.isEmpty(instructions);
        tv_instructions.setText(instructions);

        float threshold = couponInfo.getThreshold();
        // threshold is a float, so a value of 100 is concatenated as "100.0"; 0 selects the fixed
        // no-threshold text.
        tv_Descript.setText((threshold == 0 ? "无门槛使用" :
                "满" + threshold + "可用") + ",详情信息");

        Float amount = couponInfo.getAmount();

        // Type 0 shows an amount with the money icon, and type 1 shows a percentage with the
        // discount icon; a null or other type leaves the icons and price as they were.
        if (couponInfo.getMoneyPromotionType() != null) {
            if (couponInfo.getMoneyPromotionType()==0) {
                tv_monIcon.setVisibility(VISIBLE);
                tv_disIcon.setVisibility(GONE);

                if (amount != null && amount > 0) {
                    ll_Price.setVisibility(VISIBLE);
                    tv_Price.setText(change(amount));
                } else {
                    ll_Price.setVisibility(GONE);
                }
            } else if (couponInfo.getMoneyPromotionType()==1) {
                tv_monIcon.setVisibility(GONE);
                tv_disIcon.setVisibility(VISIBLE);

                if (couponInfo.getCouponFixedPercentage() > 0) {
                    ll_Price.setVisibility(VISIBLE);
                    // The stored fraction is multiplied by ten for display, so 0.8 is shown as 8.
                    tv_Price.setText((couponInfo.getCouponFixedPercentage() * 10) + "");
                } else {
                    ll_Price.setVisibility(GONE);
                }
            }
        }

        if (isSelectedStatu) {
            ivCouponChoose.setVisibility(VISIBLE);
            tv_ToUse.setVisibility(GONE);
            ivCouponChoose.setSelected(couponInfo.isSelect());
        } else {
            ivCouponChoose.setVisibility(GONE);
            tv_ToUse.setVisibility(VISIBLE);
        }
    }


    @OnClick(R.id.ll_coupon_descript)
    public void onViewClicked() {
        if (isOpening || !isCanShow)
            return;
        isOpening = true;
        // The instructions view's own visibility holds the toggle state, and iv_up's selected
        // state mirrors it.
        boolean isShow = tv_instructions.getVisibility() == GONE;
        tv_instructions.setVisibility(isShow ? VISIBLE : GONE);
        iv_up.setSelected(isShow);
        isOpening = false;
    }

    /**
     * Shared by all instances and created the first time it is needed.
     */
    private static DecimalFormat df;

    public String change(float d) {
        // Only the first decimal digit is tested: 12.0 gives 120 % 10 = 0 and prints "12", while
        // 12.5 gives 5 and prints "12.50 " with the pattern's trailing space. 12.05 gives 0.5, so
        // it also takes the two-decimal path.
        if ((d * 10 % 10) == 0) {
            return String.valueOf((int) d);
        } else {
            if (df == null) {
                df = new DecimalFormat("0.00 ");
            }

            return df.format(d);
        }
    }
}
