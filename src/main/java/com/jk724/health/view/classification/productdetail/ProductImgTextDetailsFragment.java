/*
 * Shows a product's HTML description in a WebView above a two-column grid of recommended products.
 * The host pushes content in through setWebContent and setListData, and both need initView to have
 * run first, because they use the bound WebView and the adapter that initView creates. getHtmlData
 * wraps the raw body in a page skeleton that fits the content to the screen width. Tapping a
 * recommended item sends a tracking event with that product's id and then routes to that product's
 * detail page.
 */
package com.jk724.health.view.classification.productdetail;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.R;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.NotIntercepterRecyclerView;
import com.jk724.health.common.util.LogUtil;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.jk724.health.data.bean.ProductAble;
import com.jk724.health.view.common.adapter.ProductListAdapter;
import com.jk724.health.view.common.base.BaseFragment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductImgTextDetailsFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.wv_product_detail_content)
    WebView wv_Content;
    @BindView(R.id.ryc_product_recommand)
    NotIntercepterRecyclerView recyclerView;
    ProductListAdapter listAdapter;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_imgtext_details;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // 设置可以自适应屏幕大小
        wv_Content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Two spans per row, and setGrid(true) below switches the adapter to its grid item layout
        // to match.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(listAdapter = new ProductListAdapter());

        listAdapter.setGrid(true);
        listAdapter.setOnItemClickListener(this);

        // Inflating with a null parent means the root layout params of the footer layout are not
        // applied; the footer sits after the last recommended item.
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.include_text_end, null);
        listAdapter.addFooterView(footer);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.log_msg("图文详情" + isVisibleToUser);
    }

    public void setWebContent(String content) {
        // The base URL and history URL are null, so relative links or image paths in the content
        // have no base to resolve against.
        wv_Content.loadDataWithBaseURL(null, getHtmlData(content), "text/html; charset=utf-8", "utf-8", null);
    }

    public void setListData(List<ProductAble> listData) {
        // listAdapter only exists after initView, so calling this earlier throws a
        // NullPointerException.
        listAdapter.setNewData(listData);
    }

    public String getHtmlData(String bodyHTML) {
        // The viewport scales the page to the device width and allows zooming up to 2x, while the
        // img rule shrinks wide images to the screen width and keeps their aspect ratio.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,minimum-scale=1.0, maximum-scale=2.0, user-scalable=yes\"> <style>img{vertical-align:middle; " +
                "max-width: 100%; " +
                "width:auto; height:auto;}" +
                "p{margin:0;}" +
                "</style></head>";
        // bodyHTML is inserted without escaping; a null body becomes the literal text "null"
        // through string concatenation.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String productId = listAdapter.getData().get(position).getProductID();

        // The payload is a single-key object such as {"productId":"123"}; a JSONException is only
        // printed, and the event is still sent.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("productId", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The tracking call comes before navigation, so the event is recorded even if the jump
        // fails.
        JKApplication.getApp().upBurypData("product", "OnGo", "go-product-details",jsonObj.toString());

        RouterHelper.jumpToProductDetail(productId);

    }
}
