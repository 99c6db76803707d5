/*
 * Renders one letter group of a brand list: a heading letter and a grid of brand logos, where
 * tapping a logo opens the category screen for that brand. setBrandItemInfo clears the grid and
 * the view-to-brand map before rebuilding, so the same view can be rebound to a new group. onClick
 * looks the tapped logo up in that map to get the brand's ID and name.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.activity.CategoryTreeActivity;
import com.jk724.health.adapter.BrandCategoryInfo;
import com.jk724.health.bean.BrandInfo;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.MyUtils;

import java.util.List;

public class BrandItemView extends FrameLayout implements View.OnClickListener {
    private TextView tv_brand_item_filiter;
    private GridLayout gl_brand_item;
    /**
     * Maps each logo ImageView to the BrandInfo it shows. It is cleared together with the grid, so
     * removed views never stay registered.
     */
    private ArrayMap<View, BrandInfo> clickControl;

    public BrandItemView(Context context) {
        this(context, null);
    }

    public BrandItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.brand_item_view, this);
        tv_brand_item_filiter = (TextView) findViewById(R.id.tv_brand_item_filiter);
        gl_brand_item = (GridLayout) findViewById(R.id.gl_brand_item);

        clickControl = new ArrayMap<>();
    }

    public void setBrandItemInfo(BrandCategoryInfo info) {
        gl_brand_item.removeAllViews();
        clickControl.clear();
        // String.valueOf renders Firstletter as text, avoiding setText(int), which treats an int
        // as a string resource id.
        tv_brand_item_filiter.setText(String.valueOf(info.Firstletter));
        creatGridLayout(info.brand);
    }

    private void creatGridLayout(List<BrandInfo> brand) {

        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Three logos per row. On a 1080px screen where dip2px turns 10dp into 30px, width is 360
        // - 30 = 330px and height is 330 / 3 * 2 = 220px.
        int width = (int) (wm.getDefaultDisplay().getWidth() / 3 - MyUtils.dip2px(getContext(), 10));
        int height = width / 3 * 2;
        int margin = (int) MyUtils.dip2px(getContext(), 5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        ImageView imageView;
        for (BrandInfo brandInfo : brand) {
            imageView = new ImageView(getContext());
            String url = brandInfo.Logo;
            // A brand without a logo URL falls back to a fixed default image address.
            if (TextUtils.isEmpty(url)) {
                url = "http://images.example/Upload/ProductImage/default.jpg";
            }
            imageView.setPadding(margin, margin, margin, margin);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // 加载品牌图片
            ImageLoadUtils.loadImage(getContext(), url, R.drawable.def_smalllogo, imageView);
            clickControl.put(imageView, brandInfo);
            imageView.setOnClickListener(this);
            gl_brand_item.addView(imageView, params);
        }
    }

    @Override
    public void onClick(View v) {
        // Only logos created in creatGridLayout register this listener, so the lookup finds their
        // brand.
        BrandInfo brandInfo = clickControl.get(v);
        Intent intent = new Intent(getContext(), CategoryTreeActivity.class);
        intent.putExtra("isBrand", true);
        intent.putExtra("ID", brandInfo.ID);
        intent.putExtra("title", brandInfo.BrandName);
        getContext().startActivity(intent);
    }


}
