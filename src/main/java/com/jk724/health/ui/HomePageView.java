/*
 * Builds the home screen: a pull-to-refresh product list whose header holds an auto-scrolling
 * image pager with indicator dots, function buttons, special products, banners and brands. The
 * constructor finds the views in initBody order and requests the first product page at once, so
 * the context must be an Activity; setHomeInfo later fills the header sections. Product pages load
 * through OkHttp on a worker thread, and the callback parses the JSON with Gson and passes results
 * to the main-thread handler as message codes. Failures post loadFailRun, which undoes the
 * pageCount increment, so pageCount and the loading dialog are shared by the request and response
 * paths.
 */
package com.jk724.health.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jk724.health.R;
import com.jk724.health.activity.CommonCDVActivity;
import com.jk724.health.adapter.HomePageProductAdapter;
import com.jk724.health.adapter.ImagePagerAdapter;
import com.jk724.health.bean.BaseResponse;
import com.jk724.health.bean.BrandInfo;
import com.jk724.health.bean.CategoryProductAll;
import com.jk724.health.bean.HomeInfo;
import com.jk724.health.bean.ProductInfo;
import com.jk724.health.constant.ConneCodeConstant;
import com.jk724.health.interf.GetUrlable;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageView extends FrameLayout implements View.OnClickListener{
	private AutoScrollViewPager mAutoScrollViewPager;
	private BrandLinerLayout mBrandLinerLayout;
	private OkHttpClient mOkHttpClient;
	private HomePageProductAdapter mProductAdapter;
	private LinearLayout mAuto_scroll_point;
	private View mSelectorPointer;
	private int pointerSize;
	private PullToRefreshListView mLv_productList;
	private int pageCount = 0;
	private View header;
	private HomeActivityView ll_home_activity;
	private SpecialProductLayout spl_home_pager;
	private View backTop;
	private Dialog showLoadingDialog;
	private HomeInfo info;
	private FunctionButtons fb_home_view;

	/**
	 * Created without a Looper argument, so it binds to the thread that builds the view; every UI
	 * change from the network callback goes through it.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case ConneCodeConstant.RESULT_FAIL:
				MyUtils.ShowToast(getContext(), "服务器出问题啦~~~请稍候重试");
				break;
			case ConneCodeConstant.BRAND_RESULT_OK:
				// Unchecked cast: whoever sends this code must put a List<BrandInfo> in obj.
				showBrand((List<BrandInfo>) msg.obj);

				break;
			// Sent when a page comes back empty; pageCount stays advanced, and the pull indicator
			// is closed the same way as on success.
			case ConneCodeConstant.PRODUCTLIST_RESULT_END:
				// The dialog is always created or shown in getProductDate before a request, so it
				// is non-null here.
				showLoadingDialog.dismiss();
				MyUtils.ShowToast(getContext(), "没有更多商品啦");
				mLv_productList.onRefreshComplete();
				break;
			case ConneCodeConstant.PRODUCTLIST_RESULT_OK:
				showLoadingDialog.dismiss();
				List<ProductInfo> list = (List<ProductInfo>) msg.obj;
				// pageCount is incremented before each request, so 1 means the first page. The
				// adapter is created for the first page that has data, and later pages are
				// appended through update.
				if (pageCount == 1 || mProductAdapter == null) {
					mProductAdapter = new HomePageProductAdapter(list, getContext());
					mLv_productList.setAdapter(mProductAdapter);
				} else {
					mProductAdapter.update(list);
				}
				mLv_productList.onRefreshComplete();
				break;
			}
		};

	};
	/**
	 * Runs on an OkHttp worker thread, so it touches no views directly and only posts or sends to
	 * handler.
	 */
	private Callback mProductList = new Callback() {

		@Override
		public void onResponse(Response response) throws IOException {
			// The body can be read only once, so the string is kept and reused for printing and
			// parsing.
			String json = response.body().string();
			System.out.println(json);
			CategoryProductAll productAll = null;
			// A Gson failure is logged and leaves productAll null, which sends control into the
			// failure branch below.
			try {
				Gson gson = new Gson();
				productAll = gson.fromJson(json, CategoryProductAll.class);
			} catch (Exception e) {
				Log.e("HomePageView", e.toString());
				e.printStackTrace();
			}
			// Null parse result, a Status other than 200, or missing data all count as failure.
			// The toast shows the server's message when one was parsed, otherwise a generic text.
			// loadFailRun then restores pageCount.
			if (productAll == null || productAll.Status != 200 || productAll.data == null) {
				MyUtils.ShowToastOnPost(handler, getContext(), productAll == null ? "发生错误了" : productAll.message);
				handler.post(loadFailRun);
				return;
			}
			List<ProductInfo> list = productAll.data.List;
			int what;
			// A null or empty list means no more products and maps to PRODUCTLIST_RESULT_END; any
			// items map to PRODUCTLIST_RESULT_OK.
			if (list == null || list.size() == 0) {
				what = ConneCodeConstant.PRODUCTLIST_RESULT_END;
			} else {
				what = ConneCodeConstant.PRODUCTLIST_RESULT_OK;
			}
			// The list travels as obj and is handled on the main thread in handleMessage.
			Message obtain = handler.obtainMessage(what, list);
			obtain.sendToTarget();
		}

		@Override
		public void onFailure(Request request, IOException e) {
			DoinConnFail();
		}
	};

	public HomePageView(Context context) {
		this(context, null);
	}

	public HomePageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * The client has to exist before initBody, because initSpecialSaleProduct already sends the
	 * first request.
	 */
	private void initView() {
		inflate(getContext(), R.layout.fragment_specialsale, this);
		mOkHttpClient = new OkHttpClient();
		initBody();
	}

	/**
	 * 初始化轮播图
	 * 
	 */
	private void SettingAutoScrollView(List<GetUrlable> list) {
		// pointerSize is the real image count; onPageSelected reduces the pager's virtual index
		// modulo this value.
		pointerSize = list.size();
		mAutoScrollViewPager.setAdapter(new ImagePagerAdapter(getContext(), list).setInfiniteLoop(true));
		mAutoScrollViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mAutoScrollViewPager.setInterval(2000);
		mAutoScrollViewPager.startAutoScroll();
		// Dots are created before setCurrentItem, because moving to a new item fires
		// onPageSelected, which reads the dot at that position.
		createPointer();
		// Starting at a multiple of the count still shows the first image: with 3 images the item
		// is 30, and 30 % 3 = 0.
		mAutoScrollViewPager.setCurrentItem(pointerSize * 10);
		// With one image the interval becomes Integer.MAX_VALUE, so auto-scroll in effect never
		// advances.
		if (list.size() == 1) {
			mAutoScrollViewPager.setInterval(Integer.MAX_VALUE);
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int index) {
			// Maps the virtual page to a dot, e.g. index 31 with 3 images gives dot 1.
			int position = index % pointerSize;
			// Null on the first selection; after that the previous dot goes back to the plain
			// shape before the new one is highlighted.
			if (mSelectorPointer != null) {
				mSelectorPointer.setBackgroundResource(R.drawable.pointer_shape_product);
			}
			View childAt = mAuto_scroll_point.getChildAt(position);
			childAt.setBackgroundResource(R.drawable.pointer_selector_shape);
			mSelectorPointer = childAt;

		}
	}

	private void createPointer() {
		// Each dot is a 6dp square with a 6dp left margin; one params object is shared by all
		// dots.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
				getContext().getResources().getDisplayMetrics());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.setMargins(size, 0, 0, 0);
		for (int i = 0; i < pointerSize; i++) {
			View view = new View(getContext());

			view.setBackgroundResource(R.drawable.pointer_shape_product);
			mAuto_scroll_point.addView(view, params);
			// A single image shows no dot row.
			if (pointerSize == 1) {
				mAuto_scroll_point.setVisibility(View.GONE);
			}
		}
	}

	protected void showBrand(List<BrandInfo> list) {
		mBrandLinerLayout.setResource(list);
	}

	/**
	 * initHeader must run first: it sets mLv_productList and header, which the later steps use.
	 */
	private void initBody() {
		initHeader();
		initSpecialSaleProduct();
		initAutoScrollView();
		initFunction();
		initBrand();
	}

	private void initFunction() {
		fb_home_view = (FunctionButtons) findViewById(R.id.fb_home_view);

	}

	/**
	 * Returns this view so the caller can place it; the views filled by dataShow were found during
	 * construction.
	 */
	public View setHomeInfo(HomeInfo info) {
		this.info = info;
		dataShow();
		return this;
	}

	private void dataShow() {
		// Raw cast: each WebAd element must implement GetUrlable for ImagePagerAdapter.
		SettingAutoScrollView((List) info.WebAd);
		List<BrandInfo> functionList = info.AdvertActivity;
		fb_home_view.setData(functionList);
		spl_home_pager.setProductInfos(info.Product);
		ll_home_activity.setResource(info.AdvertBanner);
		mBrandLinerLayout.setResource(info.AdvertBrand);

	}

	/**
	 * 初始化底部商品列表
	 */
	private void initSpecialSaleProduct() {
		// Only pulling from the bottom is enabled, and it loads the next page rather than
		// refreshing.
		mLv_productList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		ILoadingLayout loadingLayoutProxy = mLv_productList.getLoadingLayoutProxy(false, true);
		loadingLayoutProxy.setPullLabel("上拉加载更多");
		loadingLayoutProxy.setRefreshingLabel("加载中....");
		loadingLayoutProxy.setReleaseLabel("释放刷新");
		getProductDate();
		mLv_productList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getProductDate();

			}
		});
	}

	/**
	 * The loading dialog is created on the first call and shown again on later ones; creating it
	 * casts the context to Activity.
	 */
	private void getProductDate() {
		if (showLoadingDialog == null) {
			showLoadingDialog = JK724Utils.showLoadingDialog((Activity) getContext());
		} else {
			showLoadingDialog.show();
		}
		// Incremented before the URL is built, so the first call asks for Page=1 with six items
		// per page.
		pageCount++;
		Request request = new Request.Builder().url("http://api.shop.example/Product/List?sortType=0&sortOrder=1&size=6&Page="
				+ pageCount).build();
		Call call = mOkHttpClient.newCall(request);
		call.enqueue(mProductList);
	}

	/**
	 * 初始化listView 的header
	 */
	private void initHeader() {
		mLv_productList = (PullToRefreshListView) findViewById(R.id.lv_specialsale);
		// Inflated without a parent, so AbsListView.LayoutParams are set by hand, as a ListView
		// header needs.
		header = View.inflate(getContext(), R.layout.fragment_specialsale_header, null);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		header.setLayoutParams(lp);
		mLv_productList.getRefreshableView().addHeaderView(header);
		// A BitmapDrawable with no bitmap draws nothing, so list rows show no pressed highlight.
		mLv_productList.getRefreshableView().setSelector(new BitmapDrawable());
		backTop = findViewById(R.id.iv_back_to_top);
		backTop.setAlpha(0.7f);
		backTop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				EventBus.getDefault().post(new BaseResponse(1));
				
				((ListView) mLv_productList.getRefreshableView()).smoothScrollToPosition(0);
				// After 200 ms, run jumps straight to row 0, so the list ends at the top even if
				// the smooth scroll has not reached it.
				handler.postDelayed(run, 200);
				
			}
		});
	}
	
	private Runnable run = new Runnable() {

		@Override
		public void run() {
			((ListView) mLv_productList.getRefreshableView()).setSelection(0);
		}
	};

	/**
	 * Runs on the main thread after a page request fails, so the same page is requested again.
	 */
	private Runnable loadFailRun = new Runnable() {

		@Override
		public void run() {
			pageCount--;
			showLoadingDialog.dismiss();
			mLv_productList.onRefreshComplete();
		}
	};

	private void initBrand() {
		// These views live inside the list header, so they are looked up in header, not in this
		// layout.
		mBrandLinerLayout = (BrandLinerLayout) header.findViewById(R.id.BrandLinerLayout);
		ll_home_activity = (HomeActivityView) header.findViewById(R.id.ll_home_activity);
		spl_home_pager = (SpecialProductLayout) header.findViewById(R.id.spl_home_pager);
	}

	/**
	 * 初始化自动轮播图
	 */
	private void initAutoScrollView() {
		mAutoScrollViewPager = (AutoScrollViewPager) header.findViewById(R.id.auto_scroll_view);
		mAuto_scroll_point = (LinearLayout) header.findViewById(R.id.auto_scroll_point);
	}

	/**
	 * Called on the OkHttp thread; the toast and the pageCount rollback are posted to the main
	 * thread in that order.
	 */
	private void DoinConnFail() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				MyUtils.ShowToast(getContext(), "无网络吖.....");

			}
		});
		handler.post(loadFailRun);
	}

	@Override
	public void onClick(View v) {
		// Opens CommonCDVActivity with a JSON extra whose url key is "search".
		JSONObject obj = new JSONObject();
		try {
			obj.put("url", "search");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MyUtils.startActivity(getContext(), CommonCDVActivity.class, obj);
	}
}
