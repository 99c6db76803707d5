/*
 * Shows the shopping cart as one flat list built from the server's per-warehouse groups, tracks
 * which products are selected, and drives price totals, deletion and checkout from that selection.
 * getCartList posts the request, and its OkHttp callback runs off the main thread. The callback
 * hands results to the static MyHandler, which stores list and calls showCartItem to rebuild
 * products and the adapter. Selection lives in selectList and in each entry's isSelect flag. Item
 * taps, warehouse taps, select-all and count changes all end in checkTotalPrices, which also
 * resyncs the select-all box. Delete and checkout post the selection to the server, and a
 * successful delete triggers a reload.
 */
package com.jk724.health.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.activity.MainActivity;
import com.jk724.health.activity.ProductSettlementActivity;
import com.jk724.health.adapter.CartProductAdapter;
import com.jk724.health.bean.BaseResponse;
import com.jk724.health.bean.CartCountChangeResponse;
import com.jk724.health.bean.CartListResponse;
import com.jk724.health.bean.CartProductInfo;
import com.jk724.health.bean.CheckProductResponse;
import com.jk724.health.bean.LoginStatusChangeEvent;
import com.jk724.health.bean.StorageInfo;
import com.jk724.health.constant.ConneCodeConstant;
import com.jk724.health.ui.CartCheckNativationLayout;
import com.jk724.health.ui.CartItemView;
import com.jk724.health.ui.CountControlerView;
import com.jk724.health.ui.StorageView;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import it.sauronsoftware.base64.Base64;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 *
 */
public class NewCartFragment extends BaseFragment implements View.OnClickListener{
	private ListView lv_cart_product;
	private CartProductAdapter adapter;
	private CartCheckNativationLayout ccnl;
	private TextView edit;
	private View show_in_null;//购物车为空时提示
	/**
	 * Maps each warehouse's ProType, parsed as an int, to its header entry in products; a later
	 * warehouse with the same ProType replaces the earlier mapping.
	 */
	private SparseArray<CartProductInfo> cangkuInfo;
	/**
	 * Warehouse groups from the last successful load, set by MyHandler; null until then.
	 */
	private List<StorageInfo> list;
	/**
	 * Flattened adapter data: for each warehouse a header entry (isTitle 1), its products, then a
	 * subtotal entry (isTitle 2).
	 */
	private List<CartProductInfo> products;
	/**
	 * Product entries currently selected, feeding totals, delete and checkout; a new empty list is
	 * created on every load.
	 */
	private List<CartProductInfo> selectList;
	private Dialog showLoadingDialog;
	/**
	 * Records whether this fragment is registered with EventBus, so register and unregister each
	 * happen at most once per state change.
	 */
	private boolean isregist = false;
	
	/**
	 * Static so the network callbacks can reach it; onDestroy sets it to null, and the callbacks'
	 * null checks use that to drop late responses.
	 */
	public static MyHandler handler;
	
	private TextView tv_cart_title;
	
	private boolean isEdit = false;//是否进入编辑状态
	private float total = 0;//计算总价


	/**
	 * Static, so shared by all instances: false while a cart load is in flight, which makes the
	 * edit toggle ignore taps until the load succeeds or fails.
	 */
	private static boolean editCanClick = true;
	private CartCheckNativationLayout.OnViewClickListener onViewClickListener = new CartCheckNativationLayout.OnViewClickListener() {
		@Override
		public void onSelectedAllClick(View v, boolean isSelectedAll) {
			selectAllItem(isSelectedAll);
		}
		@Override
		public void onCheckOut() {
			String selectCartId = getSelectCartId();
			// With nothing selected getSelectCartId returns just "]" because deleteCharAt removes
			// the opening bracket, so this length check rejects empty selections; one item gives
			// e.g. [{Productid:7, number:2}].
			if(selectCartId.length()>5){
				
				// The selection string is Base64-encoded into param; fromWhere is fixed to 3.
				RequestBody formBody = JK724Utils.getFormEncodingBuilder(getActivity())
						.add("param",Base64.encode(selectCartId))
						.add("fromWhere","3")
						.build();
				Request p_url = new Request.Builder().url("https://api.healthshop.example/Order/SplitProduct").post(formBody).build();
				mOkhttpClient.newCall(p_url).enqueue(mSplitOrder);
				// Checkout stays disabled until mSplitOrder answers, so it cannot be submitted
				// twice; clickCan re-enables it on both response and failure.
				ccnl.setCheckEnable(false);
			}
		}
	};
	
