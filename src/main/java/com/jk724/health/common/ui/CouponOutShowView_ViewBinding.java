/*
 * Connects CouponOutShowView's annotated fields and its click handler to views in an inflated
 * hierarchy. The constructor looks up each required view by id, casts it, and assigns it to the
 * target's field. It then installs a debouncing click listener on the description row that calls
 * onViewClicked. unbind reverses this by clearing every field and the listener, and it may run
 * only once.
 */
package com.jk724.health.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jk724.health.R;

public class CouponOutShowView_ViewBinding implements Unbinder {
    private CouponOutShowView target;

    private View view2131231189;

    @UiThread
    public CouponOutShowView_ViewBinding(CouponOutShowView target) {
        // Searches the view itself, which is how CouponOutShowView binds its own inflated
        // children.
        this(target, target);
    }

    @UiThread
    public CouponOutShowView_ViewBinding(final CouponOutShowView target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_Title'", TextView.class);
        target.tv_EndTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_endTime, "field 'tv_EndTime'", TextView.class);
        target.ll_Price = Utils.findRequiredViewAsType(source, R.id.ll_coupon_price, "field 'll_Price'", LinearLayout.class);
        target.tv_Price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tv_Price'", TextView.class);
        target.tv_ToUse = Utils.findRequiredViewAsType(source, R.id.tv_coupon_to_use, "field 'tv_ToUse'", TextView.class);
        target.tv_Descript = Utils.findRequiredViewAsType(source, R.id.tv_coupon_descript, "field 'tv_Descript'", TextView.class);
        target.tv_instructions = Utils.findRequiredViewAsType(source, R.id.tv_coupon_instructions, "field 'tv_instructions'", TextView.class);
        target.iv_up = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'iv_up'", ImageView.class);
        target.ivCouponChoose = Utils.findRequiredViewAsType(source, R.id.iv_coupon_choose, "field 'ivCouponChoose'", ImageView.class);
        target.tv_monIcon = Utils.findRequiredViewAsType(source, R.id.tv_monIcon, "field 'tv_monIcon'", TextView.class);
        target.tv_disIcon = Utils.findRequiredViewAsType(source, R.id.tv_disIcon, "field 'tv_disIcon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_coupon_descript, "method 'onViewClicked'");
        // Kept so unbind can detach the listener from the same view.
        view2131231189 = view;
        // Further clicks are dropped until a re-enable posted on the main thread runs, so a rapid
        // double tap toggles the instructions only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponOutShowView target = this.target;
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_Title = null;
        target.tv_EndTime = null;
        target.ll_Price = null;
        target.tv_Price = null;
        target.tv_ToUse = null;
        target.tv_Descript = null;
        target.tv_instructions = null;
        target.iv_up = null;
        target.ivCouponChoose = null;
        target.tv_monIcon = null;
        target.tv_disIcon = null;

        view2131231189.setOnClickListener(null);
        view2131231189 = null;
    }
}
