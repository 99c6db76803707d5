package com.jk724.health.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jk724.health.R;
import com.jk724.health.activity.CommonCDVActivity;
import com.jk724.health.adapter.ImagePagerAdapter;
import com.jk724.health.adapter.SpecialSaleProductAdapter;
import com.jk724.health.bean.BrandInfo;
import com.jk724.health.bean.HomeInfo;
import com.jk724.health.bean.SpecialSaleAll;
import com.jk724.health.bean.SpecialSaleInfo;
import com.jk724.health.constant.ConneCodeConstant;
import com.jk724.health.interf.GetUrlable;
import com.jk724.health.ui.AutoScrollViewPager;
import com.jk724.health.ui.BrandLinerLayout;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home page fragment with an image carousel, a brand strip and a special-sale product list that
 * loads further pages on pull-up.
 */
public class SpecialSaleFragment extends BaseFragment implements View.OnClickListener{
	/** 自动滚动页面 */
	private AutoScrollViewPager mAutoScrollViewPager;
	/** 点的长度 */
	private int pointerSize;
	/** 点的容器 */
	private LinearLayout mAuto_scroll_point;
	/** 被选中的点 */
	private View mSelectorPointer;
	/** 弹出商品列表 */
	private PullToRefreshListView mLv_specialsale;
	/** 品牌 */
	private BrandLinerLayout mBrandLinerLayout;
	/** 请求下标 */
	private int pageCount = 1;
	/** 列表适配器 */
	private SpecialSaleProductAdapter mProductAdapter;
	/** 列表头 */
	private View header;
	/** 参数 */
	private HomeInfo info;
	
	/**
	 * info must be non-null: initAutoScrollView reads info.WebAd while the view is built. It is
	 * kept in the arguments too, so a fragment the system rebuilds through the empty constructor
	 * gets it back.
	 */
	public SpecialSaleFragment(HomeInfo info) {
		super();
		this.info = info;
		Bundle args = new Bundle();
		args.putString("info", new Gson().toJson(info));
		setArguments(args);
	}

	public SpecialSaleFragment() {
		super();
	}

	/**
	 * Runs on an OkHttp worker thread, so it only parses and hands results to the handler. If the
	 * body cannot be parsed, parses to null or has no data, message 0 is sent.
	 */
	private Callback mSpecialSaleCallBack = new Callback() {

		@Override
		public void onResponse(Response response) throws IOException {
			// Blocks this worker thread for 1.5 s before reading the body; the main thread is not
			// held.
			SystemClock.sleep(1500);
			// Reads the whole body at once; a response body can be consumed only once.
			String json = response.body().string();// 阻塞方式
			System.out.println(json);
			Gson gson = new Gson();
			SpecialSaleAll fromJson;
			try {
				fromJson = gson.fromJson(json, SpecialSaleAll.class);
			} catch (JsonSyntaxException e) {
				fromJson = null;
			}
			if (fromJson != null&&fromJson.data!=null) {
				List<SpecialSaleInfo> infos = fromJson.data.List;
				// 3 carries a non-empty page; 4 means the list was null or empty.
				int msgCode = ConneCodeConstant.SPECIALSALE_RESULT_OK;
				if(infos==null||infos.size() == 0){
					msgCode = ConneCodeConstant.SPECIALSALE_RESULT_END;
				}
				handler.obtainMessage(msgCode, infos).sendToTarget();
			} else {
				handler.sendEmptyMessage(ConneCodeConstant.RESULT_FAIL);
			}
		}

		@Override
		public void onFailure(Request request, IOException arg1) {
			DoinConnFail();
		}
	};

