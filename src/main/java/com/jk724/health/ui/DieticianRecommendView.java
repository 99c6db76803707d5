/*
 * Shows one recommendation floor: a numbered floor badge, a title and a divider tinted with the
 * floor's theme color, a banner image, and up to two product cards loaded with Picasso. setData
 * fills the widgets from a CateProductInfo and records the product IDs of the cards it filled.
 * onClick later reads those IDs to open a product detail screen. An ID of 0 means no product, so
 * an empty card or the banner opens nothing.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.bean.CateProduct;
import com.jk724.health.bean.CateProductInfo;
import com.jk724.health.utils.JK724Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 营养师推荐控件
 */
public class DieticianRecommendView extends FrameLayout implements View.OnClickListener {

    private TextView tv_floor;  // 楼层
    private TextView tv_floor_title;  //楼层标题
    private View v_split;   // 分割线

    private TextView tv_product_title_first;
    private TextView tv_product_price_first;
    private TextView tv_product_title_second;
    private TextView tv_product_price_second;

    private ImageView iv_dietician_rec;
    private ImageView iv_product_first;
    private ImageView iv_product_second;

    /**
     * Set by setData from the first item's ProductID, and read by onClick for the first card.
     */
    private int firstID = 0;  // 商品一ID
    private int secondID = 0;  // 商品二ID

    public DieticianRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DieticianRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DieticianRecommendView(Context context) {
        this(context, null);
    }

    private void init(){
        // Inflates the layout into this view itself, so the findViewById calls in initView find
        // its children.
        inflate(getContext(), R.layout.dietician_recommend, this);
        initView();
    }

    private void initView(){
        tv_floor = (TextView) findViewById(R.id.tv_floor);
        tv_floor_title = (TextView) findViewById(R.id.tv_floor_title);
        v_split = findViewById(R.id.v_split);
        tv_product_title_first = (TextView) findViewById(R.id.tv_product_title_first);
        tv_product_price_first = (TextView) findViewById(R.id.tv_product_price_first);
        tv_product_title_second = (TextView) findViewById(R.id.tv_product_title_second);
        tv_product_price_second = (TextView) findViewById(R.id.tv_product_price_second);
        iv_dietician_rec = (ImageView) findViewById(R.id.iv_dietician_rec);
        iv_product_first = (ImageView) findViewById(R.id.iv_product_first);
        iv_product_second = (ImageView) findViewById(R.id.iv_product_second);

        // All three clickable areas share this view's onClick, which tells them apart by view ID.
        iv_dietician_rec.setOnClickListener(this);
        findViewById(R.id.ll_product_first).setOnClickListener(this);
        findViewById(R.id.ll_product_second).setOnClickListener(this);
    }

    public void setData(CateProductInfo info, int floor){
        // A null info hides the whole floor rather than showing it empty.
        if(info == null){
            setVisibility(View.GONE);
            return;
        }else {
            setVisibility(View.VISIBLE);
            // Cleared first so that a card this call does not fill cannot still open the product
            // from an earlier call.
            firstID = 0;
            secondID = 0;
            // 楼层主题色：十六进制颜色值加上不透明的 alpha
            int color = Color.BLACK + Integer.valueOf(info.StyleColor, 16);
            // For example, a StyleColor of FF8800 gives 0xFF000000 + 0xFF8800 = 0xFFFF8800. A
            // value that is not hexadecimal makes Integer.valueOf throw NumberFormatException.
            tv_floor.setBackgroundColor(color);
            // With floor 3 the badge reads " 3f ", with a padding space on each side.
            tv_floor.setText(" " + floor + "f ");
            v_split.setBackgroundColor(color);
            tv_floor_title.setTextColor(color);
            tv_floor_title.setText(info.ConName);

            Picasso picasso = Picasso.with(getContext());
            picasso.load(info.ConPic).into(iv_dietician_rec);

            List<CateProduct> item = info.item;
            // With no usable first item, only the header and banner are filled and both IDs stay
            // 0.
            if(item == null || item.size() == 0 || item.get(0) == null) {
                return;
            }
            CateProduct firstProduct = item.get(0);

            picasso.load(firstProduct.CoverImage).into(iv_product_first);
            tv_product_price_first.setText("￥"+firstProduct.ProPreferentialPrice);
            tv_product_title_first.setText(firstProduct.ProName);
            firstID = formatID(firstProduct.ProductID);

            // The second card is filled only when a second non-null item exists; otherwise
            // secondID stays 0.
            if(item.size() < 2 || item.get(1) == null){
                return;
            }
            CateProduct secondProduct = item.get(1);
            picasso.load(secondProduct.CoverImage).into(iv_product_second);
            tv_product_price_second.setText("￥"+secondProduct.ProPreferentialPrice);
            tv_product_title_second.setText(secondProduct.ProName);
            secondID = formatID(secondProduct.ProductID);
        }
    }

    /**
     * 转换ID
     * @param strID
     * @return
     */
    private int formatID(String strID){
        // Null or blank IDs map to 0, which onClick treats as no product. Other non-numeric text
        // makes Integer.valueOf throw NumberFormatException.
        if(strID == null || "".equals(strID.trim()))
            return 0;
        return Integer.valueOf(strID);
    }

    @Override
    public void onClick(View v) {
        // Stays 0 for the banner, whose ID has no case below, so tapping it starts nothing.
        int id = 0;

        switch (v.getId()){
            case R.id.ll_product_first:
                id = firstID;
                break;
            case R.id.ll_product_second:
                id = secondID;
                break;
        }
        if(id != 0){
            JK724Utils.startProductDetail(getContext(), id);
        }
    }
}
