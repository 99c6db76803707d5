/*
 * Attaches a small numeric badge to a view, creating it once and caching it in the view's tag so
 * that later calls reuse the same badge.
 */
package com.jk724.health.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.jk724.health.R;
import com.readystatesoftware.viewbadger.BadgeView;

public class BadgeViewUtil {

    public static void setRedPoint(int num, View target,Context context){
        // The cast requires the target's tag to be either unset or a BadgeView stored here.
        BadgeView badgeview = (BadgeView) target.getTag();
        if(badgeview == null){
             badgeview = new BadgeView(context,target);
            int size = (int) MyUtils.dip2px(context, 9);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size,size);
            badgeview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badgeview.setBackgroundResource(R.drawable.red_rang_shape);
            badgeview.setLayoutParams(params);
            target.setTag(badgeview);
        }
        // Zero or negative counts hide the badge, while a positive count such as 3 shows "3".
        if (num <= 0) {
            badgeview.setVisibility(View.GONE);
        } else {
            badgeview.setText(String.valueOf(num));
            badgeview.show();
        }
    }
}
