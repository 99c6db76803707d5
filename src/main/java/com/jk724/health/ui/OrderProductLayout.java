/*
 * Lists ordered products as rows in a white vertical layout, each row one tenth of the screen
 * height. setProductList adds at most three rows with dividers between them and, when more
 * products exist, a text showing the hidden count. Tapping that text opens ProductListActivity
 * with the full list kept in infos.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.activity.ProductListActivity;
import com.jk724.health.bean.ShoppingProductInfo;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.MyUtils;

import java.io.Serializable;
import java.util.List;

public class OrderProductLayout extends LinearLayout implements
		View.OnClickListener {
	private LayoutParams params;
	private List<ShoppingProductInfo> infos;

	public OrderProductLayout(Context context) {
		this(context, null);
	}

	public OrderProductLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OrderProductLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		WindowManager windowManager = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		Display defaultDisplay = windowManager.getDefaultDisplay();
		// height * 2 / 20 is one tenth of the screen, e.g. 1920 px gives 192 px rows.
		params = new LayoutParams(LayoutParams.MATCH_PARENT,
				defaultDisplay.getHeight() * 2 / 20);
	}

	/** 获取商品的条目 */
	private void getProductItemView(ShoppingProductInfo info) {
		View inflate = View.inflate(getContext(), R.layout.order_product_item,
				null);
		ImageView iv = (ImageView) inflate.findViewById(R.id.iv_order_product);
		TextView tv_name = (TextView) inflate
				.findViewById(R.id.tv_order_product_name);
		TextView tv_title = (TextView) inflate
				.findViewById(R.id.tv_order_product_title);
		TextView tv_order_count = (TextView) inflate
				.findViewById(R.id.tv_order_count);
		TextView tv_typeprice = (TextView) inflate
				.findViewById(R.id.tv_order_Price);
		tv_name.setText(info.ProductName);
		tv_title.setText(info.ProSubhead);
		tv_typeprice.setText("\uffe5" + MyUtils.mDecimalFormat.format(info.Price));
		tv_order_count.setText("X" + info.Number);
		ImageLoadUtils.loadImage(getContext(), info.ProductPic,
				R.drawable.def_smalllogo, iv);
		this.addView(inflate, params);
	}

	public void setProductList(List<ShoppingProductInfo> infos) {
		// The full list is kept for onClick, even though only three rows are drawn.
		this.infos = infos;
		// A null or empty list hides the whole layout and adds nothing.
		if (infos == null || infos.size() == 0) {
			this.setVisibility(GONE);
			return;
		}
		int size = infos.size();
		for (int i = 0; i < size; i++) {
			// Stops after three rows; the rest show only as a count.
			if (i == 3) {
				break;
			}
			ShoppingProductInfo info = infos.get(i);
			getProductItemView(info);
			// A divider follows every row, so the last child is always a divider.
			View.inflate(getContext(), R.layout.hor_line, this);
		};
		// Drops that trailing divider; the list is non-empty here, so there is at least one child.
		removeViewAt(getChildCount() - 1);
		// Example: 5 products give 3 rows and the text 展开(2).
		if (size > 3) {
			View.inflate(getContext(), R.layout.order_product_text, this);
			TextView tv = (TextView) findViewById(R.id.tv_info);
			tv.setText("展开(" + (size - 3) + ")");
			tv.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		//商品列表
		Intent intent = new Intent(getContext(), ProductListActivity.class);
		// Passes the whole list, not just the hidden items; the list must be a Serializable
		// implementation or the cast fails.
		intent.putExtra("product", (Serializable) infos);
		getContext().startActivity(intent);
	}

}
