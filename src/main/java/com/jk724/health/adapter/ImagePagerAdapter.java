/*
 * Supplies banner pages for a pager, one image per GetUrlable entry, and replaces an empty image
 * URL with a fixed fallback. In infinite-loop mode the count becomes Integer.MAX_VALUE and
 * getPosition folds each pager position back onto the list. canClick chooses what a tap does:
 * follow the entry's detail link in the app, or open the image viewer with fit-center scaling.
 * Either way an analytics event is recorded first. The setters return the adapter so they can be
 * chained.
 */
package com.jk724.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jk724.health.R;
import com.jk724.health.activity.CommonCDVActivity;
import com.jk724.health.activity.MainActivity;
import com.jk724.health.activity.ProductImageViewActivity;
import com.jk724.health.interf.GetUrlable;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.ListUtils;
import com.jk724.health.utils.MyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页 Banner 页面适配器
 */
public class ImagePagerAdapter extends RecyclingPagerAdapter {

	/**** 用于友盟统计 ******/
	private static String RECOMMEND_BANNERCLICK = "recommend_bannerClick_";

	private boolean canClick = true;
	private Context context;
	/**
	 * Read once in the constructor and used by getPosition. Loop mode therefore misses later size
	 * changes and needs a size above zero.
	 */
	private int size;
	private boolean isInfiniteLoop;
	private List<GetUrlable> imageUrList;

	public ImagePagerAdapter(Context context, List<GetUrlable> imageUrlList) {
		this.context = context;
		this.imageUrList = imageUrlList;
		this.size = ListUtils.getSize(imageUrlList);
		isInfiniteLoop = false;
	}

	public ImagePagerAdapter setCanClick(boolean canClick) {
		this.canClick = canClick;
		return this;
	}

	@Override
	public int getCount() {
		// Infinite loop
		return isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(imageUrList);
	}

	/**
	 * get real position
	 */
	private int getPosition(int position) {
		// With 3 images, pager position 7 maps to 7 % 3 = 1, the second image.
		return isInfiniteLoop ? position % size : position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {
		final int newPosition = getPosition(position);
		if (view == null) {
			view = View.inflate(context, R.layout.auto_imageview, null);
			// ViewHolder attaches itself to the view as its tag
			new ViewHolder(view);
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		String url = imageUrList.get(newPosition).getUrl();
		if (TextUtils.isEmpty(url)) {
			url = "http://img01.store.example/Upload/AdImage/bf1702b6ef94410ea30bfbf1226e1d34.jpg";
		}
		ImageLoadUtils.loadImage(context, url, R.drawable.def_logo, holder.imageView);

		if (canClick) {
			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The event name uses the raw pager position rather than newPosition, so in
					// loop mode one image can log under many names.
					MobclickAgent.onEvent(context, RECOMMEND_BANNERCLICK + position);
					String url = imageUrList.get(newPosition).getDetailUrl();
					if (!TextUtils.isEmpty(url)) {
						// A "dietitian" link requires context to be MainActivity and clicks its
						// mDietician view. A "product-detail" link must end in a numeric segment,
						// so ".../product-detail/123" gives id 123. Any other non-empty link is
						// appended to the default address and opened in CommonCDVActivity, and an
						// empty link does nothing.
						if (url.indexOf("dietitian") != -1) {
							MainActivity mainActivity = (MainActivity) context;
							mainActivity.mDietician.performClick();// 在线医生
						} else if (url.indexOf("product-detail") != -1) {
							String[] split = url.split("/");
							int id = Integer.parseInt(split[split.length - 1]);
							JK724Utils.startProductDetail(context, id);
						} else {
							JSONObject params = new JSONObject();
							try {
								params.put("url", "http://m.store.example/android/index.html" + url);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							MyUtils.startActivity(context, CommonCDVActivity.class, params);
						}
					}
				}
			});
		} else {
			ImageView imageView = holder.imageView;
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			holder.imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(context, RECOMMEND_BANNERCLICK + position);
					String url = imageUrList.get(newPosition).getDetailUrl();
					Intent intent = new Intent(context, ProductImageViewActivity.class);
					intent.putExtra("images", url);
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(0, 0);
				}
			});
		}
		return view;
	}

	private static class ViewHolder {
		ImageView imageView;

		public ViewHolder(View view) {
			imageView = (ImageView) view.findViewById(R.id.iv_show);
			view.setTag(this);
		}
	}

	public boolean isInfiniteLoop() {
		return isInfiniteLoop;
	}

	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}
}
