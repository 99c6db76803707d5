package com.jk724.health.common.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.jk724.health.R;

/**
 * 下拉刷新的头部布局，显示“下拉刷新 / 松开刷新 / 正在刷新”。
 * Built on PullToRefresh's LoadingLayout: its text-and-image row (fl_inner) is moved into this
 * header's own container fl_head, which sits at the bottom so the row shows as the list is
 * pulled down. While refreshing, the arrow gives way to a progress spinner.
 */
public class JkHeaderLayout extends LoadingLayout {

    @BindView(R.id.pull_to_refresh_text)
    TextView mHeaderText;
    @BindView(R.id.fl_head)
    FrameLayout flHead;

    public JkHeaderLayout(@NonNull Context context) {
        super(context, PullToRefreshBase.Mode.PULL_FROM_START, PullToRefreshBase.Orientation.VERTICAL,
                context.obtainStyledAttributes(null, com.handmark.pulltorefresh.library.R.styleable.PullToRefresh));
        View inner = findViewById(R.id.fl_inner);
        removeView(inner);
        LayoutInflater.from(context).inflate(R.layout.header_loadinglayout, this);
        ((FrameLayout) findViewById(R.id.fl_head)).addView(inner);
        ButterKnife.bind(this);
        // The header is as tall as the largest pull; its content stays at the bottom edge.
        FrameLayout.LayoutParams flp = (LayoutParams) flHead.getLayoutParams();
        flp.gravity = Gravity.BOTTOM;

        setPullLabel("下拉刷新");
        setReleaseLabel("松开刷新");
        setRefreshingLabel("正在刷新");
        reset();
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.default_ptr_rotate;
    }

    @Override
    protected void onLoadingDrawableSet(Drawable imageDrawable) {
    }

    /**
     * The arrow turns with the pull, up to half a turn at the refresh threshold.
     */
    @Override
    protected void onPullImpl(float scaleOfLayout) {
        mHeaderImage.setRotation(Math.min(1f, scaleOfLayout) * 180f);
    }

    @Override
    protected void pullToRefreshImpl() {
    }

    @Override
    protected void refreshingImpl() {
        mHeaderImage.setVisibility(View.INVISIBLE);
        mHeaderProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void releaseToRefreshImpl() {
    }

    /**
     * Also runs inside LoadingLayout's constructor, before the fields here are bound.
     */
    @Override
    protected void resetImpl() {
        mHeaderImage.setRotation(0);
        mHeaderProgress.setVisibility(View.GONE);
    }
}
