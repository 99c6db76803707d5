package com.jk724.health.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jk724.health.R;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.OkHttpClient;

/**
 * The fragment twin of BaseActivity: a title bar (mTitle) above a container (mFramLayout);
 * subclasses fill both in initView, placing their content through loadLayout.
 */
public abstract class BaseFragment extends Fragment {
	protected ViewGroup mTitle;
	protected FrameLayout mFramLayout;
	protected String TAG = MyUtils.getClassName(this);
	protected OkHttpClient mOkhttpClient;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_base, container, false);
		mTitle = (ViewGroup) view.findViewById(R.id.fragment_title);
		mFramLayout = (FrameLayout) view.findViewById(R.id.fragment_container);
		mOkhttpClient = new OkHttpClient();
		initView();
		return view;
	}

	/**
	 * Inflates the layout into mFramLayout.
	 */
	protected void loadLayout(int id) {
		View.inflate(getActivity(), id, mFramLayout);
	}

	protected abstract void initView();
}
