/*
 * Backs a list of SpecialSaleInfo, showing each item in a SpecialProductView. update appends more
 * items to the list and refreshes the view. getView reuses a recycled view when one is given,
 * otherwise it makes a new one, and then binds the item to it.
 */
package com.jk724.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jk724.health.bean.SpecialSaleInfo;
import com.jk724.health.ui.SpecialProductView;

import java.util.List;

public class SpecialSaleProductAdapter extends BaseAdapter {

	private List<SpecialSaleInfo> info;
	private Context context;

	public SpecialSaleProductAdapter(List<SpecialSaleInfo> info, Context context) {
		this.info = info;
		this.context = context;
	}

	public void update(List<SpecialSaleInfo> update) {
		// Appends to the list given to the constructor, so the caller's list grows too.
		info.addAll(update);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = new SpecialProductView(context);
		((SpecialProductView) convertView).setData(getItem(position));
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public SpecialSaleInfo getItem(int position) {
		return info.get(position);
	}

	@Override
	public int getCount() {
		return info == null ? 0 : info.size();
	}
}
