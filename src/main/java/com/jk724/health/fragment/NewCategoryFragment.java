/*
 * Shows the product category tree in a vertical RecyclerView and opens the search screen from the
 * header's search box. getCategoryData fetches the tree with a GET request, and the OkHttp
 * callback hands a successful result to handler, which dismisses the loading dialog and gives the
 * list to the adapter. isLoad records that a load was started and is reset only on failure, so
 * reshowing the fragment retries only after an unsuccessful load.
 */
package com.jk724.health.fragment;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.activity.CommonCDVActivity;
import com.jk724.health.adapter.CategoryFragmentAdapter;
import com.jk724.health.bean.ProductCategoryTreeInfo;
import com.jk724.health.bean.ProductCategoryTreeResponse;
import com.jk724.health.constant.ConneCodeConstant;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCategoryFragment extends BaseFragment {
	
	/**
	 * True once a request starts; only the failure paths set it back to false.
	 */
	private boolean isLoad;
	private CategoryFragmentAdapter categoryProductAdapter;
	private Dialog showLoadingDialog;
	
	/**
	 * Bound to the looper of the thread that creates the fragment; handles only the category
	 * result message.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ConneCodeConstant.CATEGORY_TREE_RESULT_OK:
				showLoadingDialog.dismiss();
				initList((List<ProductCategoryTreeInfo>) msg.obj);
				break;
			default:
				break;
			}
		};
	};
	
	@Override
	protected void initView() {
		// The shared title bar is hidden; this layout supplies its own search header.
		mTitle.setVisibility(View.GONE);
		initBody();
	}
	
	protected void initList(List<ProductCategoryTreeInfo> data) {
		categoryProductAdapter.setList(data);
	}
	
	private void initBody(){
		loadLayout(R.layout.fragment_category_new);
		initTitle();
		getCategoryData();
	}
	
	private void initTitle() {
		mFramLayout.findViewById(R.id.ll_search_category).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The search screen is opened with a JSON argument whose url is search.
				JSONObject temp = new JSONObject();
				try {
					temp.put("url", "search");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				MyUtils.startActivity(getActivity(), CommonCDVActivity.class, temp);
			}
		});
		RecyclerView rcy_category_fragment = (RecyclerView) mFramLayout.findViewById(R.id.rcy_category_fragment);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		rcy_category_fragment.setLayoutManager(layoutManager);
		categoryProductAdapter = new CategoryFragmentAdapter(getActivity());
		rcy_category_fragment.setAdapter(categoryProductAdapter);
	}

	private void getCategoryData() {
		if(showLoadingDialog == null){
			showLoadingDialog = JK724Utils.showLoadingDialog(getActivity());
		}else{
			showLoadingDialog.show();
		}
		// Set before the request so onHiddenChanged does not start a second load.
		isLoad = true;
		Request url = new Request.Builder().url("http://api.healthshop.example/Product/TypeTree").build();
		mOkhttpClient.newCall(url).enqueue(new com.squareup.okhttp.Callback() {
			public void onResponse(Response arg0) throws IOException {
				String res = arg0.body().string();
				Log.i(TAG, res);
				ProductCategoryTreeResponse resp = null;
				try {
					resp = new Gson().fromJson(res, ProductCategoryTreeResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A non-200 status or unparsable JSON toasts the server message or a fallback and
				// allows a retry.
				if(resp != null && resp.Status == 200){
					handler.obtainMessage(ConneCodeConstant.CATEGORY_TREE_RESULT_OK, resp.data).sendToTarget();
				}else{
					MyUtils.ShowToastOnPost(handler, getActivity(), resp == null?"发生错误了":resp.message);
					isLoad = false;
					handler.post(new Runnable() {
						public void run() {
							showLoadingDialog.dismiss();
						}
					});
				}
			}
			public void onFailure(Request arg0, IOException arg1) {
				MyUtils.ShowToastOnPost(handler, getActivity(), "无网络");
				isLoad = false;
				handler.post(new Runnable() {
					public void run() {
						showLoadingDialog.dismiss();
					}
				});
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			// Reloads only if the last attempt failed.
			if(!isLoad)
				getCategoryData();
		}
	}
	
}
