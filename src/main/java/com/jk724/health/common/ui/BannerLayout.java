/*
 * Runs an image carousel. setViewUrlsByString rebuilds the page list, the adapter and the dots,
 * and setAdverts adds click targets on top of those pages. Auto-play is a Runnable on a
 * main-thread Handler that posts itself again after each switch; isPlaying keeps startPlay from
 * posting it twice, and stopPlay clears both the flag and any queued run. Touch, attach and detach
 * callbacks start and stop the cycle, and the page-change listener keeps the dot colors in step
 * with the current page.
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jk724.health.common.net.support.bean.AdvertResult;
import com.jk724.health.common.router.RouterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片banner，底部带页码圆点。
 * Images are loaded through the ImageLoader set before setViewUrlsByString or setAdverts; an
 * advert's page opens the advert's url when tapped. With two or more images
 * the pages switch every INTERVAL ms, pausing while the user touches it or while it is detached.
 */
public class BannerLayout extends FrameLayout {

    /**
     * Delay in milliseconds before the first switch and between each later one.
     */
    private static final long INTERVAL = 3000;

    private ViewPager viewPager;
    private LinearLayout indicatorContainer;
    private ImageLoader imageLoader;
    /**
     * The adapter hands these same view instances to the ViewPager, so the list and the adapter
     * must be replaced together.
     */
    private final List<LoaderImageView> imageViews = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set only in startPlay and cleared only in stopPlay.
     */
    private boolean isPlaying;

    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages the task ends without posting itself again, which ends the
            // loop.
            int count = imageViews.size();
            if (count > 1) {
                // Wraps to the first page after the last, e.g. with 3 pages: 0, 1, 2, 0. The jump
                // back to 0 is made without smooth scrolling, so it does not slide back across
                // every page.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
                // Posts itself again, so one startPlay keeps the cycle going until stopPlay
                // removes it.
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        viewPager = new ViewPager(getContext());
        // The pager is added first, so the dot row added after it draws on top.
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(10);
        addView(indicatorContainer, lp);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * Set this before the urls; pages created earlier are not reloaded when the loader changes.
     */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Replaces the pages with one image per url. A null list empties the banner.
     */
    public void setViewUrlsByString(List<String> urls) {
        // Stops the old cycle before the list is cleared, so switchTask does not run against pages
        // that are being replaced.
        stopPlay();
        imageViews.clear();
        if (urls != null) {
            for (String url : urls) {
                LoaderImageView imageView = new LoaderImageView(getContext());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // Without a loader the page is added but stays blank.
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), url, imageView);
                }
                imageViews.add(imageView);
            }
        }
        // A new adapter is set rather than notifying the old one, so the pager drops all its old
        // pages.
        viewPager.setAdapter(new BannerAdapter());
        initIndicator();
        // Starts only when already attached; otherwise onAttachedToWindow starts play later.
        if (getWindowToken() != null) {
            startPlay();
        }
    }

    /**
     * One page per advert, showing its image; a tapped page opens the advert's url.
     */
    public void setAdverts(List<AdvertResult> adverts) {
        List<String> images = new ArrayList<>();
        // adverts must not be null, since both this loop and the size() call below dereference it.
        for (AdvertResult advert : adverts) {
            images.add(advert.getImage());
        }
        setViewUrlsByString(images);
        // Listeners are attached after setViewUrlsByString has built the pages; advert i matches
        // page i because both lists share order and length.
        for (int i = 0; i < adverts.size(); i++) {
            final String url = adverts.get(i).getUrl();
            imageViews.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterHelper.openUrl(url);
                }
            });
        }
    }

    private void initIndicator() {
        indicatorContainer.removeAllViews();
        // One page needs no dots.
        if (imageViews.size() <= 1) {
            return;
        }
        // One 6 dp dot per page with 3 dp on each side, so neighboring dots sit 6 dp apart.
        for (int i = 0; i < imageViews.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorContainer.addView(dot, lp);
        }
        // Colors the dots at once for the page the pager currently shows.
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            // A new oval drawable is built for each dot on every call; the selected page's dot
            // gets the first color and every other dot the second.
            drawable.setColor(i == position ? Color.parseColor("#E8380D") : Color.parseColor("#CCCCCC"));
            indicatorContainer.getChildAt(i).setBackgroundDrawable(drawable);
        }
    }

    private void startPlay() {
        // Does nothing when already playing or with one page or fewer, so repeated calls never
        // queue a second task.
        if (!isPlaying && imageViews.size() > 1) {
            isPlaying = true;
            handler.postDelayed(switchTask, INTERVAL);
        }
    }

    private void stopPlay() {
        isPlaying = false;
        handler.removeCallbacks(switchTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch down pauses and up or cancel resumes, so pages do not switch under the user's
        // finger; the event is still passed on, so swipes keep working.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing queued runs on detach means the handler holds no pending task for this view
        // after it leaves the window.
        stopPlay();
        super.onDetachedFromWindow();
    }

    private int dp(float dp) {
        // Converts dp to px rounded to nearest, e.g. 6 dp at density 1.5 gives (int)(9 + 0.5) = 9.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by the view itself, since instantiateItem returns the view as its
            // key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view itself rather than creating one; destroyItem removes it, so it
            // can be added again when the page comes back.
            LoaderImageView imageView = imageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Loads a url or path into a page view; setViewUrlsByString calls it once per page while
     * building the pages.
     */
    public interface ImageLoader {
        void displayImage(Context context, String path, LoaderImageView imageView);
    }
}
