/*
 * Lays out country images in a two-column grid, with each tile sized from the screen width, and
 * opens CategoryTreeActivity for the tapped country. setCountryList creates one ImageView per
 * country and records the pair in map. onClick reads map to find the country of the tapped view.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jk724.health.R;
import com.jk724.health.activity.CategoryTreeActivity;
import com.jk724.health.bean.CountryInfo;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.MyUtils;

import java.util.List;

public class GlobalCountryView extends GridLayout implements View.OnClickListener {
    private ArrayMap<View, CountryInfo> map;
    private LinearLayout.LayoutParams params;
    private int size;

    public GlobalCountryView(Context context) {
        this(context, null);
    }

    public GlobalCountryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalCountryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        map = new ArrayMap<>();
        initSetting();
    }

    /**
     * 初始化控件设置和控件附件属性
     */
    private void initSetting() {
        setColumnCount(2);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // px is 12dp converted to pixels; half of it is used as padding both around the grid and
        // inside each tile.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // On a 1080px-wide screen at density 3, px is 36, each tile is 540 - 18 = 522 wide, size
        // is 18, and tile height is 522 / 2 + 36 = 297.
        int width = wm.getDefaultDisplay().getWidth() / 2 - px / 2;
        size = px / 2;
        setPadding(size, size, size, size);
        params = new LinearLayout.LayoutParams(width, width / 2 + px);
    }

    public void setCountryList(List<CountryInfo> list) {
        // A null or empty list adds nothing. Each non-empty call adds its tiles after any that are
        // already present.
        if (MyUtils.isListEmpty(list))
            return;
        for (CountryInfo countryInfo : list) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoadUtils.loadImage(getContext(), countryInfo.Pic, R.drawable.def_smalllogo, img);
            img.setPadding(size, size, size, size);
            map.put(img, countryInfo);
            img.setOnClickListener(this);
            addView(img, params);
        }
    }

    @Override
    public void onClick(View v) {
        // Only tiles created by setCountryList are in the map, so taps on other views are ignored.
        CountryInfo countryInfo = map.get(v);
        if (countryInfo != null) {
            Intent intent = new Intent(getContext(), CategoryTreeActivity.class);
            intent.putExtra("isBrand", true);
            intent.putExtra("isCountry", true);
            // The ID is parsed from text, and a non-numeric ID makes Integer.parseInt throw
            // NumberFormatException.
            intent.putExtra("ID", Integer.parseInt(countryInfo.ID));
            intent.putExtra("title", countryInfo.Title);
            getContext().startActivity(intent);
        }
    }
}
