/*
 * Shows coupons and, when selection is enabled, lets taps toggle them, clearing any other coupon
 * of the same promotion type when one is selected.
 */
package com.jk724.health.view.common.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.CouponResult;
import com.jk724.health.common.ui.CouponShowView;
import com.jk724.health.view.common.adapter.base.BaseAdatper;

import java.util.List;

public class MyCouponAdapter extends BaseAdatper<CouponResult, BaseViewHolder> {
    private boolean isSelectedStatu;//是否可以选择的状态

    public MyCouponAdapter(@Nullable List<CouponResult> data) {
        super(R.layout.item_coupon, data);
    }


    /**
     * Only stores the mode; rows pick it up the next time they are bound.
     */
    public void setSelectedStatu(boolean selectedStatu) {
        isSelectedStatu = selectedStatu;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CouponResult couponResult) {
        CouponShowView couponShowView = (CouponShowView) baseViewHolder.getView(R.id.csv_coupon_item);
        couponShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectedStatu) {
                    couponResult.setSelect(!couponResult.isSelect());
                    // Only selecting clears others: choosing coupon B of the same promotion type
                    // as a selected coupon A unselects A, while unselecting B leaves the rest
                    // unchanged. Coupons are compared by ID, so the tapped coupon is skipped.
                    if (couponResult.isSelect()) {
                        for (CouponResult temp : getData()) {
                            if (!temp.getId().equals(couponResult.getId()) && temp.getPromotionType() == couponResult.getPromotionType()) {
                                temp.setSelect(false);
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });
        couponShowView.setSelectedStatu(isSelectedStatu);
        couponShowView.setCouponResult(couponResult);
    }

}
