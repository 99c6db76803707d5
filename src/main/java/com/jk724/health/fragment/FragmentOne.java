package com.jk724.health.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.activity.MainActivity;
import com.jk724.health.bean.HomeInfo;
import com.jk724.health.bean.HomeRequset;
import com.jk724.health.ui.HomePageView;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * 首页: a search title above HomePageView. The title hides while the page is swiped up and comes
 * back on a swipe down or through showTitle.
 */
public class FragmentOne extends BaseFragment {
	private HomePageView mHomePageView;

	/**
	 * 1 carries the home data; the OkHttp callback runs off the main thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mHomePageView.setHomeInfo((HomeInfo) msg.obj);
				break;
			}
		}
	};

	/**
	 * Finger moves of more than 20 px: up hides the title, down shows it.
	 */
	private MainActivity.MyOnTouchListener mOnTouchListener = new MainActivity.MyOnTouchListener() {
		private float downY;

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			if (isHidden()) {
				return false;
			}
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - downY;
				if (dy < -20) {
					mTitle.setVisibility(View.GONE);
				} else if (dy > 20) {
					showTitle();
				}
				break;
			}
			return false;
		}
	};

	@Override
	protected void initView() {
		initBody();
		initTitle();
		getHomeInfo();
		((MainActivity) getActivity()).registerMyOnTouchListener(mOnTouchListener);
	}

	private void initBody() {
		mHomePageView = new HomePageView(getActivity());
		mFramLayout.addView(mHomePageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * The search bar opens the web search page, as HomePageView's own click does.
	 */
	private void initTitle() {
		View.inflate(getActivity(), R.layout.home_title, mTitle);
		mTitle.findViewById(R.id.ll_home_search).setOnClickListener(mHomePageView);
	}

	public void showTitle() {
		mTitle.setVisibility(View.VISIBLE);
	}

	private void getHomeInfo() {
		Request request = new Request.Builder().url("https://api.shop.example/Home/HomeInfo").build();
		mOkhttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				HomeRequset home = null;
				try {
					home = new Gson().fromJson(response.body().string(), HomeRequset.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (home == null || home.Status != 200 || home.data == null) {
					MyUtils.ShowToastOnPost(handler, getActivity(), home == null ? "服务器出问题啦~~~请稍候重试" : home.message);
					return;
				}
				handler.obtainMessage(1, home.data).sendToTarget();
			}

			@Override
			public void onFailure(Request request, IOException e) {
				MyUtils.ShowToastOnPost(handler, getActivity(), "无网络吖.....");
			}
		});
	}

	@Override
	public void onDestroy() {
		((MainActivity) getActivity()).unregisterMyOnTouchListener(mOnTouchListener);
		super.onDestroy();
	}
}
