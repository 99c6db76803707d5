/*
 * Shows cart rows of three kinds in one list of CartProductInfo entries, and each entry's isTitle
 * value picks its row kind. Kind 0 is a product item wired to the fragment's count-change and
 * click listeners. Kind 1 is a storage row wired to the fragment's cangkuListener. Any other kind
 * is a totals row built from a layout. The fragment supplies the listeners, and setInfos must be
 * called again to redraw after the list changes.
 */
package com.jk724.health.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.bean.CartProductInfo;
import com.jk724.health.fragment.NewCartFragment;
import com.jk724.health.ui.CartItemView;
import com.jk724.health.ui.StorageView;

import java.util.List;

public class CartProductAdapter extends BaseAdapter {

	/**
	 * Held by reference, and null means zero rows; getItem expects a list to have been set.
	 */
	private List<CartProductInfo> infos;
	private NewCartFragment fragment;

	public CartProductAdapter(NewCartFragment fragment) {
		this.fragment = fragment;
	}

	public void setInfos(List<CartProductInfo> infos) {
		this.infos = infos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public CartProductInfo getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		CartProductInfo cartProductInfo = infos.get(position);
		// isTitle also serves as the view type, so it must stay in 0..3 to match getViewTypeCount.
		// The list view only recycles a view into a row of the same type, which keeps the casts in
		// getView valid.
		return cartProductInfo.isTitle;
	}

	@Override
	public int getViewTypeCount() {
		return 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int code = getItemViewType(position);
		// 获取当前Item的数据
		CartProductInfo item = getItem(position);
		if (code == 0) {
			if (convertView == null) {
				convertView = new CartItemView(fragment.getActivity());
			}
			CartItemView cartItemView = (CartItemView) convertView;
			cartItemView.setOnCountChangeListener(fragment.listener);
			cartItemView.setCartProductItem(item);
			cartItemView.setOnClickListener(fragment);
			cartItemView.setStatus(item.isEdit);
		} else if (code == 1) {
			if (convertView == null) {
				convertView = new StorageView(fragment.getActivity());
			}
			StorageView storageView = (StorageView) convertView;
			storageView.setInfo(item);
			storageView.setOnClickListener(fragment.cangkuListener);
		} else {
			if (convertView == null) {
				convertView = LayoutInflater.from(fragment.getActivity()).inflate(
						R.layout.cart_storage_total, null);
				// Each text view is looked up once. The row's tag holds the total view and the
				// total view's tag holds the taxes view, so a rebind needs no further lookups.
				View taxsView = convertView.findViewById(R.id.tv_cart_storage_taxs);
				View totalView = convertView.findViewById(R.id.tv_cart_storage_total);
				totalView.setTag(taxsView);
				convertView.setTag(totalView);
			}

			TextView totalView = (TextView) convertView.getTag();
			totalView.setText("￥" + item.Total);
			TextView taxsView = (TextView) totalView.getTag();
			taxsView.setText("￥" + item.Rate);
			// In edit mode the whole totals row is hidden.
			int status = item.isEdit ? View.GONE : View.VISIBLE;
			convertView.setVisibility(status);
		}
		// view选中状态
		convertView.setSelected(item.isSelect);
		return convertView;
	}

}
