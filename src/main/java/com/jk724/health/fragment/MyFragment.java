/*
 * Runs the user-center screen: it inflates a layout, routes taps on the order-status entries and
 * menu rows to pages or the dialer, and loads the user profile. The profile request is a POST sent
 * through OkHttp, whose callback parses the JSON with Gson and hands the outcome to the Handler.
 * The Handler either fills the user view, nickname and four badge counts, or shows a login dialog
 * and resets to defaults. A fetch starts from initView, whenever the fragment is shown again, and
 * on each LoginStatusChangeEvent. All fetches share one loading dialog, which the Handler or the
 * failure callback dismisses.
 */
package com.jk724.health.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.activity.CommonCDVActivity;
import com.jk724.health.bean.LoginStatusChangeEvent;
import com.jk724.health.bean.UserDetailInfo;
import com.jk724.health.bean.UserInfo;
import com.jk724.health.bean.UserInfoResponse;
import com.jk724.health.constant.ConneCodeConstant;
import com.jk724.health.ui.UserInfoView;
import com.jk724.health.utils.BadgeViewUtil;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment implements View.OnClickListener {
	private TextView tView;
	private Dialog showLoadingDialog;
	private View my_order;
	private View my_wait_obligation;
	private View my_wait_assess;
	private View my_receving;
	private View my_return;
	private UserInfoView userinfoview;

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the fragment, so
	 * messages sent from the OkHttp worker thread touch views there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// msg.obj holds the UserInfo that onResponse took from the response's data field.
			case ConneCodeConstant.USER_CENTER_RESULT_LOGIN:
				showLoadingDialog.dismiss();
				showUserInfo((UserInfo) msg.obj);
				break;

			// Reached when parsing fails, the parse yields null, or Status is anything but 200.
			case ConneCodeConstant.USER_CENTER_RESULT_NOT_LOGIN:
				showLoadingDialog.dismiss();
				JK724Utils.showLoginDialog(getActivity());
				showDefault();
				break;
			}
		};
	};

	@Override
	protected void initView() {
		initTitle();
		initBody();
		// Must run after initBody, because the Handler writes to views that initBody looks up.
		getUserInfo("https://api.shop.example/UsersCenter/User_Info");
	}

	/**
	 * Passes a count of 0 for each of the four order badges, matching the not-logged-in view.
	 */
	protected void showDefault() {
		userinfoview.toUnLogin();
		BadgeViewUtil.setRedPoint(0, my_wait_obligation, getActivity());
		BadgeViewUtil.setRedPoint(0, my_receving, getActivity());
		BadgeViewUtil.setRedPoint(0, my_wait_assess, getActivity());
		BadgeViewUtil.setRedPoint(0, my_return, getActivity());
	}

	protected void showUserInfo(UserInfo userInfo) {
		// Uses the first MsgInfo entry's MsgCount, or 0 when the list is empty.
		userinfoview
				.setUserInfo(userInfo, userInfo.MsgInfo.isEmpty() ? 0 : userInfo.MsgInfo.get(0).MsgCount);
		UserDetailInfo detailInfo;
		// A null or empty Info list lands in the catch and returns early, so the nickname and
		// badges keep their earlier values although the user view was already updated.
		try {
			detailInfo = userInfo.Info.get(0);
		} catch (Exception e) {
			return;
		}
		tView.setText(detailInfo.NickName);
		// 待付款
		BadgeViewUtil.setRedPoint(userInfo.fu, my_wait_obligation,
				getActivity());
		// 待收货
		BadgeViewUtil.setRedPoint(userInfo.shou, my_receving,
				getActivity());
		// 待评价
		BadgeViewUtil.setRedPoint(userInfo.ping, my_wait_assess,
				getActivity());
		// 退货中
		BadgeViewUtil.setRedPoint(userInfo.hou, my_return,
				getActivity());
	}

	private void initBody() {
		// Must come first, since every following lookup searches mFramLayout.
		loadLayout(R.layout.fragment_my);

		userinfoview = (UserInfoView) mFramLayout
				.findViewById(R.id.my_UserInfoView);

		my_order = mFramLayout.findViewById(R.id.my_order);
		tView = (TextView) mFramLayout.findViewById(R.id.tv_user_nick);
		// Placeholder nickname until a successful fetch replaces it.
		tView.setText("未登录");
		my_order.setOnClickListener(this);

		my_wait_obligation = mFramLayout.findViewById(R.id.my_wait_obligation);
		my_wait_obligation.setOnClickListener(this);

		my_wait_assess = mFramLayout.findViewById(R.id.my_wait_assess);
		my_wait_assess.setOnClickListener(this);

		my_receving = mFramLayout.findViewById(R.id.my_receving);
		my_receving.setOnClickListener(this);

		my_return = mFramLayout.findViewById(R.id.my_return);
		my_return.setOnClickListener(this);

		mFramLayout.findViewById(R.id.rl_my_coupon).setOnClickListener(this);
		mFramLayout.findViewById(R.id.rl_user_fragment)
				.setOnClickListener(this);
		mFramLayout.findViewById(R.id.rl_about724).setOnClickListener(this);
		mFramLayout.findViewById(R.id.rl_service).setOnClickListener(this);

		// 注册事件
		EventBus.getDefault().register(this);
	}

	/**
	 * 获取用户信息
	 */
	private void getUserInfo(String url) {
		// The dialog is created on the first fetch and re-shown on later ones, so there is only
		// ever one instance to dismiss.
		if (showLoadingDialog == null) {
			showLoadingDialog = JK724Utils.showLoadingDialog(getActivity());
		} else {
			showLoadingDialog.show();
		}
		// The form body comes only from JK724Utils; this method adds no fields of its own.
		RequestBody body = JK724Utils.getFormEncodingBuilder(getActivity())
				.build();
		Request request = new Request.Builder().url(url).post(body).build();
		// enqueue runs both callbacks off the main thread, which is why every UI change goes
		// through handler.
		mOkhttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {

			@Override
			public void onResponse(Response response) throws IOException {
				String resp = response.body().string();
				System.out.println(resp);
				Gson gson = new Gson();
				UserInfoResponse userInfo = null;
				try {
					// A malformed body leaves userInfo null, and the next check treats that as not
					// logged in.
					userInfo = gson.fromJson(resp,
							UserInfoResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// For example, Status 401 shows the login dialog and resets the badges, while 200
				// fills in the profile.
				if (userInfo == null || userInfo.Status != 200) {
					handler.sendEmptyMessage(ConneCodeConstant.USER_CENTER_RESULT_NOT_LOGIN);
					return;
				}
				handler.obtainMessage(ConneCodeConstant.USER_CENTER_RESULT_LOGIN, userInfo.data).sendToTarget();
			}

			@Override
			public void onFailure(Request request, IOException e) {
				// On a network failure only a toast is shown and the dialog closed; the current
				// profile display is left as it is.
				MyUtils.ShowToastOnPost(handler, getActivity(), "无网络连接");
				handler.post(new Runnable() {
					@Override
					public void run() {
						showLoadingDialog.dismiss();
					}
				});
			}
		});
	}
	
	@Override
	public void onResume() {
		EventBus.getDefault().unregister(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		EventBus.getDefault().register(this);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Registration changes with the lifecycle, so it is checked here before unregistering.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	/**
	 * EventBus delivers this on the main thread because of the onEventMainThread name; each login
	 * change triggers a fresh fetch.
	 */
	public void onEventMainThread(LoginStatusChangeEvent loginStatusChangeEvent) {
		getUserInfo("https://api.shop.example/UsersCenter/User_Info");
	}

	private void initTitle() {
		// Hides the title bar that BaseFragment provides.
		mTitle.setVisibility(View.GONE);
	}

	/**
	 * Fragment显示时后触发的方法
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refetches each time the fragment becomes visible again, for example when the user
		// switches back to this tab.
		if (!hidden) {
			System.out.println("123");
			getUserInfo("https://api.shop.example/UsersCenter/User_Info");
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch puts a page path under "url" and hands the object to MyUtils.startActivity,
		// which opens CommonCDVActivity; the my-orders suffix 0 to 4 picks the order list that
		// goes with the tapped entry.
		JSONObject o = new JSONObject();
		switch (v.getId()) {
		case R.id.my_order:
			try {
				o.put("url", "my-orders/0");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			MyUtils.startActivity(getActivity(), CommonCDVActivity.class, o);
			break;
		case R.id.my_wait_obligation:
			try {
				o.put("url", "my-orders/1");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			MyUtils.startActivity(getActivity(), CommonCDVActivity.class, o);
			break;
		case R.id.my_receving:
			try {
				o.put("url", "my-orders/2");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			MyUtils.startActivity(getActivity(), CommonCDVActivity.class, o);
			break;
		case R.id.my_wait_assess:
			try {
				o.put("url", "my-orders/3");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			MyUtils.startActivity(getActivity(), CommonCDVActivity.class, o);
			break;
		case R.id.my_return:
			try {
				o.put("url", "my-orders/4");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			MyUtils.startActivity(getActivity(), CommonCDVActivity.class, o);
			break;
		case R.id.rl_my_coupon:
			try {
				o.put("url", "coupons/my/");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			MyUtils.startActivity(getActivity(), CommonCDVActivity.class, o);
			break;
		case R.id.rl_user_fragment:
			try {
				o.put("url", "protocol");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			MyUtils.startActivity(getActivity(), CommonCDVActivity.class, o);
			break;
		case R.id.rl_about724:
			try {
				o.put("url", "about-us");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			MyUtils.startActivity(getActivity(), CommonCDVActivity.class, o);
			break;
		case R.id.rl_service:
			// ACTION_DIAL only opens the dialer with the number filled in and places no call
			// itself.
			Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:4000000000"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
