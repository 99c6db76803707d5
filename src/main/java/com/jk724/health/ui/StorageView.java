/*
 * Title row for a cart group: shows the group name, forwards selection to a background view, and
 * setClickChange toggles the selection of the group and every product in it, keeping a shared list
 * of selected products in step.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.bean.CartProductInfo;

import java.util.List;

public class StorageView extends FrameLayout {
	private TextView name;
	private CartProductInfo info;
	private View backGround;
	public StorageView(Context context) {
		this(context,null);
	}

	public StorageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public StorageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs , defStyle);
		init();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.cart_product_title, this);
		name = (TextView) findViewById(R.id.tv_cart_title);
		backGround = findViewById(R.id.ll_background);
	}
	
	public void setInfo(CartProductInfo info){
		if(info == null){
			return;
		}
		this.info = info;
		name.setText(info.ProName);
	}
	@Override
	public void setSelected(boolean select){
		// Only the background view changes state; the parent setSelected is not called.
		backGround.setSelected(select);
	}
	public void setClickChange(List<CartProductInfo> selects) {
		// info must have been set through setInfo first.
		boolean flag = !info.isSelect;
		info.isSelect = flag;
		List<CartProductInfo> list = info.ProductList;
		for (CartProductInfo cartProductInfo : list) {
			cartProductInfo.isSelect=flag;
			// Each product is removed first so selecting never adds it twice; e.g. a group of 2
			// with one already in selects ends with both listed once.
			if(selects.contains(cartProductInfo)){
				selects.remove(cartProductInfo);
			}
		}
		// When deselecting, nothing is added back, so the group's products leave selects.
		if(flag){
			selects.addAll(list);
		}
	}
	
}
