/*
 * Stacks full-width activity banner images vertically and opens each banner's link in
 * CommonCDVActivity when it is tapped. setResource adds one ImageView per BrandInfo and records
 * its LinkURL in urlMap. onClick looks up the tapped view there and builds the page address from
 * it.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jk724.health.activity.CommonCDVActivity;
import com.jk724.health.bean.BrandInfo;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.MyUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页的活动区域
 */
public class HomeActivityView extends LinearLayout implements View.OnClickListener {
    private ArrayMap<ImageView, String> urlMap;
    private static final int INTERVAL = 10; //相互的间隔

    public HomeActivityView(Context context) {
        this(context, null);
    }

    public HomeActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        urlMap = new ArrayMap<>();
    }

    public void setResource(List<BrandInfo> infos) {
        // A null or empty list hides the whole area.
        if (infos == null || infos.size() == 0) {
            setVisibility(View.GONE);
        } else {
            WindowManager wm = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            // Each banner's height is the screen width divided by 5.5, so a 1080px-wide screen
            // gives 196px.
            int height = (int) (wm.getDefaultDisplay().getWidth() / 5.5f);
            // Banners are appended, so repeated calls add to the ones already shown.
            for (BrandInfo brandInfo : infos) {
                ImageView img = new ImageView(getContext());
                ImageLoadUtils.loadImage(getContext(), brandInfo.UploadImgName,
                        0, img);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, height);
                img.setPadding(0, 0, 0, 0);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                urlMap.put(img, brandInfo.LinkURL);
                img.setOnClickListener(this);
                addView(img, params);
            }
        }
    }

    @Override
    public void onClick(View v) {
        String url = urlMap.get(v);
        JSONObject params = new JSONObject();
        try {
            // The stored link is appended to a fixed base page address and passed to the activity
            // under the key url.
            params.put("url", "http://m.healthshop.example/android/index.html" + url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyUtils.startActivity(getContext(), CommonCDVActivity.class, params);
    }

}
