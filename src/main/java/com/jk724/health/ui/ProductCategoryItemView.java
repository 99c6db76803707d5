/*
 * Shows one product category: an image that opens CategoryTreeActivity for that category, and a
 * container holding a CategoryThirdTitleView for each child. setProductCategoryInfo rebuilds the
 * container and stores the id and title that the image click uses.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jk724.health.R;
import com.jk724.health.activity.CategoryTreeActivity;
import com.jk724.health.bean.ProductCategoryTreeInfo;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.MyUtils;

import java.util.List;

public class ProductCategoryItemView extends FrameLayout implements View.OnClickListener{
	private LinearLayout ll_category_contain;
	private ImageView iv_category_item;
	private int id;
	private String title;
	public ProductCategoryItemView(Context context) {
		this(context, null);
	}
	public ProductCategoryItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		
	}
	private void initView() {
		inflate(getContext(), R.layout.product_category_item, this);
		iv_category_item = (ImageView) findViewById(R.id.iv_category_item);
		ll_category_contain = (LinearLayout) findViewById(R.id.ll_category_contain);
		iv_category_item.setOnClickListener(this);
	}

	public void setProductCategoryInfo(ProductCategoryTreeInfo info){
		// Cleared before the early return, so a reused view never keeps the previous category's
		// children.
		ll_category_contain.removeAllViews();
		// A category without children is hidden even if it has a picture.
		if(info == null || MyUtils.isListEmpty(info.catelst)){
			this.setVisibility(GONE);
			return;
		}
		// Made visible again because an earlier call may have hidden this view.
		this.setVisibility(VISIBLE);
		String url;
		// An empty PIC falls back to a fixed image URL.
		if(TextUtils.isEmpty(info.PIC)){
			url = "http://img.shop.example/Upload/ProductImage/201601201125333Fi7.jpg";
		}else{
			url = info.PIC;
			
		}
		// Saved for onClick, which runs after this method returns.
		id = info.ID;
		title = info.CategoryName;
		ImageLoadUtils.loadImage(getContext(), url, R.drawable.def_smalllogo, iv_category_item);
		List<ProductCategoryTreeInfo> childs = info.catelst;
		for (ProductCategoryTreeInfo ci : childs) {
			CategoryThirdTitleView ctv = new CategoryThirdTitleView(getContext());
			ctv.setCategoryTreeInfo(ci);
			ll_category_contain.addView(ctv);
		}
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(getContext(),CategoryTreeActivity.class);
		intent.putExtra("ID", id);
		intent.putExtra("title", title);
		getContext().startActivity(intent);
	}
	
	
}
