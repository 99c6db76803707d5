/*
 * Builds a shop screen with a product list that loads more on pull-up, topped by a header holding
 * an advert carousel, a country strip and brand cards. initBody builds the header before the list
 * setup, because the list and header views that initHeader finds are used by initList and
 * initHeaderView. Two OkHttp requests run off the main thread: one fetches the header content
 * once, the other fetches product pages of six. pageCount is shared between the page request and
 * the rollback on failure. Both callbacks pass results to the main thread through the handler,
 * which fills the header sections, creates or extends the adapter, or ends the refresh.
 */
package com.jk724.health.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jk724.health.R;
import com.jk724.health.adapter.HomePageProductAdapter;
import com.jk724.health.adapter.ImagePagerAdapter;
import com.jk724.health.bean.BrandInfo;
import com.jk724.health.bean.CategoryProductAll;
import com.jk724.health.bean.GlobalShopInfo;
import com.jk724.health.bean.GlobalShopResponse;
import com.jk724.health.bean.ProductInfo;
import com.jk724.health.constant.ConneCodeConstant;
import com.jk724.health.interf.GetUrlable;
import com.jk724.health.ui.AutoScrollViewPager;
import com.jk724.health.ui.BrandGlobalView;
import com.jk724.health.ui.GlobalCountryView;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全球购商店Activity
 */
public class GlobalShopActivity extends BaseActivity implements View.OnClickListener{
	private AutoScrollViewPager mAutoScrollViewPager;//自动轮播的担当者
	private LinearLayout mAuto_scroll_point;//轮播的指针
	private PullToRefreshListView mLv_productList;
	private HomePageProductAdapter mProductAdapter;
	
	/**
	 * Number of adverts. onPageSelected takes the page position modulo this value, so it must be
	 * set before the pager's listener fires.
	 */
	private int pointerSize;//指针的个数
	private View mSelectorPointer;//当前选中的指针
	
	View header;//List的头.
	
	/**
	 * Last product page requested. It is read and changed only on the main thread: directly in
	 * getProductDate and through the handler in postRefreshComplete.
	 */
	private int pageCount = 0;
	
	private View fl_auto_scroll_golbal;//轮播视图的容器
	private GlobalCountryView gcv_global;
	@Override
	protected void initView() {
		initTitle();
		initBody();
	}

