/*
 * Feeds ProductInfo entries into CategoryItemView rows: setList replaces the data and updataList
 * appends a further batch.
 */
package com.jk724.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jk724.health.bean.ProductInfo;
import com.jk724.health.ui.CategoryItemView;

import java.util.List;

/**
 * 首页分类具体内容适配器
 */
public class CategoryProductAdapter extends BaseAdapter {

	private List<ProductInfo> infos;
	private boolean isVertical = false;
	private Context context;

	public CategoryProductAdapter(Context context) {
		this.context = context;
	}

	public void setList(List<ProductInfo> infos) {
		this.infos = infos;
		notifyDataSetChanged();
	}

	public void updataList(List<ProductInfo> infos) {
		// With no list held, the given list is adopted as is. Otherwise the items are added to the
		// list object already held, so the list first passed in grows as well.
		if (this.infos == null) {
			this.infos = infos;
		} else {
			this.infos.addAll(infos);
		}
		notifyDataSetChanged();
	}

	/**
	 * Only views created after this call get the orientation. Recycled views keep theirs, and the
	 * list is not redrawn.
	 */
	public void setVertical(boolean isVertical) {
		this.isVertical = isVertical;
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public ProductInfo getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			CategoryItemView view = new CategoryItemView(context);
			view.setOrientation(isVertical);
			convertView = view;
		}

		CategoryItemView view = (CategoryItemView) convertView;
		view.setProduct(getItem(position));
		return convertView;
	}
}
