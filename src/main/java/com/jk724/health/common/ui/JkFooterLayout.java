/*
 * Footer for a paged list that switches between a loading text and an end-of-list text. It records
 * which text is shown, so callers can ask isHasMoreData before requesting another page.
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jk724.health.R;

/**
 * 加载更多的底部布局，显示加载中或已到底的提示。
 */
public class JkFooterLayout extends FrameLayout {

    @BindView(R.id.pull_to_refresh_tv)
    TextView mFooterText;
    @BindView(R.id.fl_footer)
    FrameLayout flFooter;

    /**
     * Starts true, so a new footer reports more data until setNoData is called.
     */
    private boolean hasMoreData = true;

    public JkFooterLayout(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.footer_loadinglayout, this);
        ButterKnife.bind(this);
        // Changes flFooter's existing params in place. The cast requires its parent to be a
        // FrameLayout, as it is when flFooter is the root of the layout inflated into this view.
        FrameLayout.LayoutParams flp = (LayoutParams) flFooter.getLayoutParams();
        flp.gravity = Gravity.TOP;
        hasMoreData=true;
    }

    public void setHasData() {
        mFooterText.setText("玩命加载中");
        hasMoreData = true;
    }

    public void setNoData() {
        hasMoreData = false;
        mFooterText.setText("已经到底了");
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }
}
