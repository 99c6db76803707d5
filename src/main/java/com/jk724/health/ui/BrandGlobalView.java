/*
 * Shows one brand as a logo above a grid of its products, and routes taps to either the brand's
 * category screen or a product's detail screen. Construction inflates the layout and derives a
 * tile width from the screen width. setBrandInfo then loads images, records the brand id and name,
 * and adds one tile per product. A shared map from each tile view to its product id lets the
 * single onClick handler tell the tiles apart from the logo.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.activity.CategoryTreeActivity;
import com.jk724.health.bean.BrandInfo;
import com.jk724.health.bean.ProductInfo;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;

public class BrandGlobalView extends FrameLayout implements View.OnClickListener {

    private ImageView iv_global_brand;
    private GridLayout gl_global_brand;
    private int width;
    private int id;
    private String title;

    public BrandGlobalView(Context context) {
        this(context, null);
    }

    public BrandGlobalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int size;

    public BrandGlobalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Keyed by view identity; filled only in setBrandInfo and read by onClick's default branch.
     */
    private ArrayMap<View, Integer> map;

    private void initView() {
        // 设置view
        inflate(getContext(), R.layout.global_brand_view, this);
        map = new ArrayMap<>();
        iv_global_brand = (ImageView) findViewById(R.id.iv_global_brand_view);
        gl_global_brand = (GridLayout) findViewById(R.id.gl_global_brand_view);
        iv_global_brand.setOnClickListener(this);
        initValue();
    }

    private void initValue() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        // A quarter of the screen minus half of 10dp. On a 1080px screen at density 3, 10dp is
        // 30px, so each tile is 270 - 15 = 255px wide.
        width = wm.getDefaultDisplay().getWidth() / 4 - size/2;
        // The field keeps only half of the 10dp, 15px in that example, and uses it for grid
        // padding and tile height.
        this.size = size / 2;
        gl_global_brand.setPadding(this.size, 0, this.size, this.size);
    }

    public void setBrandInfo(BrandInfo info) {

        ImageLoadUtils.loadImage(getContext(), info.Logo, R.drawable.def_logo, iv_global_brand);
        // Without products nothing below runs, so id and title keep their earlier values (0 and
        // null on a fresh view), and a logo tap still opens the category screen with them.
        if (!MyUtils.isListEmpty(info.ProductList)) {
            // An empty BrandID becomes 0; any other value must parse as an int.
            id = TextUtils.isEmpty(info.BrandID) ? 0 : Integer.parseInt(info.BrandID);
            title = info.BrandName;
            View inflate;
            ImageView imageView;
            // Every tile shares one params object, width by width + 2.5 × size. With the numbers
            // above, 255 × (255 + 37.5) truncates to 255 × 292.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width + size * 2.5));
            TextView tv_global_product_title;
            for (ProductInfo productInfo : info.ProductList) {
                // Inflating with a null root returns the tile itself, ready to be added to the
                // grid with the shared params.
                inflate = inflate(getContext(), R.layout.image_text, null);
                imageView = (ImageView) inflate.findViewById(R.id.iv_global_pic);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoadUtils.loadImage(getContext() , productInfo.CoverThumbnailImage, R.drawable.def_logo, imageView);
                tv_global_product_title = (TextView) inflate.findViewById(R.id.tv_global_product_title);
                tv_global_product_title.setText(productInfo.ProName);
                map.put(inflate, productInfo.ProductID);
                inflate.setOnClickListener(this);
                gl_global_brand.addView(inflate, params);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_global_brand_view:
                Intent intent = new Intent(getContext(), CategoryTreeActivity.class);
                intent.putExtra("isBrand", true);
                intent.putExtra("ID", id);
                intent.putExtra("title", title);
                getContext().startActivity(intent);
                break;
            default:
                // Any view other than the logo that reaches here is a product tile registered in
                // map, so the lookup yields its ProductID.
                int productID = map.get(v);
                JK724Utils.startProductDetail(getContext() ,productID);
                break;
        }
    }
}
