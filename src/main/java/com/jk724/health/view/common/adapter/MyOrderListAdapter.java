/*
 * Binds each order to an OrderListItemView and opens the order detail when it is tapped.
 */
package com.jk724.health.view.common.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.OrderResult;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.orderitem.OrderListItemView;
import com.jk724.health.view.common.adapter.base.BaseAdatper;

import java.util.List;

public class MyOrderListAdapter extends BaseAdatper<OrderResult, BaseViewHolder> {


    public MyOrderListAdapter(@Nullable List<OrderResult> data) {
        super(R.layout.item_orderlist, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final OrderResult orderAble) {

        OrderListItemView item_orderview = baseViewHolder.getView(R.id.item_orderview);

        item_orderview.setOrder(orderAble, baseViewHolder.getLayoutPosition());
        // The handler reads the layout position again when tapped instead of capturing it at bind
        // time, so it reflects where the row is now even if rows have moved since binding.
        item_orderview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.jumpToOrderDetail(orderAble.getOrderCode(), baseViewHolder.getLayoutPosition());
            }
        });
    }

}
