/*
 * Lays out products two to a row, with row r showing entries 2r and 2r+1. getCount is the product
 * count halved and rounded up, so 5 products give 3 rows.
 */
package com.jk724.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jk724.health.bean.ProductInfo;
import com.jk724.health.ui.TwoProductView;

import java.util.List;

public class HomePageProductAdapter extends BaseAdapter {

	private List<ProductInfo> info;
	private Context context;

	public HomePageProductAdapter(List<ProductInfo> info, Context context) {
		this.info = info;
		this.context = context;
	}

	public void update(List<ProductInfo> update) {
		// Appends to the list passed to the constructor, which must not be null here.
		info.addAll(update);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = new TwoProductView(context);
		}
		TwoProductView view = (TwoProductView) convertView;
		int pos1 = position * 2 + 1;
		// With 5 products, row 2 gets pos1 5, which is past the end, so entry 4 is shown alone
		// with a null partner.
		ProductInfo product2 = pos1 >= info.size() ? null : getItem(pos1);
		view.setProduct(getItem(pos1 - 1), product2);
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public ProductInfo getItem(int position) {
		return info.get(position);
	}

	@Override
	public int getCount() {
		return info == null ? 0 : (info.size() % 2 == 0 ? info.size() / 2 : (info.size() / 2 + 1));
	}
}
