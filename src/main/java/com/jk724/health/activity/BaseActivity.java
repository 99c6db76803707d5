/*
 * Base for the screens that share a title bar. onCreate sets the shared layout, creates an
 * OkHttpClient for the activity and finds the title views and content container. It then calls the
 * subclass's initView, which inflates its own layout into that container through loadLayout.
 * Subclasses can use mTitle and mRight inside initView.
 */
package com.jk724.health.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.OkHttpClient;

public abstract class BaseActivity extends Activity  {
	protected TextView mTitle;
	protected TextView mRight;
	protected FrameLayout base_container;
	protected ViewGroup base_title;
	protected String TAG=MyUtils.getClassName(this);
	protected OkHttpClient mOkHttpClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		mOkHttpClient=new OkHttpClient();
		initValue();
		initView();
	}
	private void initValue(){
		mTitle= (TextView) findViewById(R.id.tv_activity_title);
		mRight= (TextView) findViewById(R.id.tv_activity_right);
		base_title= (ViewGroup) findViewById(R.id.activity_title);
		base_container= (FrameLayout) findViewById(R.id.base_container);
	}
	protected void loadLayout(int id){
		View.inflate(this,id,base_container);
	}
	protected abstract void initView();

	/**
	 * Its View parameter matches the signature android:onClick needs in layout XML.
	 */
	public void back(View v){
		finish();
	}

}
