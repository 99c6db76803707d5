/*
 * Shows a two-column product grid for one keyword, filled page by page through the adapter's
 * load-more callback, with an HTML footer shown only after the last page has arrived.
 * setupActivityComponent builds the model, gives its product list to the adapter and registers a
 * listener that turns each page result into adapter calls. It also starts a single request for the
 * bottom HTML. The page results and the HTML can arrive in either order. Both the OVER case and
 * getBottom therefore check the other's state before loading the footer WebView.
 */
package com.jk724.health.view.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.PageContentResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.viewpager.LazyLoadFragment;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.jk724.health.data.home.ProductListByCodeModel;
import com.jk724.health.view.common.adapter.ProductListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页内页商品列表
 */

public class ProductListFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_products_fragment)
    RecyclerView recycler_products_fragment;
    private ProductListByCodeModel mModel;
    /**
     * Copied into the model only in setupActivityComponent, so setKeyWord must be called before
     * that runs; later calls never reach the model.
     */
    private String keyWord;
    private ProductListAdapter listAdapter;
    /**
     * True from the moment a page request is sent until the listener receives any action, ERROR
     * included; it blocks overlapping requests.
     */
    private boolean isGetting;
    private WebView webView;
    /**
     * Full HTML document built by getHtmlData; stays null when the bottom request fails or returns
     * empty content.
     */
    private String htmlData;
    /**
     * Set once the model reports OVER; together with htmlData it decides when the footer is
     * loaded.
     */
    private boolean lastPageLoaded;

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        recycler_products_fragment.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recycler_products_fragment.setAdapter(listAdapter = new ProductListAdapter());
        listAdapter.setGrid(true);
        listAdapter.setOnLoadMoreListener(this, recycler_products_fragment);
        listAdapter.setEmptyView(View.inflate(getActivity(), R.layout.empty_artical_list, null));
        listAdapter.setOnItemClickListener(this);
        // Built in code and added as the adapter's footer, full width and as tall as its loaded
        // content.
        webView = new WebView(getActivity());
        webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        listAdapter.addFooterView(webView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_productlist;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        mModel = new ProductListByCodeModel(appComponent.getNetApi());
        mModel.setKeyword(keyWord);
        // The adapter receives the model's list only once, and later responses just notify it.
        // listAdapter must already exist here, which requires initView to have run first.
        listAdapter.setNewData(mModel.getProducts());
        mModel.addResponseAble(new ResponseAlbe() {
            @Override
            public void onSuccess(int action, Object o) {
                switch (action) {
                    case ResponseAlbe.SUCCESS:
                        listAdapter.notifyDataSetChanged();
                        listAdapter.loadMoreComplete();
                        break;
                    case ResponseAlbe.OVER:
                        listAdapter.notifyDataSetChanged();
                        // true hides the "no more" footer. The bottom HTML is shown only after
                        // the last page.
                        listAdapter.loadMoreEnd(true);
                        // Loads if getBottom has already stored content; otherwise getBottom
                        // loads it into the view when its content arrives.
                        lastPageLoaded = true;
                        if (webView != null && !TextUtils.isEmpty(htmlData)) {
                            webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                        }
                        break;
                    case ResponseAlbe.ERROR:
                        listAdapter.loadMoreFail();
                        break;
                    default:
                        break;
                }
                // Reset after every action, unknown ones too, so the next load-more request can go
                // out.
                isGetting = false;
            }
        });
        getBottom();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mModel is still null if the fragment is destroyed before setupActivityComponent ran.
        if (mModel != null) {
            mModel.onDestory();
        }
    }

    /**
     * Sends a page request unless one is already in flight, because the load-more callback can
     * fire again while a request is pending.
     */
    private void getProductList() {
        if (!isGetting) {
            isGetting = true;
            mModel.getProductList();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getProductList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data, so the tapped product's ID opens its detail page.
        RouterHelper.jumpToProductDetail(listAdapter.getItem(position).getProductID());
    }

    /**
     * 获取底部页面内容
     */
    private void getBottom() {
        // Requested once per setupActivityComponent call. Results are delivered on the main
        // thread, so htmlData and the WebView are only touched on the UI thread. Errors are
        // ignored, which leaves the footer blank.
        JKApplication.getApp().getAppComponent().getNetApi().getPageContent("HomeBottom")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<PageContentResponse>() {

                    @Override
                    public void onNextSuccess(PageContentResponse pageContentResponse) {
                        PageContentResponse.PageContentResult result = pageContentResponse.getResult();
                        if (result != null && !TextUtils.isEmpty(result.getContent())) {
                            htmlData = getHtmlData(result.getContent());
                            if (lastPageLoaded && webView != null) {
                                webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                            }
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                    }
                });
    }

    /**
     * Wraps body HTML in a document whose viewport matches the device width and whose style limits
     * images to the page width and removes paragraph margins. For example, "<p>a</p>" becomes
     * "<html><head>…</head><body><p>a</p></body></html>".
     */
    public String getHtmlData(String bodyHTML) {
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0,minimum-scale=1.0, maximum-scale=2.0, user-scalable=yes\"> " +
                "<style>img{vertical-align:middle; max-width: 100%; width:auto; height:auto;}p{margin:0;}</style>" +
                "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";

    }
}
