package com.jk724.health.common.ui;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 把TabLayout的下划线缩到与每个标签文字一样宽。Post it to the TabLayout after its tabs are added:
 * each tab view is narrowed to its text width and the freed width becomes equal margins on both
 * sides, so the tabs keep their places and the indicator, which follows the tab view, matches the
 * text.
 */
public class TabLayoutIndicatorRunable implements Runnable {
    private TabLayout tabLayout;

    public TabLayoutIndicatorRunable(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void run() {
        if (tabLayout.getChildCount() == 0) {
            return;
        }
        // The TabLayout's only child is the strip holding the tab views.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        int defaultMargin = (int) (10 * tabLayout.getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            TextView textView = findTextView(tabView);
            if (textView == null) {
                continue;
            }
            int textWidth = (int) Math.ceil(textView.getPaint().measureText(textView.getText().toString()));
            int tabWidth = tabView.getWidth();
            int margin = tabWidth > textWidth ? (tabWidth - textWidth) / 2 : defaultMargin;

            tabView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            params.width = textWidth;
            params.weight = 0;
            params.leftMargin = margin;
            params.rightMargin = margin;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }

    private TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null && textView.getVisibility() == View.VISIBLE) {
                    return textView;
                }
            }
        }
        return null;
    }
}
