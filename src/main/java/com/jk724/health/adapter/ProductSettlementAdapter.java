/*
 * Shows each settlement group (CheckProductInfo) as a card of product thumbnails and totals, and
 * posts that group's product list for settlement when its pay button is tapped. bindData fills a
 * row and stores the tapped row in count, then calls gotoCommit. gotoCommit sends a form whose
 * "param" value is the Base64 of the Gson JSON of item._List. One shared Callback parses the reply
 * into OrderInfoAllResponse and either opens OrderActivity with the raw JSON or shows a toast.
 * isClick is set before each request is queued and cleared in every callback branch, so only one
 * request runs at a time.
 */
package com.jk724.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.activity.OrderActivity;
import com.jk724.health.bean.CheckProduct;
import com.jk724.health.bean.CheckProductInfo;
import com.jk724.health.bean.OrderInfoAllResponse;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import it.sauronsoftware.base64.Base64;

import java.io.IOException;
import java.util.List;

public class ProductSettlementAdapter extends BaseRecyclerAdapter<CheckProductInfo> {
	/**
	 * Row of the last tap, sent to OrderActivity as the "position" extra; it is set on every tap
	 * before the isClick check, so a reply carries whatever position was tapped last.
	 */
	private int count;
	/**
	 * True while a settlement request is pending; gotoCommit does nothing while it is set.
	 */
	private boolean isClick = false;
	private final String TAG = "SettlementAdapter";
	/**
	 * Last parsed reply, shared by onResponse and the toast Runnable it posts.
	 */
	private OrderInfoAllResponse fromJson;
	/**
	 * Layout for every thumbnail: 75dp wide and as tall as the parent.
	 */
	LinearLayout.LayoutParams params;
	private Callback callback;
	public ProductSettlementAdapter(Context ctx, List<CheckProductInfo> list) {
		super(ctx, list);
		params = new LinearLayout.LayoutParams((int) MyUtils.dip2px(mContext, 75),
				LinearLayout.LayoutParams.MATCH_PARENT);

		// Built once and reused for every request this adapter sends.
		callback = new Callback() {

			@Override
			public void onResponse(Response arg0) throws IOException {
				// The body can be read only once, so this one string is logged, parsed and also
				// passed on as the extra.
				String json = arg0.body().string();
				// Cleared first so a failed parse leaves null instead of the previous reply.
				fromJson = null;
				Log.i(TAG, json);
				// A parse error is swallowed; fromJson stays null and the error-toast branch runs.
				try {
					fromJson = new Gson().fromJson(json, OrderInfoAllResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only Status 200 counts as success; any other status, or a null parse, goes to
				// the toast branch.
				if (null != fromJson && fromJson.Status == 200) {
					Intent intent = new Intent(mContext, OrderActivity.class);
					// The raw JSON is passed rather than the parsed object, so the receiving
					// activity must parse it again.
					intent.putExtra("json", json);
					intent.putExtra("position", count);
					mContext.startActivity(intent);
					isClick = false;
				} else {
					isClick = false;
					((Activity) mContext).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A null reply shows the fixed server-error text; otherwise the
							// server's own message is shown.
							MyUtils.ShowToast(mContext, fromJson == null ? "服务器异常" : fromJson.message);
						}
					});
				}
			}

			@Override
			public void onFailure(Request arg0, IOException arg1) {
				// Clearing the guard here lets the user retry after a network failure.
				isClick = false;
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MyUtils.ShowToast(mContext, "网络异常");
					}
				});
			}
		};
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.check_product_item;
	}

	@Override
	public void bindData(RecyclerViewHolder holder, final int position, final CheckProductInfo item) {
		LinearLayout horizontalScrollView = holder.getLinearLayout(R.id.hs_check_pic);
		// Rows are recycled, so the old thumbnails must be removed or each rebind would add more.
		horizontalScrollView.removeAllViews();
		// true means several products were drawn; for example a _List of 3 gives 3 thumbnails and
		// ll_settle is hidden.
		boolean creatProduct = creatProduct(horizontalScrollView, item);
		if (creatProduct)
			holder.getLinearLayout(R.id.ll_settle).setVisibility(View.GONE);
		else
			holder.getLinearLayout(R.id.ll_settle).setVisibility(View.VISIBLE);
		holder.getTextView(R.id.tv_settle_name).setText(item.ProductName);
		holder.getTextView(R.id.tv_settle_product_title).setText(item.ProSubhead);
		holder.getTextView(R.id.tv_check_total_price).setText(String.valueOf(item.Total));
		holder.getTextView(R.id.tv_check_total_taxs).setText(String.valueOf(item.SumRate));
		holder.getTextView(R.id.tv_check_count).setText(String.valueOf(item.Number));
		// The label counts from one: row 0 shows "支付1".
		holder.getTextView(R.id.tv_settle_no).setText("支付" + (position + 1));
		holder.getButton(R.id.bt_check_goto).setText("立即支付 ");
		holder.getView(R.id.bt_check_goto).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				count = position;
				gotoCommit(item);
			}
		});
	}

	/**
	 * 创建数量和图片的布局
	 * 
	 * @param item
	 */
	private boolean creatProduct(LinearLayout horizontalScrollView, CheckProductInfo item) {
		boolean one;
		// A null, empty or one-entry _List draws one thumbnail from the item's own ProductPic and
		// Number, not from the list entry.
		if (MyUtils.isListEmpty(item._List) || item._List.size() == 1) {
			horizontalScrollView.addView(creatProductImage(item.ProductPic, String.valueOf(item.Number)), params);
			one = false;
		} else {
			for (CheckProduct checkProductInfo : item._List) {
				horizontalScrollView.addView(creatProductImage(checkProductInfo.ProductPic, String.valueOf(checkProductInfo.Number)), params);
			}
			one = true;
		}
		return one;
	}

	/**
	 * 创建每个产品的布局
	 * @param pic
	 * @param num
	 * @return
	 */
	private View creatProductImage(String pic, String num) {
		View view = View.inflate(mContext, R.layout.settlement_imagview, null);
		// 5dp of right padding keeps neighbouring thumbnails apart.
		view.setPadding(0, 0, (int) MyUtils.dip2px(mContext, 5), 0);
		ImageLoadUtils.loadImage(mContext, pic, R.drawable.def_smalllogo, (ImageView) view.findViewById(R.id.iv_check_pic));
		TextView textView = (TextView) view.findViewById(R.id.tv_num_split);
		textView.setAlpha(0.55f);
		// Quantity is drawn as "X" plus the number, e.g. "X2".
		textView.setText("X" + num);
		return view;
	}

	/**
	 * 提交结算数据。
	 */
	public void gotoCommit(CheckProductInfo item) {
		if (!isClick) {
			// A new client is made for each request.
			OkHttpClient client = new OkHttpClient();
			Request request = new Request.Builder().url("https://api.store.example/Order/Settlement").post(JK724Utils.getFormEncodingBuilder(mContext).add("param", Base64.encode(new Gson().toJson(item._List))).build()).build();
			// Set before the call is queued so a second tap before the reply sees the guard.
			isClick = true;
			client.newCall(request).enqueue(callback);
		}
	}
}
