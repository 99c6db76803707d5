/*
 * Binds each CouponResult to the CouponOutShowView in an item_out_coupon row. When selection mode
 * is on, tapping a row flips that coupon's select flag. If the flag became true, every other
 * coupon of the same promotion type is deselected, so clicks leave at most one selected per type,
 * and then the whole list is redrawn. When selection mode is off, the click listener does nothing.
 */
package com.jk724.health.view.common.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.CouponResult;
import com.jk724.health.common.ui.CouponOutShowView;
import com.jk724.health.view.common.adapter.base.BaseAdatper;

import java.util.List;

/**
 * 我的优惠券使用的适配器
 */
public class MyOutCouponAdapter extends BaseAdatper<CouponResult,BaseViewHolder> {

    /**
     * 是否为选中优惠券的状态
     */
    private boolean isSelectedStatu;

    public MyOutCouponAdapter(@Nullable List<CouponResult> data) {
        super(R.layout.item_out_coupon,data);
    }

    /**
     * This flag is read both when a row is bound and when a row is clicked. Setting it does not
     * rebind rows, so rows already on screen keep their old display until the list is refreshed.
     */
    public void setSelectedStatu(boolean selectedStatu) {
        isSelectedStatu = selectedStatu;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CouponResult couponResult) {
        CouponOutShowView couponShowView = baseViewHolder.getView(R.id.csv_outcoupon_item);

        couponShowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSelectedStatu){
                    couponResult.setSelect(!couponResult.isSelect());
                    if(couponResult.isSelect()){
                        for (CouponResult couponResult1 : getData()) {
                            // The id comparison calls equals on each listed coupon's id, so list
                            // items need non-null ids.
                            if(!couponResult1.getId().equals(couponResult.getId()) && couponResult1.getPromotionType() == couponResult.getPromotionType()){
                                couponResult1.setSelect(false);
                            }
                        }
                    }
                    // A full refresh is used because deselecting can change rows other than the
                    // one that was tapped.
                    notifyDataSetChanged();
                }
            }
        });

        couponShowView.setSelectedStatu(isSelectedStatu);
        couponShowView.setCouponResult(couponResult);
    }
}
