/*
 * Lists the user's saved addresses, either for managing them or, when isSetting is false, for
 * picking one to return to the caller. The list is fetched on every resume. The OkHttp callback
 * posts the result to handler, which fills the adapter on the main thread. Delete and set-default
 * messages also trigger a new fetch. In pick mode, tapping a row returns that address as JSON with
 * RESULT_OK.
 */
package com.jk724.health.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.adapter.AddressRecycleAdapter;
import com.jk724.health.adapter.BaseRecyclerAdapter;
import com.jk724.health.bean.AddressInfo;
import com.jk724.health.bean.AddressResponse;
import com.jk724.health.constant.ConneCodeConstant;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

public class AddressSettingActivity extends BaseActivity implements View.OnClickListener {
	private RecyclerView recyclerView;
	private AddressRecycleAdapter adapter;
	private boolean booleanExtra;
	private List<AddressInfo> list;

	/**
	 * Created during construction on the main thread, so its messages are handled there and can
	 * safely touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case ConneCodeConstant.ADDRESS_LIST_RESULT_OK:
					creatAddressList((List<AddressInfo>) msg.obj);
					break;
				case ConneCodeConstant.DELETE_RESULT_OK:
					MyUtils.ShowToast(AddressSettingActivity.this, "删除成功!");
					getList();
					break;

				case ConneCodeConstant.DEFAULT_SET_RESULT_OK:
					MyUtils.ShowToast(AddressSettingActivity.this, "已设置为默认地址!");
					getList();
					break;
			}
		}
	};
	private boolean isEmpty;
	private boolean isGO=true;

	@Override
	protected void initView() {
		loadLayout(R.layout.activity_address);
		initTitle();
		initButton();
	}

	private void initButton() {
		findViewById(R.id.bt_creat_address).setOnClickListener(this);

	}

	/**
	 * The adapter and RecyclerView are created on the first result only, and later results just
	 * replace the adapter's data.
	 */
	protected void creatAddressList(List<AddressInfo> data) {
		list = data;
		if (adapter == null) {
			creatRecycleView();
		}
		adapter.setData(data);

		// In pick mode, if the previous load was empty and this one holds exactly one address,
		// that address is the one the user just created, and it is returned at once.
		if (!booleanExtra && data.size() == 1&&isEmpty) {
			chooseAddress(0);
		}
		// isGO is true only for the first result, so only an empty first load opens the create
		// screen automatically. For example, a first load with 0 addresses sets isEmpty and opens
		// the form. When the user comes back, the reload finds 1 address and returns it, and
		// isEmpty then becomes false.
		isEmpty = data.size() == 0&&isGO;
		if (isEmpty) {
			findViewById(R.id.bt_creat_address).performClick();
		}
		isGO=false;
	}

	private void creatRecycleView() {
		recyclerView = (RecyclerView) findViewById(R.id.lv_address);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new AddressRecycleAdapter(this, null, mOkHttpClient, handler);
		// In pick mode the adapter receives the caller's addressid extra (0 when absent), and
		// tapping a row picks that row.
		if(!booleanExtra) {
			int intExtra = getIntent().getIntExtra("addressid",0);
			adapter.setAddressID(intExtra);
			adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View v,int pos) {
					chooseAddress(pos);
				}
			});
		}
		recyclerView.setAdapter(adapter);
	}

	private void chooseAddress(int pos){
		Intent intent=new Intent();
		intent.putExtra("Address",new Gson().toJson(list.get(pos)));
		// -1 is Activity.RESULT_OK.
		setResult(-1,intent);
		finish();
	}

	private void  getList(){
		Request request=new Request.Builder()
				.url("https://api.healthshop.example/Address/List")
				.post(JK724Utils.getFormEncodingBuilder(this)
						.build())
				.build();
		mOkHttpClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onResponse(Response arg0) throws IOException {
				String json = arg0.body().string();
				Log.e(TAG, json);
				AddressResponse response = null;
				try {
					response = new Gson().fromJson(json, AddressResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A failed parse or a non-200 status is dropped without notice, and the list on
				// screen stays as it was.
				if (response != null && response.Status == 200) {
					handler.obtainMessage(ConneCodeConstant.ADDRESS_LIST_RESULT_OK, response.data).
							sendToTarget();
				}
			}

			@Override
			public void onFailure(Request arg0, IOException arg1) {
				MyUtils.ShowToastOnPost(handler,AddressSettingActivity.this,"网络连接有问题哦");
			}
		});
	}

	private void initTitle() {
		// The default of true means that a missing extra opens management mode.
		booleanExtra = getIntent().getBooleanExtra("isSetting", true);
		mTitle.setText(booleanExtra?"地址管理":"选择地址");
	}

	@Override
	protected void onStop() {
		// In pick mode with no addresses loaded, the result is still RESULT_OK but carries no
		// data.
		if (!booleanExtra&& MyUtils.isListEmpty(list)){
			setResult(-1,null);
		}
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching on every resume makes an address added on the edit screen appear when the user
		// comes back.
		getList();
	}

	@Override
	public void onClick(View v) {
		MyUtils.startActivity(this,AddressEditActivity.class);
	}
}
