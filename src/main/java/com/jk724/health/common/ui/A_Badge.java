/*
 * Small round counter badge: a centred white 10sp text view that starts hidden and is filled
 * through the showNums overloads. The String overloads forward to the int ones. The int overloads
 * hide the badge for zero and otherwise show it, either as an empty dot or with the count, and any
 * count above 99 is shown as "...".
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jk724.health.R;
import com.jk724.health.common.util.StringUtils;

public class A_Badge extends AppCompatTextView {

    public A_Badge(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 50 by 50 size is in pixels, not dp.
        setLayoutParams(new LinearLayout.LayoutParams(50,50));
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.color_ffffff));
        setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        hide();
    }




    /**
     * 提示具体数量的小圆点
     *
     * @param nums
     */
    public void showNums(String nums) {
        showNums(nums, false);

    }

    public void showNums(int nums) {
        showNums(nums, false);

    }

    /**
     * 圆点上显示的数量不能超过99个
     *
     * @param nums      显示的数量
     * @param shouldAni 为true时只显示圆点，不显示数量
     */
    public void showNums(String nums, boolean shouldAni) {
        // Text that does not parse as a number leaves the badge exactly as it was.
        if (StringUtils.isNumber(nums)) {
            int num = StringUtils.parseInt(nums);
            showNums(num, shouldAni);
        }
    }


    public void showNums(int nums, boolean shouldAni) {
        if (nums == 0) {
            hide();
        } else {
            if (shouldAni) {
                setText("");

            } else {
                //超过99时显示...
                if (nums > 99) {
                    setText("...");
                } else {
                    setText("" + nums);
                }
            }

            setVisibility(View.VISIBLE);
        }
    }

    public void showNums(int nums, boolean shouldAni, boolean isWhiteBg) {
        if (nums == 0) {
            hide();
        } else {
            if (shouldAni) {
                setText("");

            } else {
                //超过99时显示...
                if (nums > 99) {
                    setText("...");
                } else {
                    setText("" + nums);
                }
            }
            if (isWhiteBg) {
                // Nothing undoes this white style, so later calls to any overload keep this
                // background and text colour.
                setBackgroundResource(R.drawable.round_borderwhie_bgwhite);
                setTextColor(Color.parseColor("#FF7519"));
            }
            setVisibility(View.VISIBLE);
        }
    }
    public void hide() {
        setVisibility(View.GONE);
    }

}