	private View.OnClickListener onEdit = new View.OnClickListener() {
		public void onClick(View v) {
			// Taps are ignored while a cart load is running.
			if(editCanClick){
				isEdit = !isEdit;
				edit.setText(isEdit?"完成":"编辑");
				ccnl.isEditStatus(isEdit);
				// Entering edit mode clears every selection; leaving it selects everything again
				// and then reloads the cart from the server.
				selectAllItems(isEdit?false:true);
				setStatuChange(isEdit);
				if(!isEdit){
					getCartList();
				}
			}
		}
	};
	/**
	 * Quantity controls use this to trigger a recount; it only recomputes totals from selectList.
	 */
	public CountControlerView.OnCountChangeListener listener = new CountControlerView.OnCountChangeListener() {
		@Override
		public void onCountChange(int count) {
			checkTotalPrices();
		}
	};

	@Override
	protected void initView() {
		initBody();
		initTitle();
	}
	/**
	 * 将获得的购物车信息填充到cartitemview中
	 * */
	public void showCartItem() {
		boolean isNull = false;
		if(list == null || list.size() == 0){
			isNull = true;
		}else{
			// Rebuilt from scratch on each load, so entries and flags from the previous load are
			// discarded.
			products = new ArrayList<CartProductInfo>();
			//将仓库作为key,保存仓库实例
			cangkuInfo = new SparseArray<CartProductInfo>();
			for (StorageInfo storageInfo : list) {
				CartProductInfo info = getStorageViewInfo(storageInfo);
				// Integer.parseInt throws NumberFormatException if ProType is not numeric.
				cangkuInfo.put(Integer.parseInt(storageInfo.ProType), info);
				//添加仓库项
				products.add(info);
				//添加仓库中的产品
				products.addAll(storageInfo.ProductList);
				//添加仓库合计项
				products.add(getStorageTotal(storageInfo.SumPrice,storageInfo.SumRate));
			}
			// The adapter is created once and reused across loads, only its data is replaced.
			if(adapter == null)
				adapter = new CartProductAdapter(this);
			adapter.setInfos(products);
			lv_cart_product.setAdapter(adapter);
			isNull = false;
			// Outside edit mode a fresh load selects every product, so totals start at the full
			// cart.
			if(!isEdit){
				selectAllItems(true);
			}
		}
		// A null or empty list shows the empty-cart panel and hides the bottom bar and the edit
		// button.
		checkShowContainer(isNull);
	}
	/**
	 * 获取仓库合计项
	 * */
	private CartProductInfo getStorageTotal(String sumPrice,String rate) {
		// Empty strings become 0; non-numeric text makes Float.parseFloat throw.
		String total = TextUtils.isEmpty(sumPrice)?"0":sumPrice;
		CartProductInfo info = new CartProductInfo();
		info.isTitle = 2;
		info.Rate = Float.parseFloat(TextUtils.isEmpty(rate)?"0":rate);
		info.Total = Float.parseFloat(total);
		
		return info;
	}
	/**
	 * 获取仓库项,用作CatroductInfo实例
	 * */
	private CartProductInfo getStorageViewInfo(StorageInfo storageInfo) {
		CartProductInfo info = new CartProductInfo();
		info.ProName = storageInfo.ProTypeName;
		info.isTitle  = 1;
		// The header holds the same list object as the warehouse, not a copy.
		info.ProductList = storageInfo.ProductList;
		return info;
	}
	/**
	 * 检查编辑状态
	 * */
	private void checkisEdit() {
		// Leaving edit mode goes through the edit button so label, item flags and reload behave as
		// on a manual tap; nothing happens while editCanClick is false.
		if(isEdit){
			edit.performClick();
		}
	}
	/**
	 * 选择全部商品实例
	 * */
	private void selectAllItems(boolean isvalue) {
		// Sets the select-all box first, then applies the same state to the items.
		ccnl.setSelect(isvalue);
		selectAllItem(isvalue);
	}
	private void checkShowContainer(boolean isNull) {
		if(isNull){
			show_in_null.setVisibility(View.VISIBLE);
			ccnl.setVisibility(View.GONE);
			edit.setVisibility(View.GONE);
		}else{
			ccnl.setVisibility(View.VISIBLE);
			edit.setVisibility(View.VISIBLE);
			show_in_null.setVisibility(View.GONE);
		}
	}
	private void initTitle() {
		LayoutInflater.from(getActivity()).inflate(R.layout.cart_title, mTitle);
		edit = (TextView) mTitle.findViewById(R.id.tv_cart_edit);
		tv_cart_title = (TextView) mTitle.findViewById(R.id.tv_cart_title);
		edit.setOnClickListener(onEdit);
	}

