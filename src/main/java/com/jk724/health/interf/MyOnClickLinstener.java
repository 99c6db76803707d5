/*
 * Callback contract receiving the clicked view and its list position.
 */
package com.jk724.health.interf;

import android.view.View;

public interface MyOnClickLinstener {
	
	public void onItemClick(View v, int position);
}
