/*
 * Binds a list of ProductCategoryTreeInfo to a RecyclerView, with one ProductCategoryItemView per
 * entry. The view type is ignored, so all holders are alike and any holder can rebind any entry.
 * setList swaps the list and redraws every row.
 */
package com.jk724.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jk724.health.bean.ProductCategoryTreeInfo;
import com.jk724.health.ui.ProductCategoryItemView;

import java.util.List;

public class CategoryFragmentAdapter extends RecyclerView.Adapter<CategoryFragmentAdapter.ViewHolder> {

	private List<ProductCategoryTreeInfo> infos;
	private Context context;

	public CategoryFragmentAdapter(Context context) {
		this.context = context;
	}

	public void setList(List<ProductCategoryTreeInfo> info) {
		this.infos = info;
		notifyDataSetChanged();
	}

	@Override
	public CategoryFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder holder = new ViewHolder(new ProductCategoryItemView(context));
		return holder;
	}

	@Override
	public int getItemCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		holder.view.setProductCategoryInfo(infos.get(position));
	}

	class ViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Kept typed so binding can call the custom view's setter without a cast.
		 */
		ProductCategoryItemView view;

		public ViewHolder(ProductCategoryItemView itemView) {
			super(itemView);
			this.view = itemView;
		}
	}
}