	private void initBody() {
		loadLayout(R.layout.fragment_cart_new);
		// Each new instance replaces the static handler with one bound to itself.
		handler = new MyHandler(this);
		selectList = new ArrayList<CartProductInfo>();
		lv_cart_product = (ListView) mFramLayout.findViewById(R.id.lv_cart_product);
		mFramLayout.findViewById(R.id.bt_goto).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Throws ClassCastException if the hosting activity is not MainActivity.
				MainActivity.class.cast(getActivity()).goToCategory();
			}
		});
		ccnl = (CartCheckNativationLayout) mFramLayout.findViewById(R.id.ccnl);
		show_in_null = mFramLayout.findViewById(R.id.show_in_null);
		ccnl.setOnViewClickListener(onViewClickListener);
		ccnl.setDeletOnClickListener(onDelet);
		// The bar's complete button behaves exactly like tapping the edit toggle.
		ccnl.getComplete().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edit.performClick();
			}
		});
		getCartList();
	}
	/**
	 * 获取购物车中的列表
	 * */
	private void getCartList() {
		// The dialog is created once and reshown for later loads.
		if(showLoadingDialog == null){
			showLoadingDialog = JK724Utils.showLoadingDialog(getActivity());
		}else{
			showLoadingDialog.show();
		}
		// Selection is reset before loading; outside edit mode showCartItem selects everything
		// again once data arrives.
		selectList = new ArrayList<CartProductInfo>();
		// Blocks the edit toggle until MyHandler or a failure path sets it back to true.
		editCanClick = false;
		//用于更新头部图标状态
		EventBus.getDefault().post(new BaseResponse(-1));
		RequestBody  formBody = JK724Utils.getFormEncodingBuilder(getActivity()).build();
		Request p_url = new Request.Builder().url("https://api.healthshop.example/ShoppingCart/ListHouse").post(formBody).build();
		mOkhttpClient.newCall(p_url).enqueue(new com.squareup.okhttp.Callback() {
			@Override
			public void onResponse(Response arg0) throws IOException {
				// Drops the response once onDestroy has nulled the handler.
				if(handler == null) return;
				String res = arg0.body().string();
				Log.i(TAG, res);
				CartListResponse resp = null;;
				try {
					// Malformed JSON leaves resp null, which falls into the error toast branch.
					resp = new Gson().fromJson(res, CartListResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Status 200 passes data to MyHandler; 300 to 310 sends message 11 for the login
				// dialog; anything else dismisses the loading dialog and toasts the server message
				// or a fallback.
				if(resp != null && resp.Status == 200){
					handler.obtainMessage(ConneCodeConstant.CART_LIST_RESULT_OK,resp.data).sendToTarget();
				}else
				//重新登陆
				if(resp != null && (resp.Status <=310 && resp.Status >=300)){
					handler.sendEmptyMessage(11);
				}else{
					dismissLoadingOnPost();
					MyUtils.ShowToastOnPost(handler,getActivity(), resp == null?"服务器出现了异常了":resp.message);
				}
			}
			@Override
			public void onFailure(Request arg0, IOException arg1) {
				if(handler == null) return;
				dismissLoadingOnPost();
				MyUtils.ShowToastOnPost(handler,getActivity(),"无网络.....");
				editCanClick = true;
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// The cast means only CartItemView clicks may be routed here; the view toggles its own
		// selection and the entry's isSelect is then mirrored into selectList.
		CartItemView view = (CartItemView) v;
		view.setItemSelect();
		CartProductInfo info = view.getInfo();
		//点击条目的选中操作
		if(info.isSelect){
			selectList.add(info);
		}else{
			// remove drops the first entry equal to info.
			selectList.remove(info);
		}
		//检查仓库中的条目是否都被选中
		checkCangku();
		checkTotalPrices();
	}
	
	private void dismissLoadingOnPost() {
		// Posted to the handler so the dialog is dismissed on the handler's thread rather than the
		// OkHttp callback thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				showLoadingDialog.dismiss();
				editCanClick = true;
			}
		});
	}
	
	/**
	 * 计算价格总计金额
	 */
	public void checkTotalPrices() {
		// Total sums each selected entry's Total and tax sums Rate times Num; e.g. entries (Total
		// 10, Rate 0.5, Num 2) and (Total 5.5, Rate 1, Num 1) give total 15.5 and tax 2.0.
		total = 0;
		float newTax = 0;
		ccnl.setCheckCount(selectList.size());
		for (CartProductInfo info : selectList) {
			total += info.Total;
			newTax += info.Rate*info.Num;
		}
		ccnl.setPrice(MyUtils.mDecimalFormat.format(total),MyUtils.mDecimalFormat.format(newTax));
		// After prices, the select-all box is resynced from the warehouse headers.
		isAllSelect();
	}
	
	@Override
	public void onPause() {
		// EventBus is registered on pause and unregistered on resume, so onEventMainThread only
		// receives login changes that happen while this fragment is paused.
		if(!isregist){
			EventBus.getDefault().register(this);
			isregist = !isregist;
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		if(isregist){
			EventBus.getDefault().unregister(this);
			isregist = !isregist;
		}
		super.onResume();
	}
	
	//用于登陆之后的回调
	public void onEventMainThread(LoginStatusChangeEvent event){
		// Reloads the cart after a login status change.
		getCartList();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			// Outside edit mode a reshown cart reloads; in edit mode checkisEdit leaves edit mode,
			// and that toggle itself reloads.
			if(!isEdit)
				getCartList();
			checkisEdit();
		}
	}
	/**
	 * 给条目设定编辑状式
	 * 完成与编辑
	 * */
	private void setStatuChange(boolean value){
		// Before the first load there are no entries to flag.
		if(products == null) return;
		for (CartProductInfo info : products) {
			info.isEdit = value;
		}
	}
	/**
	 * 获取选中的编号
	 * */
	private String getSelectCartId() {
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (CartProductInfo info : selectList) {
			sb.append("{Productid:"+info.ProID+", number:"+info.Num+"},");
		}
		// Removes the trailing comma, or the opening bracket when nothing is selected.
		sb.deleteCharAt(sb.length()-1);
		sb.append("]");
		return sb.toString();
	}
	/**
	 * 删除购物项
	 * */
	private String getSelectDelet() {
		StringBuilder sb = new StringBuilder();
		// Joins CartIDs with commas, e.g. 12 and 15 give 12,15; an empty selection yields an empty
		// string.
		for (CartProductInfo cartProductInfo : selectList) {
			sb.append(cartProductInfo.CartID+",");
		}
		if(sb.length()>0){
			sb.deleteCharAt(sb.length()-1);
		}
		return sb.toString();
	}
	/**
	 * 选择商店中的全部商品
	 * */
	private void selectAllItem(boolean isSelect) {
		// No-op until the first load has built products.
		if(products == null) return;
		selectList.clear();
		// Flags every entry, headers and subtotals included.
		for (CartProductInfo info : products) {
			info.isSelect = isSelect;
		}
		if(isSelect){
			// Only real products go into selectList, taken from list rather than from products.
			for (StorageInfo storageInfo : list) {
				selectList.addAll(storageInfo.ProductList);
			}
		}
		adapter.notifyDataSetChanged();
		checkTotalPrices();
	}
	private void isAllSelect() {
		// The box is checked only if every warehouse header is selected; an empty list counts as
		// all selected.
		boolean allSelect = true;
		for (StorageInfo storageInfo : list) {
			CartProductInfo info = cangkuInfo.get(Integer.parseInt(storageInfo.ProType));
			if(!info.isSelect){
				allSelect = false;
				break;
			}
		}
		boolean selectedAll = ccnl.isSelectedAll();
		// Touches the box only when its state differs.
		if(selectedAll != allSelect){
			ccnl.setSelect(allSelect);
		}
	}
	private void checkCangku() {
		// A warehouse header becomes selected exactly when all its products are; a warehouse with
		// no products is marked selected.
		for (StorageInfo storageInfo : list) {
			CartProductInfo cangku = cangkuInfo.get(Integer.parseInt(storageInfo.ProType));
			List<CartProductInfo> productList = storageInfo.ProductList;
			boolean allSelect = true;
			for (CartProductInfo info : productList) {
				if(!info.isSelect){
					cangku.isSelect = false;
					allSelect = false;
					break;
				}
			}
			if(allSelect){
				cangku.isSelect = true;
			}
		}
		adapter.notifyDataSetChanged();
	}
	private View.OnClickListener onDelet = new View.OnClickListener() {
		public void onClick(View v) {
			String cartid = getSelectDelet();
			// With nothing selected there is nothing to send.
			if(TextUtils.isEmpty(cartid.trim()))return;
			RequestBody formBody = JK724Utils.getFormEncodingBuilder(getActivity())
					.add("cartid", cartid)
					.build();
			Request p_url = new Request.Builder().url("https://api.healthshop.example/ShoppingCart/Clear").post(formBody).build();
			mOkhttpClient.newCall(p_url).enqueue(new com.squareup.okhttp.Callback() {
				@Override
				public void onResponse(Response arg0) throws IOException {
					if(handler == null) return;
					String string = arg0.body().string();
					CartCountChangeResponse resp = null;
					try {
						resp = new Gson().fromJson(string, CartCountChangeResponse.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// On success MyHandler reloads the cart, which also resets the selection.
					if(resp != null && resp.Status == 200){
						handler.sendEmptyMessage(ConneCodeConstant.CART_DELET_RESULT_OK);
					}else{
						MyUtils.ShowToastOnPost(handler,getActivity(), "服务器抽了...");
					}
				}
				
				@Override
				public void onFailure(Request arg0, IOException arg1) {
					MyUtils.ShowToast(getActivity(), "无网络");
				}
			});
		}
	};
	public View.OnClickListener cangkuListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			StorageView view = (StorageView)v;
			// The tapped warehouse header view is given selectList to update; the list is then
			// redrawn and totals recomputed.
			view.setClickChange(selectList);
			adapter.notifyDataSetChanged();
			//计算价格
			checkTotalPrices();
		}
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(isregist){
			EventBus.getDefault().unregister(this);
			isregist = false;
		}
		// Clears pending posts and messages and unlinks the fragment; callbacks arriving later see
		// a null handler and return early.
		handler.removeCallbacksAndMessages(null);
		handler.fragment = null;
		handler = null;
		adapter = null;
	}

	private com.squareup.okhttp.Callback mSplitOrder = new com.squareup.okhttp.Callback() {
		@Override
		public void onResponse(final Response arg0) throws IOException {
			if(handler == null) return;
			// The checkout button is re-enabled before the body is parsed, whatever the outcome.
			clickCan();
			String shuju = arg0.body().string();
			Log.i("shujugeshi", shuju);
			CheckProductResponse check_json_info = null;
			try {
				check_json_info =  new Gson().fromJson(shuju, CheckProductResponse.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if(check_json_info != null && check_json_info.Status == 200){
				Intent intent = new Intent(getActivity(),ProductSettlementActivity.class);
				// The settlement screen receives the raw response JSON as orderinfo; a non-200
				// response shows nothing.
				intent.putExtra("orderinfo", shuju);
				getActivity().startActivity(intent);
			}
		}
		private void clickCan() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ccnl.setCheckEnable(true);	
				}
			});
		}
		@Override
		public void onFailure(Request arg0, IOException arg1) {
			if(handler == null) return;
			clickCan();
			MyUtils.ShowToastOnPost(handler,getActivity(),"无网络.....");
		}
	};
	
	/**
	 * Static handler that reaches the fragment through a field that onDestroy clears; each case
	 * updates that fragment on the handler's thread.
	 */
	public static class MyHandler extends Handler{
		private NewCartFragment fragment;
		public MyHandler(NewCartFragment fragment) {
			this.fragment = fragment;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Re-login code sent for statuses 300 to 310.
			case 11:
				fragment.showLoadingDialog.dismiss();
				JK724Utils.showLoginDialog(fragment.getActivity());
				editCanClick = true;
				break;
			case ConneCodeConstant.CART_LIST_RESULT_OK:
				fragment.showLoadingDialog.dismiss();
				fragment.list = (List<StorageInfo>) msg.obj;
				fragment.showCartItem();
				editCanClick = true;
				break;
			// A successful delete triggers a fresh load.
			case ConneCodeConstant.CART_DELET_RESULT_OK:
				fragment.getCartList();
				break;
			
			default:
				break;
			}
		}
	}
}
