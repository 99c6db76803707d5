/*
 * Shows one shopping-cart product: image, name, subtitle, formatted price, a count controller and
 * an "X n" count label. Tapping the image, name or subtitle opens the product detail page.
 * setCartProductItem binds a CartProductInfo and makes the view visible; until then the view stays
 * hidden. When the count controller changes, interceptListener posts the new count to the server.
 * Only on a 200 status does it update the item's Num and Total and push the count back to the
 * controller through NewCartFragment.handler.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.bean.CartCountChangeResponse;
import com.jk724.health.bean.CartProductInfo;
import com.jk724.health.fragment.NewCartFragment;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.text.DecimalFormat;

/** 购物车中的产品显示
 */
public class CartItemView extends FrameLayout implements View.OnClickListener{

	
	@Override
	public void onClick(View v) {
		// Does nothing until setCartProductItem has bound an item.
		if(info!=null)
		JK724Utils.startProductDetail(getContext(), info.ProID);
	}
	private CountControlerView.OnCountChangeListener listener;
	private ImageView product;
	private TextView name;
	private CartProductInfo info;
	private TextView title;
	private TextView status;
	private TextView tv_product_count;
	/**
	 * Always two decimals, so 12.5 is shown as "12.50" and 3 as "3.00".
	 */
	DecimalFormat mDecimalFormat = new DecimalFormat("0.00");
	private DissizeTextView price;
	public CartItemView(Context context) {
		this(context,null);
	}

	public CartItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 设置监听器
	 * @param listener
	 */
	public void setOnCountChangeListener(CountControlerView.OnCountChangeListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Sends each requested count to the server before it is shown. It reads info, which works
	 * because setCartProductItem attaches it only after setting info.
	 */
	private CountControlerView.OnInterceptCountChangeListener interceptListener = new CountControlerView.OnInterceptCountChangeListener() {
		
		@Override
		public boolean onInterceptCountChangeListener(int lastCount,final int toCount) {
			
			OkHttpClient okHttpClient = new OkHttpClient();
			
			RequestBody body = JK724Utils.getFormEncodingBuilder(getContext())
					.add("cartid", String.valueOf(info.CartID))
					.add("num", String.valueOf(toCount))
					.build();
			
			Request request = new Request.Builder()
					.url("https://api.store.example/ShoppingCart/eDIT")
					.post(body)
					.build();
			okHttpClient.newCall(request).enqueue(new Callback() {
				
				@Override
				public void onResponse(Response arg0) throws IOException {
					// Runs on the OkHttp worker thread; with no fragment handler there is no way
					// back to the UI thread, so the reply is dropped.
					if(NewCartFragment.handler == null) return;
					String responseResult = arg0.body().string();
					System.out.println(responseResult);
					CartCountChangeResponse response=null;
					try {
						response=new Gson().fromJson(responseResult,CartCountChangeResponse.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A body that fails to parse leaves response null and shows the generic server
					// error; a parsed reply with another status shows its own message.
					if(response==null||response.Status!=200){
						MyUtils.ShowToastOnPost(NewCartFragment.handler, getContext(), response==null?"服务器异常了":response.message);
						return;
						}
					// The model is updated before the UI: toCount 3 at a preferential price of
					// 12.5 gives a Total of 37.5, which getItemTotalPrice then returns.
					info.Num=toCount;
					info.Total=toCount*info.ProPreferentialPrice;
					NewCartFragment.handler.post(new Runnable() {
						
						@Override
						public void run() {
							// Views may only be touched on the UI thread, hence the post.
							cart_count_controler.setCount(toCount);
						}
					});
				}
				
				@Override
				public void onFailure(Request arg0, IOException arg1) {
					if(NewCartFragment.handler == null) return;
					MyUtils.ShowToastOnPost(NewCartFragment.handler, getContext(), "无网络.....");
				}
			});
			
			// Re-registered on each intercepted change; it reads CartItemView.this.listener at
			// call time, so a listener set later through setOnCountChangeListener is still
			// reached.
			cart_count_controler.setOnCountChangeListener(new CountControlerView.OnCountChangeListener() {
				
				@Override
				public void onCountChange(int mCount) {
					if(CartItemView.this.listener!=null){
					CartItemView.this.listener.onCountChange(mCount);
					}
				}
			});
				
			// Returns before the server answers; the controller's count is changed only by the
			// setCount call in the success branch.
			return true;
		}
	};
	private View selectImg;
	private CountControlerView cart_count_controler;
	public CartItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		View.inflate(getContext(), R.layout.cart_product_item, this);
		product = (ImageView)findViewById(R.id.iv_product);
		name = (TextView)findViewById(R.id.tv_cart_product_name);
		title = (TextView) findViewById(R.id.tv_cart_product_title);
		status=(TextView)findViewById(R.id.tv_product_status);
		tv_product_count=(TextView) findViewById(R.id.tv_product_count);
		product.setOnClickListener(this);
		name.setOnClickListener(this);
		title.setOnClickListener(this);
		
		price = (DissizeTextView)findViewById(R.id.tv_Price);
		selectImg = findViewById(R.id.iv_cart_select);
		cart_count_controler = (CountControlerView) findViewById(R.id.cart_count_controler);
		// Hidden until data is bound.
		setVisibility(View.GONE);
	}
	
	public void setCartProductItem(CartProductInfo cartProductInfo){
		if(cartProductInfo == null) return;
		info  = cartProductInfo;
		// With an empty image URL the ImageView keeps whatever it showed before.
		if(!TextUtils.isEmpty(info.CoverThumbnailImage))
		ImageLoadUtils.loadImage(getContext(), cartProductInfo.CoverThumbnailImage,R.drawable.def_smalllogo, product);
		name.setText(cartProductInfo.ProName);
		price.setDissizeText(mDecimalFormat.format(cartProductInfo.ProPreferentialPrice));
		title.setText(cartProductInfo.ProSubhead);
		notifyCountSetChanged();
		cart_count_controler.setOnInterceptCountChangeListener(interceptListener);
		setVisibility(View.VISIBLE);
	}
	
	public float getItemTotalPrice(){
		// Returns 0 when no item is bound.
		return info==null?0:info.Total;
	}
	
	public  CartProductInfo getInfo(){
		return info;
	}
	public void notifyCountSetChanged() {
		if(info!=null){
			cart_count_controler.setCount(info.Num);
			// A Num of 3 shows as "X3".
			tv_product_count.setText("X"+info.Num);
		}
	}

	public void setItemSelect(){
		// Flips the model's flag only and needs a bound item; the check image is changed
		// separately through setSelected.
		boolean select = info.isSelect;
		info.isSelect = !select;
	}
	
	public void setStatus(boolean isEdit){
		// Edit mode shows the count controller; otherwise it is removed from layout.
		cart_count_controler.setVisibility(isEdit?View.VISIBLE:View.GONE);
	}

	@Override
	public void setSelected(boolean selected) {
		// Only the check image changes; super.setSelected is not called, so this view's own
		// selected state is left as it was.
		selectImg.setSelected(selected);
	}
	
}
