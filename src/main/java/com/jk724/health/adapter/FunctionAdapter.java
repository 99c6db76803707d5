/*
 * Shows home-page function buttons from BrandInfo entries, each a quarter of the window wide, with
 * a Picasso-loaded image and a title. The adapter is also every holder's click listener. A tap
 * passes the adapter position to onItemClick, which records an analytics event and then opens a
 * screen chosen by position. setData must have run before any tap, because both steps read infos.
 */
package com.jk724.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.activity.CommonCDVActivity;
import com.jk724.health.activity.GlobalShopActivity;
import com.jk724.health.bean.BrandInfo;
import com.jk724.health.interf.MyOnClickLinstener;
import com.jk724.health.utils.MyUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页中间功能按钮适配器
 * 
 */
public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.ViewHolder> implements MyOnClickLinstener {

	private static final String FUNCTIONBUTTON = "FunctionButton";
	private Context context;
	private List<BrandInfo> infos;

	public FunctionAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<BrandInfo> info) {
		this.infos = info;
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View inflate = LayoutInflater.from(context).inflate(R.layout.function_item, null);
		// On a 1080 px wide window each button is 270 px, so four fill the width; the -1 height is
		// MATCH_PARENT.
		int windowWith = MyUtils.getWindowWidth(context) / 4;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(windowWith, -1);

		inflate.setLayoutParams(params);
		ViewHolder holder = new ViewHolder(inflate, this);
		return holder;
	}

	@Override
	public int getItemCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		BrandInfo brandInfo = infos.get(position);
		Picasso.with(context).load(brandInfo.UploadBackImg).into(holder.imageView);
		holder.textView.setText(brandInfo.ADTitle);
	}

	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		ImageView imageView;
		TextView textView;

		MyOnClickLinstener clickLinstener;

		public ViewHolder(View itemView, MyOnClickLinstener clickLinstener) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.iv_function_item);
			textView = (TextView) itemView.findViewById(R.id.tv_function_item);
			this.clickLinstener = clickLinstener;
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (clickLinstener != null) {
				// Gives the entry's current place in the data, not the place it had when bound.
				int position = getAdapterPosition();
				clickLinstener.onItemClick(v, position);
			}
		}
	}

	@Override
	public void onItemClick(View v, int position) {

		// Runs before the switch, so even position 2, which returns early, is counted.
		clickStatistics(position);

		String Url = "http://m.store.example/android/index.html";
		// Position 2 opens the global shop screen and stops here. Positions 0 and 1 clear the
		// prefix so LinkURL is used alone, and any other position puts the default prefix before
		// LinkURL. The result goes to CommonCDVActivity as a JSON object with one url key.
		switch (position) {
		case 0:
			Url = "";
			break;
		case 1:
			Url = "";
			break;
		case 2:// 全球购
			MyUtils.startActivity(context, GlobalShopActivity.class);
			return;
		default:
			break;
		}
		String url = infos.get(position).LinkURL;
		JSONObject params = new JSONObject();
		try {
			params.put("url", Url + url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MyUtils.startActivity(context, CommonCDVActivity.class, params);
	}

	/***
	 * 集成友盟统计
	 */
	private void clickStatistics(int position) {
		// The event carries the button title under FunctioName, and the type entry names that key.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "FunctioName");
		map.put("FunctioName", infos.get(position).ADTitle);
		/**
		 * 统计点击功能按钮
		 */
		MobclickAgent.onEvent(context, FUNCTIONBUTTON, map);

	}
}