	private void initTitle(){
		// Inflates the title into base_title. A tap anywhere on it opens CommonCDVActivity with a
		// JSON argument whose url is "search".
		View title = View.inflate(this, R.layout.activity_global_title, base_title);
		title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				JSONObject object = new JSONObject();
				try {
					object.put("url", "search");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				MyUtils.startActivity(GlobalShopActivity.this, CommonCDVActivity.class, object);
			}
		});
	}
	
	private void initBody() {
		loadLayout(R.layout.activity_golbal_shop);
		// Order matters: initHeader finds the list and attaches the header, and only then can
		// initList configure the list and initHeaderView look up views inside the header.
		initHeader();
		initList();
		initHeaderView();
	}
	
	private void initHeaderView() {
		mAutoScrollViewPager = (AutoScrollViewPager) header.findViewById(R.id.auto_scroll_view);
		mAuto_scroll_point = (LinearLayout) header.findViewById(R.id.auto_scroll_point);
		fl_auto_scroll_golbal = header.findViewById(R.id.fl_auto_scroll_golbal);
		gcv_global = (GlobalCountryView) header.findViewById(R.id.gcv_global);
		getTheData();
	}

	/**
	 * 联网获取数据
	 */
	private void getTheData() {
		Request request = new Request.Builder().url("http://api.shop.example/Home/GlobalPurchase").build();
		// onResponse runs on an OkHttp worker thread, so it touches no views and hands its result
		// to the handler.
		mOkHttpClient.newCall(request ).enqueue( new com.squareup.okhttp.Callback() {
			
			@Override
			public void onResponse(Response arg0) throws IOException {
				String json = arg0.body().string();
				Log.i(TAG, json);
				GlobalShopResponse info = null;
				// A parse error leaves info null, and the code falls through to the generic error
				// toast.
				try {
					info = new Gson().fromJson(json, GlobalShopResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only Status 200 counts as success. The payload goes out as message -1, which
				// reaches showView on the main thread. Otherwise the server's message, or a fixed
				// text when parsing failed, is toasted.
				if(info != null && info.Status == 200){
					handler.obtainMessage(-1, info.data).sendToTarget();
				}else{
					MyUtils.ShowToastOnPost(handler, GlobalShopActivity.this, info == null?"发生错误了":info.message);
				}
			}
			
			@Override
			public void onFailure(Request arg0, IOException arg1) {
				DoinConnFail();
			}
		} );
	}

	//展现发布的views
	protected void showView(GlobalShopInfo info) {
		// Each header section is hidden when MyUtils.isListEmpty reports its list empty, and
		// filled otherwise. A null info leaves the header as it is.
		if(info != null){
			if(MyUtils.isListEmpty(info.AdvList)){
				fl_auto_scroll_golbal.setVisibility(View.GONE);
			}else{
				// The raw cast lets the advert list pass as List<GetUrlable> with no compile-time
				// check on its element type.
				SettingAutoScrollView((List) info.AdvList);
			}
			if(MyUtils.isListEmpty(info.Country)){
				header.findViewById(R.id.ll_country_global).setVisibility(View.GONE);
			}else{
				gcv_global.setCountryList(info.Country);
			}
			if(MyUtils.isListEmpty(info.BrandInfo)){
				header.findViewById(R.id.ll_global_brand).setVisibility(View.GONE);
			}else{
				showBrandView(info.BrandInfo);
			}
		}
	}

	/**
	 * 展示品牌推介栏
	 * @param brandInfos 品牌的bean
	 */
	private void showBrandView(List<BrandInfo> brandInfos) {
		LinearLayout ll_global_brand_view = (LinearLayout) findViewById(R.id.ll_global_brand_view);
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// Each brand card is as wide as the screen and half that width plus 10dp tall, with 10dp
		// below it. On a 1080px screen where 10dp is 30px, that gives 1080 by 570 pixels and a
		// 30px gap. One params object is shared by every card.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,(int) (width/2+ MyUtils.dip2px(this,10)));
		int margin = (int)MyUtils.dip2px(this, 10);
		params.setMargins(0,0,0,margin);
		for(BrandInfo brandInfo:brandInfos){
			BrandGlobalView brandGlobalView = new BrandGlobalView(this);
			brandGlobalView.setBrandInfo(brandInfo);
			ll_global_brand_view.addView(brandGlobalView, params);
		}
	}

	private void initList(){
		// Only pulling from the end triggers a refresh, so the listener acts as load-more. The
		// labels set here belong to that bottom loading view.
		mLv_productList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		ILoadingLayout loadingLayoutProxy = mLv_productList.getLoadingLayoutProxy(false, true);
		loadingLayoutProxy.setPullLabel("上拉加载更多");
		loadingLayoutProxy.setRefreshingLabel("加载中....");
		loadingLayoutProxy.setReleaseLabel("释放刷新");
		// The first page is requested at once, and each later pull asks for the next page.
		getProductDate();
		
		mLv_productList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				getProductDate();
			}
		});
		
	}
	
	private void initHeader(){
		mLv_productList = (PullToRefreshListView) findViewById(R.id.lv_golbal_shop);
		header = View.inflate(this, R.layout.activity_golbal_shop_header, null);
		
		// The header sits inside a ListView, so it needs AbsListView params. It is attached here,
		// before any adapter is set.
		AbsListView.LayoutParams absListView = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		header.setLayoutParams(absListView);
		mLv_productList.getRefreshableView().addHeaderView(header);
		// This click reaches onClick, which opens BrandCategoryActivity.
		findViewById(R.id.tv_brand_more).setOnClickListener(this);
	}
	
	/**
	 * 刷新商品数据的方法
	 */
	private void getProductDate() {
		// The page number rises before the request, so numbering starts at 1. It also rises when a
		// request comes back empty; a failed request steps it back.
		pageCount++;
		// Asks for six items of the current page with sortType 0 and sortOrder 1. The reply is
		// handled by the shared mProductList callback.
		Request request = new Request.Builder().url("http://api.shop.example/Product/List?sortType=0&sortOrder=1&size=6&Page="+pageCount).build();
		Call call = mOkHttpClient.newCall(request );
		call.enqueue(mProductList);
	}
	
	/**
	 * Moves the highlighted dot as the carousel turns. The page position modulo pointerSize picks
	 * the dot: with 3 adverts, position 31 lights dot 1. The dot selected before gets the plain
	 * shape back.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}
		@Override
		public void onPageSelected(int position) {
			int index = position%pointerSize;
			if(mSelectorPointer!=null){
				mSelectorPointer.setBackgroundResource(R.drawable.pointer_shape_product);
			}
			View pointer = mAuto_scroll_point.getChildAt(index);
			pointer.setBackgroundResource(R.drawable.pointer_selector_shape);
			mSelectorPointer = pointer;//改变指针
		}
	}
	
	/**
	 * 轮播视图轮播
	 * @param datas
	 */
	private void SettingAutoScrollView(List<GetUrlable> datas) {
		pointerSize = datas.size();
		mAutoScrollViewPager.setAdapter(new ImagePagerAdapter(this, datas)
		.setInfiniteLoop(true).setCanClick(true));
		mAutoScrollViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mAutoScrollViewPager.setInterval(2000L);
		mAutoScrollViewPager.startAutoScroll();
		
		// The dots are created before setCurrentItem, because that jump fires onPageSelected,
		// which looks up a dot by index.
		createPointer();
		//起始位置是个数的倍数,使第0个指针对应第0张
		mAutoScrollViewPager.setCurrentItem(pointerSize*10);
		// With a single advert, the interval becomes Integer.MAX_VALUE milliseconds, about 24.8
		// days, so the pager in effect stays still.
		if(datas.size() == 1){//如果只有一个
			mAutoScrollViewPager.setInterval(2147483647L);//给一个很大的时间
		}
	}
	
	/**
	 * 生成页面指针的方法
	 */
	private void createPointer() {
		//转换像素
		int pxSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
		//设置布局参数的代码
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pxSize, pxSize);
		// Dots are 6dp squares with a 6dp gap to their left. A lone advert hides the whole dot
		// row.
		params.setMargins(pxSize, 0, 0, 0);
		for(int i=0; i < pointerSize; i++){
			View pointer = new View(this);
			pointer.setBackgroundResource(R.drawable.pointer_shape_product);
			
			//为自动指针视图添加指针
			mAuto_scroll_point.addView(pointer, params);
			if(pointerSize == 1){//隐藏指针.
				mAuto_scroll_point.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Created as a field while the activity is built on the main thread, so its messages run
	 * there. Network replies reach the views only through it.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case ConneCodeConstant.PRODUCTLIST_RESULT_OK:
				List<ProductInfo> list = (List<ProductInfo>) msg.obj;
				// Only the first page that arrives creates the adapter; later pages are appended through update.
				if(mProductAdapter == null){//第一页.
					mProductAdapter = new HomePageProductAdapter(list, GlobalShopActivity.this);
					mLv_productList.setAdapter(mProductAdapter);
				}else{
					mProductAdapter.update(list);
				}
				// Ends the pull so the bottom loading view closes.
				mLv_productList.onRefreshComplete();
				break;
			case ConneCodeConstant.PRODUCTLIST_RESULT_END:
				MyUtils.ShowToast(GlobalShopActivity.this, "没有更多商品啦");
				mLv_productList.onRefreshComplete();
				break;
			case -1:	//展示数据
				showView((GlobalShopInfo)msg.obj);
				break;
			default:
				break;
			}
		};
	};
	
	//商品列表的回调
	private com.squareup.okhttp.Callback mProductList = new com.squareup.okhttp.Callback() {

		@Override
		public void onFailure(Request arg0, IOException arg1) {
			DoinConnFail();
			postRefreshComplete();
		}

		@Override
		public void onResponse(Response arg0) throws IOException {
			String jsonString = arg0.body().string();
			System.out.println(jsonString);
			CategoryProductAll productAll = null;
			try {
				productAll = new Gson().fromJson(jsonString, CategoryProductAll.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(productAll != null && productAll.data != null){
				List<ProductInfo> List = productAll.data.List;
				int arg = ConneCodeConstant.PRODUCTLIST_RESULT_OK;	//有数据
				// A null or empty list sends PRODUCTLIST_RESULT_END, which toasts and ends the
				// refresh without touching the adapter.
				if(List == null || List.size() == 0){
					arg = ConneCodeConstant.PRODUCTLIST_RESULT_END;	//无数据,加载完毕
				}
				handler.obtainMessage(arg, productAll.data.List).sendToTarget();
			}else{
				postRefreshComplete();
			}
		}
	};

	/**
	 * 提示无网络
	 */
	private void DoinConnFail(){
		handler.post(new Runnable() {
			
			@Override
			public void run() {
				MyUtils.ShowToast(GlobalShopActivity.this, "无网络吖.....");
			}
		});
	}

	/**
	 * Undoes the increment from getProductDate and ends the pull, both on the main thread. A
	 * failed request for page 3 leaves pageCount at 2, so the next pull asks for page 3 again.
	 */
	private void postRefreshComplete(){
		handler.post(new Runnable() {

			@Override
			public void run() {
				pageCount--;
				mLv_productList.onRefreshComplete();
			}
		});
	}

	/**
	 * In the shown code, this listener is set only on tv_brand_more.
	 */
	@Override
	public void onClick(View v) {
		MyUtils.startActivity(this, BrandCategoryActivity.class);
	}
}
