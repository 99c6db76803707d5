/*
 * Shows one category heading above a grid of its child categories, and opens CategoryTreeActivity
 * for whichever heading or child is tapped. setCategoryTreeInfo rebuilds the grid from the info's
 * catelst and records each tappable view with its category in onclickControl. onClick looks the
 * tapped view up there and passes that category's ID and name as extras.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.activity.CategoryTreeActivity;
import com.jk724.health.bean.ProductCategoryTreeInfo;
import com.jk724.health.utils.MyUtils;

public class CategoryThirdTitleView extends FrameLayout implements View.OnClickListener{

	private TextView tv_category_third_title;
	private GridLayout gl_category_third;
	private int width;
	private int padding;
	private int size ;
	private LinearLayout.LayoutParams params;
	private ArrayMap<View, ProductCategoryTreeInfo> onclickControl;
	public CategoryThirdTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CategoryThirdTitleView(Context context) {
		this(context,null);
		// Inflates the layout and builds the sizes, shared cell params and click map that
		// setCategoryTreeInfo uses.
		initView();
	}

	
	private void initView(){
		inflate(getContext(), R.layout.product_category_third_item, this);
		tv_category_third_title = (TextView) findViewById(R.id.tv_category_third_title);
		gl_category_third = (GridLayout) findViewById(R.id.gl_category_third);
		tv_category_third_title.setOnClickListener(this);
		initValues();
	}
	
	private void initValues(){
		width = getWindowWidth();
		padding = (int) MyUtils.dip2px(getContext(), 5);
		size = (int) MyUtils.sp2px(getContext(), 4) + 2;
		params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		onclickControl = new ArrayMap<View, ProductCategoryTreeInfo>();
	}
	
	public void setCategoryTreeInfo(final ProductCategoryTreeInfo info){
		// Clearing first drops the previous category's views and mappings, so a reused view keeps
		// no stale click targets.
		onclickControl.clear();
		gl_category_third.removeAllViews();
		// A null info or one without children hides the whole view.
		if(info==null||MyUtils.isListEmpty(info.catelst)){
			setVisibility(View.GONE);
			return;}
		setVisibility(View.VISIBLE);
		tv_category_third_title.setText(info.CategoryName);
		// Tapping the heading opens the parent category itself.
		onclickControl.put(tv_category_third_title, info);
		
		for(ProductCategoryTreeInfo thirdInfo:info.catelst){
			TextView tv_category_name = new TextView(getContext());
			tv_category_name.setTextSize(size);
			tv_category_name.setPadding(0, padding, padding, padding);
			// With no FontColor the text is grey 0xff717171; otherwise the hex string gets full
			// alpha, so "333333" becomes 0xff333333.
			tv_category_name.setTextColor(TextUtils.isEmpty(thirdInfo.FontColor)?0xff717171:0xff000000 + Integer.parseInt(thirdInfo.FontColor, 16));
			tv_category_name.setText(thirdInfo.CategoryName);
			onclickControl.put(tv_category_name, thirdInfo);
			tv_category_name.setOnClickListener(this);
			// All cells share one params object whose width is a quarter of the display.
			gl_category_third.addView(tv_category_name,params);
		}
	}
	
	private int getWindowWidth() {
		WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = manager.getDefaultDisplay().getWidth();
		// A 1080-pixel-wide display gives 270-pixel cells.
		return width/4;
	}

	@Override
	public void onClick(View v) {
		ProductCategoryTreeInfo info = onclickControl.get(v);
		// Views not in the map are ignored.
		if(info!=null){
			Intent intent = new Intent(getContext(),CategoryTreeActivity.class);
			intent.putExtra("ID", info.ID);
			intent.putExtra("title", info.CategoryName);
			getContext().startActivity(intent);
		}
	}
	
}
