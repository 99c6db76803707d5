/*
 * Shows a brand banner image above a horizontal RecyclerView of that brand's products, fed by a
 * BrandViewAdapter. setData stores the BrandInfo, loads the banner, appends one extra item and
 * hands the product list to the adapter. Tapping the banner passes the brand's LinkURL to
 * JK724Utils.startToWap.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jk724.health.R;
import com.jk724.health.adapter.BrandViewAdapter;
import com.jk724.health.bean.BrandInfo;
import com.jk724.health.bean.ProductInfo;
import com.jk724.health.utils.ImageLoadUtils;
import com.jk724.health.utils.JK724Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;

public class BrandView extends FrameLayout implements View.OnClickListener{

    private ImageView iv_Brand_view;
    private RecyclerView rlv_brand_view;
    private BrandViewAdapter brandViewAdapter;
    private static final String BRANDGROUP = "brandGroup";
    private BrandInfo info;

    public BrandView(Context context) {
        this(context, null);
    }

    public BrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        //设置View
        inflate(getContext(), R.layout.brand_layout, this);
        iv_Brand_view = (ImageView) findViewById(R.id.iv_brand_view);
        iv_Brand_view.setOnClickListener(this);
        initRecycleView();
    }

    private void initRecycleView() {
        rlv_brand_view = (RecyclerView) findViewById(R.id.rlv_brand_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_brand_view.setLayoutManager(layoutManager);

        brandViewAdapter = new BrandViewAdapter(getContext());
        rlv_brand_view.setAdapter(brandViewAdapter);
    }

    public void setData(BrandInfo info) {
        this.info = info;
        ImageLoadUtils.loadImage(getContext(), info.UploadImgName, R.drawable.def_logo, iv_Brand_view);
        // A synthetic item with ID -1 and the brand's LinkURL as its cover image is appended to
        // the brand's own list, so a BrandInfo passed in twice gains two such items. A null list
        // skips this step and reaches the adapter as null.
        if (info.ProductInfo != null) {
            ProductInfo productInfo = new ProductInfo();
            productInfo.ID = -1;
            productInfo.CoverThumbnailImage = info.LinkURL;
            info.ProductInfo.add(productInfo);
        }
        brandViewAdapter.setData(info.ProductInfo);
    }


    @Override
    public void onClick(View v) {
        // Taps before setData do nothing, because info is still null.
        if ( info != null) {
            //跳转到连接
            try {
                // If startToWap throws JSONException, it is only printed and the tap has no
                // further effect here.
                JK724Utils.startToWap(getContext(), info.LinkURL);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports a brandGroup analytics event tagged type=BrandName with the brand's name. It reads
     * info, so it needs setData first.
     */
    private void clickStatistics( int position) {
        HashMap<String,String> typeMap = new HashMap<String,String>();
        typeMap.put("type", "BrandName");
        typeMap.put("BrandName", info.BrandName);
        MobclickAgent.onEvent(getContext(), BRANDGROUP, typeMap);
    }
}
