/*
 * A vertical LinearLayout that stacks one BrandView per brand. Each view spans the full screen
 * width and is 35dp shorter in height than that width. A null or empty list adds nothing and null
 * entries are skipped. Views from earlier calls stay, because nothing is removed before adding.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jk724.health.bean.BrandInfo;
import com.jk724.health.utils.MyUtils;

import java.util.List;

public class BrandLinerLayout extends LinearLayout
{

    public BrandLinerLayout(Context context)
    {
        this(context, null);
    }

    public BrandLinerLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }


    public BrandLinerLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setResource(List<BrandInfo> brandInfos)
    {
        if (brandInfos == null || brandInfos.size() == 0)
        {
            return;
        }
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // With 35dp mapping to 105px on a 1080px screen, each BrandView is 1080 × 975.
        int height =  (int) (width - MyUtils.dip2px(getContext(), 35));
        LayoutParams params = new LayoutParams(width, height);
        BrandView brandView;
        for (BrandInfo brandInfo : brandInfos)
        {
            if(brandInfo != null ) {
                brandView = new BrandView(getContext());
                brandView.setData(brandInfo);
                addView(brandView, params);
            }
        }
    }
}
