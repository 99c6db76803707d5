package com.jk724.health.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 加入购物车动画: the product picture drops from a start point down to the bottom bar and
 * shrinks away.
 */
public class AnimationUtil {

	private static final long DURATION = 800;

	/**
	 * A transparent layer over the whole window, on which the moving picture is drawn.
	 */
	public static FrameLayout createAnimLayout(Activity activity) {
		ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
		FrameLayout animLayout = new FrameLayout(activity);
		animLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		animLayout.setBackgroundColor(Color.TRANSPARENT);
		rootView.addView(animLayout);
		return animLayout;
	}

	/**
	 * Moves a width x height copy of drawable from location {x, y} to the bottom of animLayout.
	 * When it ends the copy and the layer are removed and end is posted to handler.
	 */
	public static void setAnim(final FrameLayout animLayout, Drawable drawable, int[] location, int width,
			int height, final Handler handler, final Runnable end) {
		final ImageView view = new ImageView(animLayout.getContext());
		view.setImageDrawable(drawable);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
		lp.leftMargin = location[0];
		lp.topMargin = location[1];
		animLayout.addView(view, lp);

		int toY = animLayout.getResources().getDisplayMetrics().heightPixels - location[1] - height;
		int toX = animLayout.getResources().getDisplayMetrics().widthPixels / 4;
		AnimationSet set = new AnimationSet(false);
		TranslateAnimation translate = new TranslateAnimation(0, toX, 0, toY);
		translate.setInterpolator(new AccelerateInterpolator());
		set.addAnimation(new ScaleAnimation(1f, 0.3f, 1f, 0.3f));
		set.addAnimation(translate);
		set.addAnimation(new AlphaAnimation(1f, 0.5f));
		set.setDuration(DURATION);
		set.setFillAfter(true);
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						view.setVisibility(View.GONE);
						ViewGroup parent = (ViewGroup) animLayout.getParent();
						if (parent != null) {
							parent.removeView(animLayout);
						}
					}
				});
				handler.post(end);
			}
		});
		view.startAnimation(set);
	}
}
