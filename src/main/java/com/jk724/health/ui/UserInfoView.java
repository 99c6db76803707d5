/*
 * Header view showing a round user picture and a message-box icon with an unread badge. The
 * constructor inflates the layout, makes this class the click listener of both views and starts in
 * the logged-out look. setUserInfo and toUnLogin then switch the isLogin flag that onClick reads.
 * Every picture load passes through CircleTransformation.
 */
package com.jk724.health.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jk724.health.R;
import com.jk724.health.activity.MessageBoxActivity;
import com.jk724.health.bean.UserDetailInfo;
import com.jk724.health.bean.UserInfo;
import com.jk724.health.utils.BadgeViewUtil;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * 个人中心头部: the round user picture and the message box with its unread count. Logged out,
 * a tap opens the login screen; logged in, the message box opens MessageBoxActivity.
 */
public class UserInfoView extends FrameLayout implements View.OnClickListener {
	private ImageView iv_user_icon;
	private View iv_message_box;
	/**
	 * When false, any tap goes to the login dialog. When true, only the message box opens its
	 * screen, and a tap on the picture does nothing here.
	 */
	private boolean isLogin = false;

	public UserInfoView(Context context) {
		this(context, null);
	}

	public UserInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.user_info_view, this);
		iv_user_icon = (ImageView) findViewById(R.id.iv_user_icon);
		iv_message_box = findViewById(R.id.iv_message_box);
		iv_user_icon.setOnClickListener(this);
		iv_message_box.setOnClickListener(this);
		// Gives a fresh view the default picture and a zero badge before any user data arrives.
		toUnLogin();
	}

	/**
	 * Shows the user's picture (the first Info entry) and msgCount on the message box.
	 */
	public void setUserInfo(UserInfo userInfo, int msgCount) {
		isLogin = true;
		String pic = null;
		if (userInfo.Info != null && userInfo.Info.size() > 0) {
			UserDetailInfo detail = userInfo.Info.get(0);
			pic = detail.UserPic;
		}
		if (TextUtils.isEmpty(pic)) {
			Picasso.with(getContext()).load(R.raw.default_icon).transform(new CircleTransformation()).into(iv_user_icon);
		} else {
			Picasso.with(getContext()).load(pic).transform(new CircleTransformation()).into(iv_user_icon);
		}
		BadgeViewUtil.setRedPoint(msgCount, iv_message_box, getContext());
	}

	/**
	 * Back to the logged-out look: default picture, no message count.
	 */
	public void toUnLogin() {
		isLogin = false;
		Picasso.with(getContext()).load(R.raw.default_icon).transform(new CircleTransformation()).into(iv_user_icon);
		BadgeViewUtil.setRedPoint(0, iv_message_box, getContext());
	}

	@Override
	public void onClick(View v) {
		if (!isLogin) {
			// The view's context is cast to Activity, so this view must be created with an
			// activity context.
			JK724Utils.showLoginDialog((Activity) getContext());
		} else if (v.getId() == R.id.iv_message_box) {
			MyUtils.startActivity(getContext(), MessageBoxActivity.class);
		}
	}

	/**
	 * Picasso transformation: the largest centred circle of the picture.
	 */
	public static class CircleTransformation implements Transformation {

		@Override
		public Bitmap transform(Bitmap source) {
			// The bitmap is first cropped to the largest centred square: a 200x100 source gives
			// size 100, x 50 and y 0.
			int size = Math.min(source.getWidth(), source.getHeight());
			int x = (source.getWidth() - size) / 2;
			int y = (source.getHeight() - size) / 2;
			Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
			// createBitmap can hand back the source itself when the crop covers the whole bitmap,
			// and recycling it then would destroy the bitmap still in use.
			if (squared != source) {
				source.recycle();
			}
			Bitmap.Config config = squared.getConfig() != null ? squared.getConfig() : Bitmap.Config.ARGB_8888;
			Bitmap bitmap = Bitmap.createBitmap(size, size, config);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
			paint.setAntiAlias(true);
			float r = size / 2f;
			canvas.drawCircle(r, r, r, paint);
			// squared has already been drawn through the shader, so it is recycled and only the
			// new circle bitmap goes back to Picasso.
			squared.recycle();
			return bitmap;
		}

		@Override
		public String key() {
			// Picasso puts this key into its cache key, which keeps circled results apart from
			// plain ones.
			return "circle";
		}
	}
}