	/**
	 * Created at field init, so it is bound to the main looper and all view updates below run
	 * there.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ConneCodeConstant.RESULT_FAIL:
				MyUtils.ShowToast(getActivity(), "服务器出问题啦~~~请稍候重试");
				mLv_specialsale.onRefreshComplete();
				break;
			case ConneCodeConstant.AUTOSCROLL_RESULT_OK:
				List<GetUrlable> imgInfos = (List<GetUrlable>) msg.obj;
				SettingAutoScrollView(imgInfos);
				break;
			case ConneCodeConstant.BRAND_RESULT_OK:
				List<BrandInfo> brand = (List<BrandInfo>) msg.obj;
				showBrand(brand);
				break;
			case ConneCodeConstant.SPECIALSALE_RESULT_OK:
				List<SpecialSaleInfo> infos = (List<SpecialSaleInfo>) msg.obj;
				// pageCount is raised before each further request is sent, so here it is the page
				// just asked for.
				if (pageCount == 1 || mProductAdapter == null) {// 第1页直接替换
					mProductAdapter = new SpecialSaleProductAdapter(infos, getActivity());
					mLv_specialsale.setAdapter(mProductAdapter);
				} else {//大于1页追加
					// An earlier page created the adapter, so this page is appended.
					mProductAdapter.update(infos);
				}
				// Clears the footer's loading state; every answer (0, 3, 4) and the failure post
				// must call it.
				mLv_specialsale.onRefreshComplete();
				break;
			case ConneCodeConstant.SPECIALSALE_RESULT_END:
				MyUtils.ShowToast(getActivity(), "暂无更多信息");
				mLv_specialsale.onRefreshComplete();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 设置自动轮播
	 * 
	 * @param imgInfos
	 */
	private void SettingAutoScrollView(List<GetUrlable> imgInfos) {
		// imgInfos must be non-empty: pointerSize is the divisor in onPageSelected. The start item
		// is pointerSize * 10, e.g. 4 images gives item 40, and 40 % 4 = 0 selects the first dot.
		pointerSize = imgInfos.size();// 计算点的容量
		/** 网络获取&设置 */
		mAutoScrollViewPager.setAdapter(new ImagePagerAdapter(getActivity(), imgInfos).setInfiniteLoop(true));
		// ViewPager页面切换的监听
		mAutoScrollViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Milliseconds between automatic page turns.
		mAutoScrollViewPager.setInterval(2000);
		// The dots are created before the start item is set, because selecting a page looks its
		// dot up by child index.
		mAutoScrollViewPager.startAutoScroll();
		/** 创建点 */
		createPointer();
		// 设置中间下标的位置
		mAutoScrollViewPager.setCurrentItem(pointerSize * 10);
		// 只有一个的时候把间隔设为最大值，使其不再轮播
		if (imgInfos.size() == 1) {
			// Integer.MAX_VALUE ms is about 24.8 days, so a single image never turns in practice.
			mAutoScrollViewPager.setInterval(Integer.MAX_VALUE);
		}
	}

