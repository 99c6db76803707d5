/*
 * Stand-in for android-viewbadger (com.readystatesoftware.viewbadger.BadgeView): a small text
 * badge over the top-right corner of a target view. The constructor puts the target into a new
 * FrameLayout in its place in the parent and lays the badge, hidden, over it; show() makes it
 * visible, keeping the size set through setLayoutParams.
 */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public BadgeView(Context context, View target) {
        super(context);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
        ViewParent parent = target.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            FrameLayout container = new FrameLayout(context);
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            group.removeView(target);
            group.addView(container, index, lp);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this);
        }
    }

    public void show() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.END));
        setVisibility(View.VISIBLE);
    }
}
