/*
 * Forwards a menu-visibility change directly to the platform Fragment.
 */
package com.jk724.health.adapter;

import android.app.Fragment;

class FragmentCompatICS {

	public static void setMenuVisibility(Fragment f, boolean visible) {
		f.setMenuVisibility(visible);
	}
}
