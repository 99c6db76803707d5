package com.jk724.health.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏: colours the status bar. Call before setContentView.
 */
public class SteepTitleBarUtil {

	/**
	 * colorId is a colour resource, for example R.color.white. Below Android 5.0 the status bar
	 * cannot be coloured and is left as it is.
	 */
	public static void initSystemBar(Activity activity, int colorId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(activity.getResources().getColor(colorId));
		}
	}
}
