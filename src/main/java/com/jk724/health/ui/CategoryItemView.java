/*
 * Shows one product of a category, either as a list row or as a grid cell. It displays image,
 * name, subtitle, current price, struck-through original price, good-comment rate and sales count.
 * setOrientation picks and inflates the layout and re-finds every child view, so it must run
 * before setProduct; the constructor starts in list mode. Tapping the item opens the product
 * detail page, and the cart icon posts an add-to-cart request for one unit. Network replies arrive
 * off the UI thread and are sent back through handler, which is bound to the main looper.
 */
package com.jk724.health.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.bean.AddCartResponse;
import com.jk724.health.bean.ProductInfo;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 分类列表中的产品项
 */
public class CategoryItemView extends FrameLayout implements View.OnClickListener {

	private ImageView iv_product;
	private TextView tv_good_rate;
	private TextView tv_good_count;
	private TextView tv_nowPrice;
	private TextView tv_prePrice;
	private TextView tv_product_name;
	private TextView tv_product_title;
	private ImageView iv_cart;
	private TextView tv_biaoqiang;
	
	/**
	 * Field initializers run after the super constructor, so getContext() is already set here;
	 * network callbacks post toasts and dialogs through this handler.
	 */
	private Handler handler = new Handler(getContext().getMainLooper()){

	};
	/**
     * 是否是竖向的标板
     */
    private boolean isVertical;
    
    public CategoryItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(false);
		// Clicks anywhere on the item go to onClick; the cart icon gets its own listener in
		// setProduct.
		setOnClickListener(this);
	}
	
	public CategoryItemView(Context context) {
		this(context,null);
	}


	public CategoryItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	

	public void setOrientation(boolean isVertical){
 	   // Clears the previous layout so switching mode does not stack two inflated layouts.
 	   this.removeAllViews();
 	   this.isVertical =isVertical;
 	   int  layout =0;
 	   //视图转换
 	   if(isVertical)layout = R.layout.category_grid_item;
 	   else {
 		   layout = R.layout.category_list_item;
 	   }
 	   LayoutInflater.from(getContext()).inflate(layout, this);
 	   initView();
 	  
    }

	private void initView(){
		iv_product = (ImageView)findViewById(R.id.iv_product);
		tv_good_rate = (TextView)findViewById(R.id.tv_good_rate);
		tv_good_count = (TextView)findViewById(R.id.tv_good_count);
		tv_nowPrice = (TextView)findViewById(R.id.tv_nowPrice);
		tv_prePrice = (TextView)findViewById(R.id.tv_prePrice);
		setSlider(tv_prePrice);
		tv_product_name = (TextView)findViewById(R.id.tv_product_name);
		tv_product_title = (TextView)findViewById(R.id.tv_product_title);
		iv_cart = (ImageView)findViewById(R.id.iv_product_cart_add);
		// The tag label exists only in the grid layout, so it is looked up and hidden only in
		// vertical mode.
		if(isVertical){
			tv_biaoqiang = (TextView) findViewById(R.id.tv_biaoqian);
			tv_biaoqiang.setVisibility(View.GONE);
		}
	}
	
	public void setProduct(final ProductInfo info){
		this.info = info;
		ImageLoadUtils.loadImage(getContext(), info.CoverImage,R.drawable.def_smalllogo, iv_product);
		tv_product_name.setText(info.ProName);
		tv_product_title.setText(info.ProSubhead);
		tv_nowPrice.setText(mDecimalFormat.format(info.ProPreferentialPrice));
		// The original price gets a ￥ prefix, so 25 becomes "￥25.00".
		tv_prePrice.setText(PREPRICE+mDecimalFormat.format(info.ProOriginalPrice));
		tv_good_rate.setText(info.GoodComment);
		tv_good_count.setText(String.valueOf(info.SaleCount));
		// A new listener is set on each bind, so the icon always adds the product passed in last.
		iv_cart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addProductToCart(info.id);
			}
		});
		if(isVertical){
			String tagName = formatTitle(info.ProTag);
			if(!TextUtils.isEmpty(tagName)){
				tv_biaoqiang.setText(tagName);
				// The colour is a hex RGB string given full alpha: "ff0000" parses to 0xff0000 and
				// becomes opaque 0xffff0000.
				tv_biaoqiang.setBackgroundColor(0xff000000 + Integer.valueOf(info.ProTagColor, 16));
			}
		}
	}
	
	/**
	 * Breaks the tag after its first two characters, for example "ABCD" becomes "AB\nCD". A
	 * one-character tag is kept as it is.
	 */
	private String formatTitle(String tag){
		String name = "";
		if(!TextUtils.isEmpty(tag)){
			// A two-character tag such as "AB" still gets the break, giving "AB\n".
			name = tag.length() < 2 ? tag : new StringBuffer(tag).insert(2, "\n").toString();
		}
		return name;
	}
	
	private static final String PREPRICE="￥";
	private DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
	
	public void setSlider(TextView view){
		TextPaint paint = view.getPaint();
		paint.setAntiAlias(true);
		// setFlags replaces all of the paint's flags, leaving only strike-through and
		// anti-aliasing.
		paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
	}
	private ProductInfo info;
	@Override
	public void onClick(View v) {
		if(info!=null)
		JK724Utils.startProductDetail(getContext(), info.id==0?info.ID:info.id);
	}
	
	

	
	private void addProductToCart(int productID){
		
		RequestBody body =new FormEncodingBuilder()
           .add("Productid",String.valueOf(productID))
           .add("userid", String.valueOf(MyUtils.getConfigInt(getContext(), "userid")))
           .add("session", MyUtils.getConfigString(getContext(), "session"))
           .add("num", String.valueOf(1))
           .build();
		
		Request request = new Request.Builder()
		.url("https://api.store.example/ShoppingCart/Add")
		.post(body)
		.build();
		
		OkHttpClient okHttpClient = new OkHttpClient();
		okHttpClient.newCall(request).enqueue(new Callback() {
			
			@Override
			public void onResponse(Response arg0) throws IOException {
				String AddCartString = arg0.body().string();
				AddCartResponse response = new Gson().fromJson(AddCartString, AddCartResponse.class);
				// Any reply other than a parsed 200 status opens the login dialog, which requires
				// the context to be an Activity.
				if(response!=null&&response.Status==200){
					MyUtils.ShowToastOnPost(handler, getContext(), "添加成功!");
					}else{
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								JK724Utils.showLoginDialog((Activity)getContext());
							}
						});
					}
			}
			
			@Override
			public void onFailure(Request arg0, IOException arg1) {
				// The toast is posted through the main-looper handler.
				MyUtils.ShowToastOnPost(handler, getContext(), "网络出现问题了....");
			}
		});
	}



	
}
