/*
 * Gathers app-wide helpers for logging out, opening the login, product detail, web and chat
 * screens, showing a centered animated loading dialog, building forms that carry the stored user
 * id and session, and passing share parameters to the share helper.
 */
package com.jk724.health.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.util.ArrayMap;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;

import com.jk724.cordova.UmengShareForAndroid;
import com.jk724.health.R;
import com.jk724.health.activity.CommonCDVActivity;
import com.jk724.health.activity.LoginActivity;
import com.jk724.health.activity.ProductDetailActivity;
import com.jk724.health.thirdparty.XNCustomerService;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class JK724Utils {


	/**
	 * Sends the logout request asynchronously and clears the local login right away, without
	 * waiting for the server's answer.
	 */
	public static void loginOut(final Context context) {
		OkHttpClient client = new OkHttpClient();
		String loginout_url = "https://api.healthshop.example/UsersCenter/GoOut";
		// The form reads user id and session before they are cleared below, so the server still
		// receives the values of the user being logged out.
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("userid", String.valueOf(MyUtils.getUserID(context)));
		builder.add("session", MyUtils.getSession(context));

		Request request = new Request.Builder().url(loginout_url).post(builder.build()).build();
		// Failures are ignored and a response body is only printed, so the local logout happens
		// whatever the server returns.
		client.newCall(request).enqueue(new Callback() {

			@Override
			public void onFailure(Request failedRequest, IOException e) {

			}

			@Override
			public void onResponse(Response response) throws IOException {
				System.out.println(response.body().string());

			}
		});

		// Resets user and session to empty strings and userid to 0 in shared preferences.
		MyUtils.putStringInSharedPreferences(context, "user", "");
		MyUtils.putStringInSharedPreferences(context, "session", "");
		MyUtils.putIntInSharedPreferences(context, "userid", 0);
	}

	public static void showLoginDialog(Activity context) {
		Intent intent = new Intent(context, LoginActivity.class);
		context.startActivity(intent);
	}

	public static Dialog showLoadingDialog(final Activity context) {
		ImageView loadingIcon = new ImageView(context);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER);
		// The drawable must be an AnimationDrawable or the cast fails, and start() begins the
		// frame animation drawn as the icon's background.
		AnimationDrawable loading = (AnimationDrawable) context.getResources().getDrawable(R.drawable.new_loading);

		loadingIcon.setBackgroundDrawable(loading);
		loading.start();

		AlertDialog dialog = new Builder(context).create();
		dialog.show();
		Window window = dialog.getWindow();
		// The content view is set after show(), once the dialog's window exists, so only the
		// animated icon appears in it.
		window.setContentView(loadingIcon, params);

		WindowManager.LayoutParams lp = window.getAttributes();

		window.setGravity(Gravity.CENTER);
		// 设置对话框的大小
		Display display = context.getWindowManager().getDefaultDisplay();
		// Width is half the display width, e.g. 540 px on a 1080 px display, while the height
		// wraps the icon.
		lp.width = (int) (display.getWidth() * 0.5);
		lp.height = LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		// Touching outside dismisses the dialog; callers keep the returned Dialog so they can
		// dismiss it when loading ends.
		dialog.setCanceledOnTouchOutside(true);

		return dialog;
	}

	public static void startProductDetail(Context context, int productID){

		Intent intent = new Intent(context, ProductDetailActivity.class);
		intent.putExtra("Productid", productID);
		context.startActivity(intent);
	}

	/**
	 * Starts a form with the same userid and session fields that logout sends; callers add their
	 * own fields before building it.
	 */
	public static FormEncodingBuilder getFormEncodingBuilder(Context context) {
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("userid", String.valueOf(MyUtils.getUserID(context)));
		builder.add("session", MyUtils.getSession(context));
		return builder;
	}

	public static void startToService(Context context, JSONObject object) {
		XNCustomerService.openChat(context, object);
	}

	public static void startToWap(Context context, String url) throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("url", url);
		MyUtils.startActivity(context, CommonCDVActivity.class, jo);
	}

	public static void share(String title, String note, String url, String type, String imgurl,Activity activity) {

		ArrayMap<String, String> shareParams = new ArrayMap<String, String>();
		shareParams.put("title", title);
		shareParams.put("note", note);
		shareParams.put("url", url);
		// "type" is always "pop", while the caller's type goes into "msgType".
		shareParams.put("type", "pop");
		shareParams.put("msgType", type);
		shareParams.put("img_url", imgurl);

		UmengShareForAndroid uc = new UmengShareForAndroid(activity);
		uc.shareViaWeChat(shareParams);
	}

}
