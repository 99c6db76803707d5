/*
 * Adds one tappable image row per special-sale item, each row half the screen width tall plus
 * 10dp. A tap logs the limitSale event with the product ID through MobclickAgent, then opens that
 * product's detail page. Items with an empty Pic are skipped entirely, so no row is added for
 * them.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jk724.health.R;
import com.jk724.health.bean.SpecialSaleInfo;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class SpecialProductLayout extends LinearLayout{
	private static final String LIMITSALE = "limitSale";

	public SpecialProductLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public SpecialProductLayout(Context context) {
		this(context, null);
	}

	public void setProductInfos(List<SpecialSaleInfo> list) {
		// Null or empty input leaves the current rows unchanged.
		if (list == null || list.size() == 0) {
			return;
		}
		
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display defaultDisplay = windowManager.getDefaultDisplay();
		// Example: a 1080 px wide screen gives 540 px plus 10dp per row.
		int w = defaultDisplay.getWidth() / 2;
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,(int) (w + MyUtils.dip2px(getContext(), 10)));
		// The loop variable is final so each click listener keeps its own item.
		for (final SpecialSaleInfo specialSaleInfo : list) {
			// Inflated with no parent; addView below attaches it with the computed size.
			View inflate = inflate(getContext(), R.layout.hom_temai, null);
			ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_home_temai);
			String adWord = specialSaleInfo.Pic;
			if (!TextUtils.isEmpty(adWord)) {
				ImageLoadUtils.loadImage(getContext(), adWord, R.drawable.def_smalllogo, imageView);
				imageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						HashMap<String,String> data = new HashMap<String, String>();
						data.put("type", "productID");
						data.put("productID", String.valueOf(specialSaleInfo.ID));
						MobclickAgent.onEvent(getContext(), LIMITSALE, data);
						JK724Utils.startProductDetail(getContext(),(specialSaleInfo.ID));
					}
				});
				addView(inflate, lp);
			}
		}

	}
}
