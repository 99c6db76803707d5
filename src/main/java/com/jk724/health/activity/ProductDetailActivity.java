/*
 * Shows one product. initView builds the title bar and body, reads the product id from the intent,
 * and posts it to the product-info endpoint. responseCallback parses the reply on OkHttp's thread
 * and hands it to handler. handler fills in the prices, a looping image pager with dot indicators,
 * a tag label, the HTML description, recommended products two per row and the cart badge. The
 * add-to-cart, favorite and arrival-notice requests follow the same pattern: enqueue on
 * mOkHttpClient, check the reply with responseError, then return to the UI thread through handler
 * or runOnUiThread. The flags isClick, cart and pw are shared between those callbacks and the UI
 * code.
 */
package com.jk724.health.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.adapter.ImagePagerAdapter;
import com.jk724.health.bean.AddCartResponse;
import com.jk724.health.bean.BaseResponse;
import com.jk724.health.bean.CollectionResponse;
import com.jk724.health.bean.ProductAllInfo;
import com.jk724.health.bean.ProductDetailAll;
import com.jk724.health.bean.ProductDetailInfo;
import com.jk724.health.bean.ProductInfo;
import com.jk724.health.constant.ConneCodeConstant;
import com.jk724.health.interf.GetUrlable;
import com.jk724.health.interf.Responsable;
import com.jk724.health.ui.AutoScrollViewPager;
import com.jk724.health.ui.ScrollViewContainer;
import com.jk724.health.ui.TwoProductView;
import com.jk724.health.utils.AnimationUtil;
import com.jk724.health.utils.BadgeViewUtil;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class ProductDetailActivity extends BaseActivity implements OnClickListener {

	/**
	 * Prefix for the struck-through original price; the current price is shown without it.
	 */
	private static final String PROPRICE = "￥";

	private ImageView iv_collect;

	/**
	 * Product id used by every request and by the share link; -1 means the intent carried no int
	 * extra.
	 */
	private int intExtra;

	@Bind(R.id.tv_productinfo_name)
	public TextView mProductName;

	@Bind(R.id.tv_productinfo_title)
	public TextView mProductTitle;

	@Bind(R.id.tv_taxes_info)
	public TextView tv_taxes_info;

	@Bind(R.id.ll_cart_product_detail)
	public LinearLayout ll_cart_product_detail;

	@Bind(R.id.rl_cart_product_detail)
	public RelativeLayout rl_cart_product_detail;

	@Bind(R.id.tv_postage_info)
	public TextView tv_postage_info;
	@Bind(R.id.tv_sendage_info)
	public TextView tv_sendage_info;

	@Bind(R.id.tv_productinfo_nowPrice)
	public TextView mNowPrice;

	@Bind(R.id.tv_productinfo_prePrice)
	public TextView mProPrice;

	@Bind(R.id.auto_scroll_detail_point)
	public LinearLayout mAuto_scroll_point;

	/** 滚动图片 */
	@Bind(R.id.product_auto_scroll_view)
	public AutoScrollViewPager mAutoScrollView;
	/** 当前选中的视图 */
	View mSelectorPointer;

	@Bind(R.id.wv)
	public WebView wv;

	@Bind(R.id.ll_storage_info)
	public LinearLayout ll_storage_info;

	@Bind(R.id.ll_recommend_product_detail)
	public LinearLayout ll_recommend_product_detail;

	@Bind(R.id.svc)
	public ScrollViewContainer svc;

	@Bind(R.id.bt_add_cart)
	public Button bt_add_cart;

	/**
	 * These title tabs are found by hand in initTitle rather than bound, because they live in
	 * base_title; their selection mirrors svc's status.
	 */
	public TextView tv_product_product_detail, tv_detail_product_detail;

	/**
	 * Message codes: PRODUCT_DETAIL_RESULT_OK carries a ProductAllInfo; -1 and 1 mean favorite
	 * added and removed; any other code, such as 123333 from addProductToCart, counts as a cart
	 * success.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ConneCodeConstant.PRODUCT_DETAIL_RESULT_OK:
				// After onDestroy, ButterKnife.unbind has nulled the bound fields, so a reply that
				// arrives late is dropped instead of touching views.
				if (mProductName != null)
					initProduct((ProductAllInfo) msg.obj);
				break;
			case -1:
				iv_collect.setSelected(true);
				MyUtils.ShowToast(ProductDetailActivity.this, "添加收藏成功!");
				break;
			case 1:
				iv_collect.setSelected(false);
				MyUtils.ShowToast(ProductDetailActivity.this, "已取消收藏.");
				break;
			default:
				if (ll_cart_product_detail != null)
					addSuccess();
				break;
			}
		}
	};
	private ProductDetailInfo detailInfo;
	/**
	 * Number of head images; it is the modulus that maps pager positions to dots.
	 */
	private int pointerSize;
	/**
	 * Meaningful only when haveAdded is true: false switches the button to the arrival-notice
	 * flow.
	 */
	private boolean isHaveCount;
	/**
	 * True when the product status allows buying, "1" or "3".
	 */
	private boolean haveAdded;
	/**
	 * Cart item count shown on the badge; incremented on each successful add.
	 */
	private int cart;
	private String hPic;
	private ImageView imageView;
	/**
	 * Half the screen height, used as the start y of the add-to-cart animation.
	 */
	private int windowHeigh;
	private PopupWindow pw;

	/**
	 * 50dp converted to pixels; used as the size of the flying thumbnail.
	 */
	private int dip2px;

	@Override
	protected void initView() {
		initValues();
		initTitle();
		initBody();
	}

	private void initValues() {
		windowHeigh = MyUtils.getWindowHeigh(this) / 2;
		dip2px = (int) MyUtils.dip2px(this, 50);
	}

	protected void initProduct(ProductAllInfo productAll) {
		try {
			// A null or empty info list throws here; it is caught and sent to showByError, which
			// finishes the activity.
			detailInfo = productAll.info.get(0);
		} catch (Exception e) {
			detailInfo = null;
		}
		if (detailInfo == null) {
			showByError();
		} else {
			mProductName.setText(detailInfo.ProName);
			mProductTitle.setText(detailInfo.ProSubhead);
			mProPrice.setText(PROPRICE + detailInfo.ProOriginalPrice);
			mNowPrice.setText(detailInfo.ProPreferentialPrice);
			tv_postage_info.setText(detailInfo.PostageNote);
			tv_sendage_info.setText(detailInfo.DeliveryNote);
			tv_taxes_info.setText(detailInfo.RateRemark);
			// HeadPic is viewed through a raw cast as a GetUrlable list; only getUrl is used from
			// its items.
			List<GetUrlable> hPics = (List) productAll.HeadPic;
			// The first head image becomes the share picture and the add-to-cart thumbnail. With
			// no images, imageView stays null and addSuccess skips the animation.
			if (hPics != null && hPics.size() > 0) {
				hPic = hPics.get(0).getUrl();
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dip2px, dip2px);
				imageView = new ImageView(this);
				imageView.setLayoutParams(layoutParams);
				ImageLoadUtils.loadImage(this, hPic, R.drawable.def_smalllogo, imageView);
			}
			SettingAutoScrollView(hPics);
			initCollect(detailInfo.IsFavorites);
			creatStorge();
			wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			String data = detailInfo.MobileInfo;
			// The description fragment is wrapped by getHtmlData; a null base URL means relative
			// links in it have no base.
			wv.loadDataWithBaseURL(null, getHtmlData(data), "text/html; charset=utf-8", "utf-8", null);
			// initBody hid the body, so the empty layout is not visible until the data is filled
			// in.
			base_container.setVisibility(View.VISIBLE);
			iv_collect.setSelected(detailInfo.IsFavorites == 1);
			createRecommendProduct(productAll.recommendPro);
			String productStatus = detailInfo.ProductStatus;
			// Status "1" or "3" leaves the button usable. An AvailableNum of zero or less marks
			// the product out of stock. Any other status marks it as removed from sale.
			if ("1".equals(productStatus) || "3".equals(productStatus)) {
				haveAdded = true;
				if (detailInfo.AvailableNum <= 0) {
					isHaveCount = false;
				} else {
					isHaveCount = true;
				}
			} else {
				haveAdded = false;
			}
			initAddButton();
			// The badge count is the first CartInfo entry's CartCount, for example "3" gives 3. A
			// missing list or an empty string gives 0.
			int num = 0;
			if (!MyUtils.isListEmpty(productAll.CartInfo)) {
				String count = productAll.CartInfo.get(0).CartCount;
				if (!TextUtils.isEmpty(count)) {
					num = Integer.parseInt(count);
				}
			}
			cart = num;
			BadgeViewUtil.setRedPoint(cart, ll_cart_product_detail, this);
		}
	}

	/**
	 * There are three states. In stock keeps the layout's default button. Out of stock turns it
	 * grey with the arrival-notice label but leaves it enabled, so addToCart opens the notice
	 * dialog. Removed from sale turns it grey and disables it.
	 */
	private void initAddButton() {
		if (haveAdded) {
			if (!isHaveCount) {
				bt_add_cart.setText("到货通知");
				bt_add_cart.setBackgroundColor(0xffc7c7c7);
			}
		} else {
			bt_add_cart.setText("商品已下架");
			bt_add_cart.setBackgroundColor(0xffc7c7c7);
			bt_add_cart.setEnabled(false);
		}
	}

	/**
	 * Each row holds two products, so rows = ceil(n/2). For n = 5 the rows are (0,1), (2,3) and
	 * (4,null); the last row gets a null second slot.
	 */
	private void createRecommendProduct(List<ProductInfo> recommendPro) {
		if (!MyUtils.isListEmpty(recommendPro)) {
			int index = recommendPro.size();
			int count;
			if (index % 2 == 0) {
				count = index / 2;
			} else {
				count = index / 2 + 1;
			}
			for (int i = 0; i < count; i++) {
				TwoProductView rp = new TwoProductView(this);
				int productIndex = i * 2 + 1;
				ProductInfo pro1 = recommendPro.get(productIndex - 1);
				ProductInfo pro2 = productIndex >= index ? null : recommendPro.get(productIndex);
				rp.setProduct(pro1, pro2);
				ll_recommend_product_detail.addView(rp);
			}
		}
	}

	private void creatStorge() {
		TextView tv = new TextView(this);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, MyUtils.sp2px(this, 3));
		tv.setText(detailInfo.ProTag);
		String colorStr = detailInfo.ProTagColor;
		if (TextUtils.isEmpty(colorStr)) {
			colorStr = "0000ff";
		}
		// ProTagColor is parsed as a 24-bit RGB hex string and full alpha is added, so "ff0000"
		// becomes 0xffff0000. An empty value falls back to "0000ff", which is blue.
		tv.setBackgroundColor(0xff000000 + Integer.parseInt(colorStr, 16));
		int dp = (int) MyUtils.dip2px(this, 5);
		tv.setPadding(dp, dp / 2, dp, dp / 2);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll_storage_info.addView(tv, params);
	}

	private void initCollect(int i) {
		iv_collect.setSelected(i != 0);
	}

	/**
	 * With no images the pager is hidden and no dots are made. Otherwise it loops endlessly,
	 * advances every 2000 ms, and starts at pointerSize*10 so the user can also swipe backward.
	 * For 3 images it starts at item 30, which is dot 0.
	 */
	private void SettingAutoScrollView(List<GetUrlable> urls) {
		if (urls == null || urls.size() == 0) {
			mAutoScrollView.setVisibility(View.GONE);
		} else {
			pointerSize = urls.size();
			ImagePagerAdapter adapter = new ImagePagerAdapter(this, urls).setInfiniteLoop(true).setCanClick(false);
			mAutoScrollView.setAdapter(adapter);
			mAutoScrollView.setOnPageChangeListener(new MyOnPageChangeListener());
			mAutoScrollView.setInterval(2000);
			mAutoScrollView.startAutoScroll();
			// Dots must exist before setCurrentItem, because onPageSelected reads them from
			// mAuto_scroll_point.
			createPointer();
			mAutoScrollView.setCurrentItem(pointerSize * 10);
		}
	}

	private void createPointer() {
		// 6dp is used both as the dot size and as the left gap between dots.
		int dp2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp2, dp2);
		params.setMargins(dp2, 0, 0, 0);
		for (int i = 0; i < pointerSize; i++) {
			View pointer = new View(this);
			pointer.setBackgroundResource(R.drawable.pointer_shape_product);
			mAuto_scroll_point.addView(pointer, params);
		}
	}

	private void initBody() {
		loadLayout(R.layout.activity_product_detail);
		// Bound fields stay null until this call, so it must follow loadLayout and precede any use
		// of them.
		ButterKnife.bind(this, base_container);
		base_container.setVisibility(View.INVISIBLE);
		setSlider(mProPrice);
		// The id may arrive as an int extra or as a decimal string extra. If neither is present,
		// the activity shows the error and closes.
		intExtra = getIntent().getIntExtra("Productid", -1);
		if (intExtra == -1) {
			String Productid = getIntent().getStringExtra("Productid");
			if (TextUtils.isEmpty(Productid)) {
				showByError();
				return;
			} else {
				intExtra = Integer.parseInt(Productid);
			}
		}
		System.out.println(intExtra);
		loadFormUrl(intExtra);
		tv_product_product_detail.setSelected(true);
		svc.setOnstatusChangeListener(new ScrollViewContainer.OnStatusChangeListener() {

			@Override
			public void onStatusChange(int status) {
				// Status 0 is the first section (product info); any other value selects the detail
				// tab.
				boolean b = status == 0 ? true : false;
				tv_product_product_detail.setSelected(b);
				tv_detail_product_detail.setSelected(!b);
			}
		});
	}

	private void showByError() {
		MyUtils.ShowToast(this, "商品信息有误!");
		finish();
	}

	private void loadFormUrl(int intExtra) {
		// userid and session come from stored config; the reply is handled by responseCallback.
		RequestBody build = new FormEncodingBuilder().add("Productid", String.valueOf(intExtra)).add("userid", String.valueOf(MyUtils.getConfigInt(this, "userid"))).add("session", MyUtils.getConfigString(this, "session")).build();
		Request request = new Request.Builder().url("http://api.shop.example/Product/Info").post(build).build();
		mOkHttpClient.newCall(request).enqueue(responseCallback);
	}

	private void initTitle() {
		View.inflate(this, R.layout.activity_product_detail_title, base_title);
		iv_collect = (ImageView) base_title.findViewById(R.id.iv_collect_product_detail);
		tv_product_product_detail = (TextView) base_title.findViewById(R.id.tv_product_product_detail);
		tv_detail_product_detail = (TextView) base_title.findViewById(R.id.tv_detail_product_detail);
		tv_product_product_detail.setOnClickListener(titleClick);
		tv_detail_product_detail.setOnClickListener(titleClick);
		base_title.findViewById(R.id.iv_share_product_detail).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (detailInfo != null) {
					// Sharing is skipped until product data has loaded; hPic is null when the
					// product has no head images.
					JK724Utils.share(detailInfo.ProName, detailInfo.ProSubhead, "http://m.shop.example/#/product-detail/" + intExtra, "image", hPic, ProductDetailActivity.this);
				}
			}
		});
	}

	/**
	 * The product tab scrolls svc to its first section; any other view registered here, the detail
	 * tab, scrolls to the second.
	 */
	private OnClickListener titleClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_product_product_detail:
				svc.pullToFirstTop();
				break;

			default:
				svc.pullToSecondTop();
				break;
			}
		}
	};

	public void setSlider(TextView tv) {
		TextPaint tp = tv.getPaint();
		tp.setAntiAlias(true);
		// Anti-aliasing plus strike-through, used to show the original price as crossed out.
		tp.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	@Override
	public void onPause() {
		// Auto-scroll is stopped while the activity is hidden and restarted in onResume.
		mAutoScrollView.stopAutoScroll();
		super.onPause();
	}

	@Override
	public void onResume() {
		mAutoScrollView.startAutoScroll();
		super.onResume();
	}

	private String getHtmlData(String bodyHTML) {
		// The viewport allows zoom up to 2x, and images are capped at 100% width so wide
		// description images fit the screen.
		String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0," + "minimum-scale=1.0, maximum-scale=2.0, user-scalable=yes\"> " + "<style>img{vertical-align:middle; max-width: 100%; width:auto; height:auto;}" + "p{margin:0;}</style></head>";
		return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
	}

	public void collect(View v) {
		boolean isCol = v.isSelected();
		// The icon's selected state means currently favorited, so a click sends opera 0 to remove
		// it or 1 to add it.
		addToFavorit(isCol ? 0 : 1);
	}

	private void addToFavorit(int i) {
		RequestBody build = new FormEncodingBuilder().add("Productid", String.valueOf(intExtra)).add("userid", String.valueOf(MyUtils.getConfigInt(this, "userid"))).add("session", MyUtils.getConfigString(this, "session")).add("opera", String.valueOf(i)).build();
		Request request = new Request.Builder().url("https://api.shop.example/Product/Favorites").post(build).build();
		mOkHttpClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onResponse(Response response) throws IOException {
				String json = response.body().string();
				CollectionResponse resp = new Gson().fromJson(json, CollectionResponse.class);
				if (!responseError(resp)) {
					// The server's echoed opera 0 (removed) becomes message 1; anything else
					// becomes -1 (added).
					int code = -1;
					if (resp.data.opera == 0)
						code = 1;
					handler.sendEmptyMessage(code);
				}
			}

			@Override
			public void onFailure(Request arg0, IOException arg1) {
				MyUtils.ShowToastOnPost(handler, ProductDetailActivity.this, "网络出现问题了....");
			}
		});
	}

	private AlertDialog dialog;
	private View.OnClickListener dialogClick;

	// 去掉该商品购买按钮的去掉可点击状态
	private boolean isClick = false;

	@OnClick(R.id.bt_add_cart)
	public void addToCart(View view) {
		// isClick blocks new clicks while an add-to-cart request is in flight; it is reset on
		// failure or in addSuccess.
		if (!isClick) {
			if (isHaveCount) {
				addProductToCart(1);
			} else {
				showArrivalNotice();
			}
		}
	}

	/**
	 * Runs on the UI thread after a successful reservation: it confirms by toast and closes the
	 * notice dialog.
	 */
	private Runnable run = new Runnable() {

		@Override
		public void run() {
			MyUtils.ShowToast(ProductDetailActivity.this, "商品到货后，会以短信的方式通知到您!");
			dialog.dismiss();
		}
	};

	private void showArrivalNotice() {
		// The dialog is built once and reused on later clicks.
		if (dialog != null) {
			dialog.show();
		} else {
			creatNotic();
		}
	}

	/**
	 * The OK button submits the entered phone number; any other registered button just dismisses
	 * the dialog. Window sizing (80% of screen width, transparent background) is applied after
	 * show().
	 */
	private void creatNotic() {
		View noticeView = View.inflate(this, R.layout.login_dialog, null);
		dialog = new AlertDialog.Builder(this).create();
		final View bt_dialog_ok = noticeView.findViewById(R.id.bt_dialog_ok);
		final View bt_dialog_cancel = noticeView.findViewById(R.id.bt_dialog_cancel);
		final EditText et_dialog_mov = (EditText) noticeView.findViewById(R.id.et_dialog_mov);
		dialogClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.bt_dialog_ok:
					String sMov = et_dialog_mov.getText().toString();
					getToNotic(sMov);
					break;

				default:
					dialog.dismiss();
					break;
				}
			}
		};
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is requested when the dialog shows, so the phone field can be typed
				// into at once.
				imm.showSoftInput(et_dialog_mov, InputMethodManager.SHOW_IMPLICIT);
			}
		});
		bt_dialog_ok.setOnClickListener(dialogClick);
		bt_dialog_cancel.setOnClickListener(dialogClick);
		dialog.setView(noticeView, 0, 0, 0, 0);
		dialog.show();
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		lp.width = (int) (MyUtils.getWindowWidth(this) * 0.8);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);
		dialog.setCanceledOnTouchOutside(true);
	}

	public void getToNotic(String str) {
		// An empty number or one rejected by isMobileNO only triggers a toast; no request is sent.
		if (!TextUtils.isEmpty(str) && MyUtils.isMobileNO(str)) {
			Request build = new Request.Builder().url("https://api.shop.example/Product/Reserve").post(JK724Utils.getFormEncodingBuilder(this).add("mov", str).add("productid", String.valueOf(intExtra)).build()).build();
			mOkHttpClient.newCall(build).enqueue(new Callback() {

				@Override
				public void onResponse(Response response) throws IOException {
					String json = response.body().string();
					Log.i(TAG, json);
					BaseResponse re = null;
					try {
						re = new Gson().fromJson(json, BaseResponse.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Only Status 200 counts as success. Otherwise the server message is shown, or
					// a generic one if parsing failed.
					if (re == null || re.Status != 200) {
						MyUtils.ShowToastOnPost(handler, ProductDetailActivity.this, re == null ? "出现了错误" : re.message);
					} else {
						runOnUiThread(run);
					}
				}

				@Override
				public void onFailure(Request arg0, IOException arg1) {
					MyUtils.ShowToastOnPost(handler, ProductDetailActivity.this, "无网络");
				}
			});
		} else {
			MyUtils.ShowToast(this, "请输入正确的手机号");
		}
	}

	private void addProductToCart(int i) {
		RequestBody build = new FormEncodingBuilder().add("Productid", String.valueOf(intExtra)).add("userid", String.valueOf(MyUtils.getConfigInt(this, "userid"))).add("session", MyUtils.getConfigString(this, "session")).add("num", String.valueOf(i)).build();
		// Set before enqueueing so repeat taps are ignored until the callback resets it.
		isClick = true;
		Request request = new Request.Builder().url("https://api.shop.example/ShoppingCart/Add").post(build).build();
		mOkHttpClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onResponse(Response response) throws IOException {
				String json = response.body().string();
				System.out.println(json);
				AddCartResponse resp = new Gson().fromJson(json, AddCartResponse.class);
				if (responseError(resp)) {
					isClick = false;
				} else {
					// The count is incremented on the callback thread; code 123333 reaches
					// handler's default branch, which calls addSuccess to refresh the badge.
					cart++;
					handler.sendEmptyMessage(123333);
				}
			}

			@Override
			public void onFailure(Request arg0, IOException arg1) {
				MyUtils.ShowToastOnPost(handler, ProductDetailActivity.this, "网络出现问题了....");
				isClick = false;
			}
		});
	}

	@OnClick(R.id.iv_feedback)
	public void toMechat(View v) {
		JK724Utils.startToService(this, new JSONObject());
	}

	@OnClick(R.id.ll_home_product_detail)
	public void toHomePager(View v) {
		MyUtils.startActivity(this, MainActivity.class);
	}

	@OnClick(R.id.ll_cart_product_detail)
	public void toCartPager(View v) {
		gotoCart();
	}

	/**
	 * Animates the product thumbnail from (0, half screen height) at 50dp square; animatorRun runs
	 * when the animation ends. The badge is refreshed whether or not there was an image to
	 * animate.
	 */
	public void addSuccess() {
		if (imageView != null) {
			FrameLayout animLayout = AnimationUtil.createAnimLayout(this);
			AnimationUtil.setAnim(animLayout, imageView.getDrawable(), new int[] { 0, windowHeigh }, dip2px, dip2px, handler, animatorRun);
		}
		isClick = false;
		BadgeViewUtil.setRedPoint(cart, ll_cart_product_detail, this);
	}

	private Runnable animatorRun = new Runnable() {

		@Override
		public void run() {
			// A pending dismiss from an earlier add is removed, so the popup's 3-second timer
			// restarts.
			handler.removeCallbacks(runnable);
			initPopWindow();
			try {
				// The popup is anchored to the bottom of the window, offset by a quarter of the
				// cart bar's width. If showing fails, no dismiss is scheduled.
				pw.showAtLocation(rl_cart_product_detail, Gravity.BOTTOM, rl_cart_product_detail.getWidth() / 4, rl_cart_product_detail.getHeight());
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			handler.postDelayed(runnable, 3000);
		}
	};

	private void initPopWindow() {
		// The popup is created once; its goto-cart button uses this activity's onClick.
		if (pw == null) {
			View add_popwindows = View.inflate(this, R.layout.add_product_success, null);
			add_popwindows.findViewById(R.id.bt_goto_cart_pop).setOnClickListener(this);
			pw = new PopupWindow(add_popwindows, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
	}

	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			pw.dismiss();
		}

	};

	private void gotoCart() {
		Intent intent = new Intent(this, MainActivity.class);
		// MainActivity is opened on its cart page and this screen is closed.
		intent.putExtra("showPage", "cart");
		startActivity(intent);
		finish();
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Pager positions are virtual because the adapter loops, so modulo maps them to a dot.
			// For example, position 31 with 3 images gives dot 1, and the previous dot is reset.
			int newPosiotion = position % pointerSize;
			if (mSelectorPointer != null) {
				mSelectorPointer.setBackgroundResource(R.drawable.pointer_shape_product);
			}
			View currentPointer = mAuto_scroll_point.getChildAt(newPosiotion);
			currentPointer.setBackgroundResource(R.drawable.pointer_selector_shape);
			mSelectorPointer = currentPointer;
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}

	@Override
	protected void onDestroy() {
		// Pending popup and animation callbacks and any undelivered product message are removed so
		// they cannot run after destruction.
		handler.removeCallbacks(runnable);
		handler.removeCallbacks(animatorRun);
		handler.removeMessages(ConneCodeConstant.PRODUCT_DETAIL_RESULT_OK);
		// Posts a BaseResponse with code -1 to EventBus subscribers before the views are unbound.
		EventBus.getDefault().post(new BaseResponse(-1));
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	/**
	 * 判断返回是否错误
	 * 
	 * @param responsable
	 * @return true 返回错误 false 正常返回
	 */
	private boolean responseError(final Responsable responsable) {
		boolean b;
		// A null reply or any status other than 200 is an error. Status 300 opens the login
		// dialog; any other status shows the server's message. The message is posted to the UI
		// thread because callers run on OkHttp threads.
		if (responsable == null || responsable.getStatus() != 200) {
			Runnable runnable;
			if (responsable != null && responsable.getStatus() == 300) {
				runnable = new Runnable() {

					@Override
					public void run() {
						JK724Utils.showLoginDialog(ProductDetailActivity.this);
					}
				};
			} else {
				runnable = new Runnable() {

					@Override
					public void run() {
						MyUtils.ShowToast(ProductDetailActivity.this, responsable == null ? "出现了错误" : responsable.getMessage());
					}
				};
			}
			runOnUiThread(runnable);
			b = true;
		} else {
			b = false;
		}
		return b;
	}

	/**
	 * Registered only on the popup's goto-cart button.
	 */
	@Override
	public void onClick(View v) {
		gotoCart();
	}

	public int[] getCartViewLocation() {
		int[] cartLoc = new int[2];
		ll_cart_product_detail.getLocationOnScreen(cartLoc);
		// Returns the cart layout's centre in screen pixels. For example, a left edge of 100 and a
		// width of 80 give x = 140.
		cartLoc[0] += ll_cart_product_detail.getWidth() / 2;
		cartLoc[1] += ll_cart_product_detail.getHeight() / 2;
		Log.i(TAG, cartLoc[0] + "====" + cartLoc[1]);
		return cartLoc;
	}

	private Callback responseCallback = new Callback() {

		@Override
		public void onFailure(Request request, IOException exception) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					MyUtils.ShowToast(ProductDetailActivity.this, "无网络连接.....");
				}
			});
		}

		@Override
		public void onResponse(Response response) throws IOException {
			// Gson parse errors are caught, leaving re null, which is then handled as a failed
			// load.
			String json = response.body().string();
			Log.i(TAG, json);
			ProductDetailAll re = null;
			try {
				re = new Gson().fromJson(json, ProductDetailAll.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A missing payload or info list closes the screen through showByError, posted to the
			// main thread; a valid reply sends re.data to handler.
			if (re == null || re.Status != 200 || re.data == null || re.data.info == null) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						showByError();
					}
				});
			} else {
				handler.obtainMessage(ConneCodeConstant.PRODUCT_DETAIL_RESULT_OK, re.data).sendToTarget();
			}
		}
	};

}