	/**
	 * 根据点的数量创建点
	 */
	private void createPointer() {
		/** 计算dp */
		int dp2px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getActivity().getResources().getDisplayMetrics());
		// 设置点的宽高
		LinearLayout.LayoutParams pointerParams = new LinearLayout.LayoutParams(dp2px, dp2px);
		//设置外边距
		pointerParams.setMargins(dp2px, 0, 0, 0);
		// 遍历几次创建几次
		for (int i = 0; i < pointerSize; i++) {
			// 创建view
			View view = new View(getActivity());
			// Every dot starts unselected; onPageSelected swaps one to the selected shape. Dots
			// are appended, and existing children of the container are not removed. Size and left
			// margin are both 10 dp.
			view.setBackgroundResource(R.drawable.pointer_shape);
			// 加载到线性布局
			mAuto_scroll_point.addView(view, pointerParams);
		}
	}

	/**
	 * Hands the brand list to the header's brand layout.
	 */
	protected void showBrand(List<BrandInfo> infos) {
		mBrandLinerLayout.setResource(infos);
	}
	/**
	 * 对页面下标监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		// 页面被选中时调用
		public void onPageSelected(int position) {
			/** 当前被选中的点 */
			int cureentpointer = position % pointerSize;
			// 更改被选中的点
			// 将上一个点恢复状态
			if (mSelectorPointer != null) {
				// The previous dot is reset first, so only one dot shows the selected shape.
				mSelectorPointer.setBackgroundResource(R.drawable.pointer_shape);
			}
			// 设置当前点的状态
			View selectorPointer = mAuto_scroll_point.getChildAt(cureentpointer);
			// 被选中的点设置状态选择的颜色
			selectorPointer.setBackgroundResource(R.drawable.pointer_selector_shape);
			// Kept so the next page change can reset it. The index is position % pointerSize, e.g.
			// position 41 with 4 images gives dot 1.
			mSelectorPointer = selectorPointer;
		}

		// 页面滚动时调用
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		// 滚动状态发生改变时调用
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	
	/**
	 * initBody order matters: initHeader sets the list and header that the product, carousel and
	 * brand setup all read.
	 */
	@Override
	protected void initView() {
		//首页不需要标题
		mTitle.setVisibility(View.GONE);
		//初始化select_item界面
		initBody();
	}

	/**
	 * 初始化select_item" 界面完全
	 */
	private void initBody() {
		/** 加载布局 */
		loadLayout(R.layout.fragment_specialsale);
		/** 加载列表头显示的信息 */
		initHeader();
		/** 设置列表 */
		initSpecialSaleProduct();
		/** 初始化自动滚动视图 */
		initAutoScrollView();
		/** 初始化品牌 */
		initBrand();
	}

	public void setHomeInfo(HomeInfo info) {
		
	}
	/**
	 * 设置热卖商品
	 */
	private void initSpecialSaleProduct() {
		//上拉加载更多
		mLv_specialsale.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// (false, true) targets only the end (footer) loading layout, matching PULL_FROM_END.
		ILoadingLayout loadingLayoutProxy = mLv_specialsale.getLoadingLayoutProxy(false, true);
		loadingLayoutProxy.setPullLabel("上拉加载更多");
		loadingLayoutProxy.setRefreshingLabel("加载中....");
		loadingLayoutProxy.setReleaseLabel("释放刷新");
		//请求网络
		Request request = new Request.Builder().url("http://api.shop.example/MainPage/MainPages?userid=1&size=3&page="+pageCount)
				.build();
		// First request, for page 1 with size=3; the result goes through mSpecialSaleCallBack to
		// the handler.
		Call call = mOkhttpClient.newCall(request);
		call.enqueue(mSpecialSaleCallBack);

		// Each pull-up asks for the next page. pageCount is incremented, including after an empty
		// page, and is stepped back only after a failed request.
		mLv_specialsale.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				pageCount++;
				Request request = new Request.Builder()
						.url("http://api.shop.example/MainPage/MainPages?userid=1&size=3&page=" + pageCount).build();
				Call newCall = mOkhttpClient.newCall(request);
				newCall.enqueue(mSpecialSaleCallBack);
			}
		});
	}

	/**
	 * 加载热卖商品列表的头 包括头部搜索图标和自动适配
	 */
	private void initHeader() {
		//获得可刷新的listview
		mLv_specialsale = (PullToRefreshListView) mFramLayout.findViewById(R.id.lv_specialsale);
		//获得列表头的布局
		header = View.inflate(getActivity(), R.layout.fragment_specialsale_header, null);
		//设置列表头布局的宽高
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		// A view inside a ListView needs AbsListView.LayoutParams; inflating with a null parent
		// leaves none set.
		header.setLayoutParams(layoutParams);
		//将头布局加入到列表
		mLv_specialsale.getRefreshableView().addHeaderView(header);
	}

	/**
	 * 初始化品牌
	 */
	private void initBrand() {
		// 初始化品牌
		mBrandLinerLayout = (BrandLinerLayout) header.findViewById(R.id.BrandLinerLayout);
	}

	/**
	 * 初始化自动滚动试图
	 */
	private void initAutoScrollView() {
		/** 获取自动滚动布局中图片容器 ， 容器 */
		mAutoScrollViewPager = (AutoScrollViewPager) header.findViewById(R.id.auto_scroll_view);
		// Dots are added to this container, so it is found before SettingAutoScrollView runs.
		mAuto_scroll_point = (LinearLayout) header.findViewById(R.id.auto_scroll_point);
		/** 获取网络图片 */
		if (info == null) {
			info = new Gson().fromJson(getArguments().getString("info"), HomeInfo.class);
		}
		List imgInfos = info.WebAd;
		// A raw list: its elements must implement GetUrlable, because the adapter and the cast in
		// handler case 1 expect that type.
		SettingAutoScrollView(imgInfos);
	}


	@Override
	public void onPause() {
		// Stops page turns while the fragment is not visible; onResume restarts them.
		mAutoScrollViewPager.stopAutoScroll();// 停止自动轮播
		super.onPause();
	}

	@Override
	public void onResume() {
		mAutoScrollViewPager.startAutoScroll();// 启动自动轮播
		super.onResume();
	}

	/**
	 * Called from the OkHttp thread; posting to the handler shows the toast, clears the footer and
	 * steps pageCount back on the main thread.
	 */
	private void DoinConnFail() {
		handler.post(new Runnable() {

			@Override
			public void run() {
				MyUtils.ShowToast(getActivity(), "无网络吖.....");
				if (pageCount > 1) {
					pageCount--;
				}
				mLv_specialsale.onRefreshComplete();
			}
		});
	}

	/**
	 * Opens CommonCDVActivity with {"url":"search"}. put throws only for a null name or a
	 * non-finite number, so with these literals the catch is not reached.
	 */
	@Override
	public void onClick(View v) {
		JSONObject params = new JSONObject();
		try {
			params.put("url", "search");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MyUtils.startActivity(getActivity(), CommonCDVActivity.class, params);
	
	}
	
	
}
