/*
 * Fills each coupon row from a CouponInfo: the amount, the limit text, and the end time after a
 * "valid until" label, using one layout for every view type.
 */
package com.jk724.health.adapter;

import android.content.Context;

import com.jk724.health.R;
import com.jk724.health.bean.CouponInfo;

import java.util.List;

public class CouponListAdapter extends BaseRecyclerAdapter<CouponInfo> {

	public CouponListAdapter(Context ctx, List<CouponInfo> list) {
		super(ctx, list);
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.coupon_item_view;
	}

	@Override
	public void bindData(RecyclerViewHolder holder, int position, CouponInfo item) {
		holder.setText(R.id.tv_coupon_price,String.valueOf( item.Money));
		holder.setText(R.id.tv_coupon_limit, item.Limit);
		holder.setText(R.id.tv_coupon_usetime, "有效期至  "+item.EndTime);
	}

}
