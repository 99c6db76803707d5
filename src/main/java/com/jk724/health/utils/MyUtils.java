/*
 * Static helpers for the app: toasts (also from background threads through a Handler), starting
 * activities with string extras, dp and sp to pixel conversion, screen size, phone-number checks,
 * time formatting, margins and sized dialogs. The settings helpers share one private
 * SharedPreferences file named by CONFIG and reach it only through getConfig. Their getters return
 * fixed defaults for unset keys, and getUserID and getSession build on them.
 */
package com.jk724.health.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Toasts, page starts, unit conversion and the "config" SharedPreferences of the app.
 */
public class MyUtils {

	/** 金额格式: 两位小数 */
	public static DecimalFormat mDecimalFormat = new DecimalFormat("0.00");

	private static final String CONFIG = "config";

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	public static void ShowToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * For OkHttp callbacks: the toast is posted to the handler's (main) thread.
	 */
	public static void ShowToastOnPost(Handler handler, final Context context, final String msg) {
		// post runs ShowToast on the handler's looper thread, so the handler passed in should be
		// bound to the main thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				ShowToast(context, msg);
			}
		});
	}

	public static void startActivity(Context context, Class<?> cls) {
		startActivity(context, cls, null);
	}

	/**
	 * Every key of params goes into the intent as a string extra.
	 */
	public static void startActivity(Context context, Class<?> cls, JSONObject params) {
		Intent intent = new Intent(context, cls);
		if (params != null) {
			// optString turns each value, numbers and booleans alike, into its string form, so the
			// target reads every extra with getStringExtra: {"id":5} arrives as "5".
			Iterator<String> keys = params.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				intent.putExtra(key, params.optString(key));
			}
		}
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
		// is not an activity, such as the application context.
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * className is a full class name, for example "com.jk724.health.activity.LoginActivity".
	 */
	public static void startActivity(Context context, String className, JSONObject params) {
		try {
			// An unknown class name is reported with a toast instead of an exception, and no page
			// is opened.
			startActivity(context, Class.forName(className), params);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			ShowToast(context, "页面不存在");
		}
	}

	public static boolean isListEmpty(List<?> list) {
		return list == null || list.size() == 0;
	}

	public static float dip2px(Context context, float dip) {
		// density converts dp to px: on a 3.0-density screen, 16dp gives 48px. The result is not
		// rounded.
		return dip * context.getResources().getDisplayMetrics().density;
	}

	public static float sp2px(Context context, float sp) {
		return sp * context.getResources().getDisplayMetrics().scaledDensity;
	}

	private static SharedPreferences getConfig(Context context) {
		return context.getSharedPreferences(CONFIG, Context.MODE_PRIVATE);
	}

	public static void putStringInSharedPreferences(Context context, String key, String value) {
		// commit writes to disk on the calling thread before it returns.
		getConfig(context).edit().putString(key, value).commit();
	}

	public static void putIntInSharedPreferences(Context context, String key, int value) {
		getConfig(context).edit().putInt(key, value).commit();
	}

	public static void putLongInSharedPreferences(Context context, String key, long value) {
		getConfig(context).edit().putLong(key, value).commit();
	}

	public static void putBooleanSharedPreferences(Context context, String key, boolean value) {
		getConfig(context).edit().putBoolean(key, value).commit();
	}

	public static void removeSharedPreferences(Context context, String key) {
		getConfig(context).edit().remove(key).commit();
	}

	/** "" when the key is unset. */
	public static String getConfigString(Context context, String key) {
		return getConfig(context).getString(key, "");
	}

	public static int getConfigInt(Context context, String key) {
		// Unset ints and longs read as 0, which getUserID treats as logged out.
		return getConfig(context).getInt(key, 0);
	}

	public static long getConfigLong(Context context, String key) {
		return getConfig(context).getLong(key, 0);
	}

	/**
	 * true when the key is unset: "IsFirst" is true until the intro has been seen.
	 */
	public static boolean getConfigBoolean(Context context, String key) {
		return getConfig(context).getBoolean(key, true);
	}

	/** 0 when nobody is logged in. */
	public static int getUserID(Context context) {
		return getConfigInt(context, "userid");
	}

	public static String getSession(Context context) {
		return getConfigString(context, "session");
	}

	public static int getWindowWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	public static int getWindowHeigh(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}

	private static DisplayMetrics getDisplayMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		// Reads the default display through WindowManager, unlike dip2px, which uses the
		// resources' metrics.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	/** 11 digits starting with 1 and a second digit from 3 to 9. */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/**
	 * Milliseconds as a countdown "HH:mm:ss"; the hours may pass 24.
	 */
	public static String formatTime(long time) {
		// Integer division drops leftover milliseconds: 90061000 ms is 90061 s, giving hour 25,
		// minute 61/60 = 1 and second 1, so the result is "25:01:01".
		long seconds = time / 1000;
		long hour = seconds / 3600;
		long minute = seconds % 3600 / 60;
		long second = seconds % 60;
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}

	/**
	 * The last path segment of url: ".../product-detail/123" gives "123".
	 */
	public static String spliteUrlID(String url) {
		// split drops trailing empty strings, so "a/b/" also gives "b". A url without '/' comes
		// back whole, and a null url throws.
		String[] split = url.split("/");
		return split[split.length - 1];
	}

	public static void setMargins(View view, int left, int top, int right, int bottom) {
		// Only views whose layout params support margins are changed; for any other view the call
		// does nothing. requestLayout makes the new margins take effect.
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
			params.setMargins(left, top, right, bottom);
			view.requestLayout();
		}
	}

	public static int getSDKVersionNumber() {
		return Build.VERSION.SDK_INT;
	}

	public static String getClassName(Object object) {
		return object.getClass().getSimpleName();
	}

	/**
	 * Shows view in a dialog of the given size with no title, and returns the dialog.
	 */
	public static Dialog customDialog(Context context, View view, int width, int heigh, boolean cancelable) {
		Dialog dialog = new Dialog(context);
		// The no-title feature has to be requested before setContentView, or the window rejects
		// it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
		dialog.show();
		// The size is applied after show and overrides the dialog window's default size. width and
		// heigh are pixel sizes or layout constants such as MATCH_PARENT.
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = width;
		lp.height = heigh;
		window.setAttributes(lp);
		return dialog;
	}
}
