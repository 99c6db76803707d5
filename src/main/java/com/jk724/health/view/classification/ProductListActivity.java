/*
 * Shows a product list reached by keyword search, by sale category or by brand, with sales, new
 * and price sort tabs and a switch between a one-column list and a two-column grid. onCreate binds
 * the views and injects the intent extras. It then builds the title, tabs and list before initData
 * attaches the presenter and sets the query criterion. The presenter sends back products, load
 * status codes and promotions. A header above the list shows a single promotion as an icon with
 * text, or several promotions through atv_salse.
 */
package com.jk724.health.view.classification;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.PromotionResponce;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.AutoIconTextView;
import com.jk724.health.common.ui.SearchEditText;
import com.jk724.health.common.util.DisplayUtils;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.bean.ProductAble;
import com.jk724.health.data.classification.ProductListPresenter;
import com.jk724.health.data.inject.DaggerClassificationComponent;
import com.jk724.health.view.common.adapter.ProductListAdapter;
import com.jk724.health.view.common.adapter.base.BaseAdatper;
import com.jk724.health.view.common.base.EditOutClickActivity;

import java.util.List;

@Route(path = "/classify/productlist")
public class ProductListActivity extends EditOutClickActivity<ProductListPresenter> implements ProductListContract.View {

    @BindView(R.id.et_search)
    SearchEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recycler_products)
    RecyclerView recyclerProducts;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search_x)
    ImageView ivSearchX;
    @BindView(R.id.search_title)
    View serachTitle;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_search_flag)
    ImageView ivSearchFlag;
    @Autowired
    String keyword;
    @Autowired
    String saleCategoryId;
    @Autowired
    String productBrandId;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_btnClassfiy)
    ImageView iv_btnClassfiy;

    /**
     * The price tab shows entry 0 while isPriceUp is true, entry 3 while it is false, and entry 4
     * while another tab is selected.
     */
    private int[] imageResId = {R.drawable.brand_price_up, R.drawable.vertical_btn,R.drawable.horizontal_btn,R.drawable.brand_price_down,R.drawable.brand_price_no};
    /**
     * Tab titles in tab order. Index 2 is the price tab, which gets a custom view carrying the
     * sort icon.
     */
    private String[] tabs = {"销量", "新品", "价格"};

    private GridLayoutManager gridLayoutManager;

    private View headView;
    private TextView tv;
    private AutoIconTextView atv_salse;
    private TextView tv_promotion;
    private ImageView img;

    private int padding;
    private ProductListAdapter mAdapter;
    /**
     * Flips on every selection or reselection of the price tab, so the first tap on the price tab
     * makes it true.
     */
    boolean isPriceUp = false;
    /**
     * Set in onChange and cleared at the end of setLayoutManager, so a tap that arrives during a
     * switch is ignored.
     */
    boolean isChanging;
    /**
     * True selects search mode: the search bar is shown and the keyword drives the query. False
     * shows rlHead with a plain title and queries by category or brand.
     */
    @Autowired
    boolean isHaveResearch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ButterKnife.bind(this);
        // The extras must be injected before configView and initData, because both read
        // isHaveResearch, keyword, saleCategoryId and productBrandId.
        RouterHelper.inject(this);
        configView();
        initData();
    }
    private void configView() {
        // rlHead is visible only outside search mode.
        rlHead.setVisibility(!isHaveResearch ? View.VISIBLE : View.GONE);
        initTitle();
        initTabLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {

        // padding is kept in a field for setLayoutManager, which applies it only in grid mode.
        padding = (int) getResources().getDimension(R.dimen.x11);
        // A single GridLayoutManager is reused, and switching modes only changes its span count.
        gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerProducts.setLayoutManager(gridLayoutManager);
        recyclerProducts.setPadding(padding, 0, padding, padding);
        recyclerProducts.setAdapter(mAdapter = new ProductListAdapter());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RouterHelper.jumpToProductDetail(mAdapter.getData().get(position).getProductID());
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseAdatper.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request asks the presenter for more products.
                // notifyDataSetChanged(code) later completes, ends or fails that load.
                mPresenter.getProductList();
            }
        }, recyclerProducts);
        mAdapter.setEmptyView(R.layout.view_default_product);

        // The promotion header is inflated without a parent and starts hidden. setPromotion shows
        // it once promotions arrive.
        headView = LayoutInflater.from(mContext).inflate(R.layout.include_all_sales, null);
        atv_salse = (AutoIconTextView) headView.findViewById(R.id.atv_salse);
        tv_promotion = (TextView) headView.findViewById(R.id.tv_promotion);
        headView.setVisibility(View.GONE);
        mAdapter.addHeaderView(headView);

        // changeList inverts whatever mode the adapter starts in, then sets the span count and
        // padding to match.
        changeList();
    }

    private void initTitle() {
        // Outside search mode the keyword becomes a plain title and the search bar is hidden. In
        // search mode the keyword fills the box and focus moves to the cancel button, so the box
        // does not start focused.
        if (!isHaveResearch) {
            tvTitle.setText(keyword);
            serachTitle.setVisibility(View.GONE);
        } else {
            etSearch.setText(keyword);
            tvCancel.setFocusable(true);
            tvCancel.setFocusableInTouchMode(true);
            tvCancel.requestFocus();
        }

        // 回车搜索
        etSearch.SetOnEnterClick(new SearchEditText.OnEnterClickLinstener() {
            @Override
            public void OnEnterClick() {
                // An empty box only shows a toast. Otherwise the new keyword goes to the presenter
                // and the keyboard closes.
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    showToast("请输入搜索内容");
                } else {
                    keyword = etSearch.getText().toString();
                    mPresenter.setKeyword(keyword);
                    closeSorftKeyBorad(etSearch);
                }
            }
        });
        etSearch.setOnTextChangedListener(new SearchEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(CharSequence beforeChanged, CharSequence afterChanged, int startPosition, int addCount) {

                // 输入框有内容，显示清除键，若为空，隐藏清除键
                if (TextUtils.isEmpty(afterChanged) && !TextUtils.isEmpty(beforeChanged)) {
                    ivSearchX.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(afterChanged) && TextUtils.isEmpty(beforeChanged)) {
                    ivSearchX.setVisibility(View.VISIBLE);
                }
            }
        });
        // 清空输入框
        ivSearchX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_btnClassfiy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterHelper.jumpToProductClassfiy();
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the classification component from the app-wide component and injects the
        // presenter into this activity.
        DaggerClassificationComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void initData() {
        // The presenter gets the view and is initialised before the promotion request and the
        // criterion setter are called.
        mPresenter.attachView(this);
        mPresenter.init();
        mPresenter.getPromotion();

        if (isHaveResearch) {
            mPresenter.setKeyword(keyword);
        } else {
            // Outside search mode a non-empty saleCategoryId wins. Only when it is null or empty
            // is productBrandId sent, even if that is null too.
            if (!TextUtils.isEmpty(saleCategoryId)) {
                mPresenter.setSaleCategoryId(saleCategoryId);
            } else {
                mPresenter.setProductBrandId(productBrandId);
            }
        }
    }

    private void initTabLayout() {

        tabLayout.addTab(tabLayout.newTab().setText(tabs[0]), true);
        tabLayout.addTab(tabLayout.newTab().setText(tabs[1]), false);
        // Only the sales tab starts selected, and adding it as selected does not reach the
        // listener, which is registered afterwards.
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView()), false);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    private View getTabView() {

        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);
        tv = view.findViewById(R.id.text1);
        tv.setText(tabs[2]);
        img = view.findViewById(R.id.icon);
        // Entry 4 is the price icon shown before the price tab is chosen.
        img.setImageResource(imageResId[4]);
        return view;
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // 选中价格tab时切换升降序图标
            if (tab.getPosition() == 2) {
                img.setVisibility(View.VISIBLE);
                tv.setSelected(true);
                // Starting from false, the first price selection sets isPriceUp to true and shows
                // entry 0, and the next one shows entry 3.
                isPriceUp = !isPriceUp;
                img.setImageResource(imageResId[!isPriceUp ? 3 : 0]);

                // For the price tab, setSort(2) is sent here and again by the call below that uses
                // tab.getPosition(). The sales and new tabs send 0 or 1 once.
                mPresenter.setSort(2);
            } else {
                tv.setSelected(false);
                // Leaving the price tab resets its label and icon, but isPriceUp keeps its value,
                // so coming back to the tab flips the order again.
                img.setImageResource(imageResId[4]);
            }
            mPresenter.setSort(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

            // Tapping the selected price tab again flips the order. Reselecting sales or new does
            // nothing.
            if (tab.getPosition() == 2) {
                isPriceUp = !isPriceUp;
                img.setImageResource(imageResId[!isPriceUp ? 3 : 0]);
                mPresenter.setSort(2);
            }
        }
    };

    @OnClick(R.id.iv_sort)
    public void onChange(View view) {

        // Extra taps are ignored while isChanging is set. setLayoutManager clears the flag.
        if (!isChanging) {
            isChanging = true;
            // ivSort's selected state flips with each switch, so it tracks the current mode.
            ivSort.setSelected(!ivSort.isSelected());
            changeList();
        }
    }

    public void changeList() {

        // Reads the adapter's current mode and applies the opposite to both the adapter and the
        // layout manager.
        boolean grid = !mAdapter.isGrid();
        mAdapter.setGrid(grid);
        setLayoutManager(grid);
    }

    public void setLayoutManager(boolean isGrid) {

        // Grid mode uses two spans with side padding only. List mode uses one span and no padding.
        // Neither mode restores the bottom padding set in initRecyclerView.
        if (isGrid) {
            gridLayoutManager.setSpanCount(2);
            recyclerProducts.setPadding(padding, 0, padding, 0);
        } else {
            gridLayoutManager.setSpanCount(1);
            recyclerProducts.setPadding(0, 0, 0, 0);
        }
        // Rebinds every item so all of them redraw in the new mode.
        mAdapter.notifyDataSetChanged();
        isChanging = false;
    }

    @Override
    public void setProductData(List<ProductAble> data) {

        mAdapter.setNewData(data);
    }

    @Override
    public void notifyDataSetChanged(int code) {
        // Code 0 ends a pending load-more or shows a new first page, with load-more on again
        // after an earlier end; 3 refreshes and marks no more data; 1 fails only a pending
        // load-more; other codes just show the list.
        recyclerProducts.setVisibility(View.VISIBLE);
        if (code == ResponseAlbe.SUCCESS) {
            // isLoading tells apart a load-more answer from a fresh first page.
            if (mAdapter.isLoading()) {
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.setNewData(mAdapter.getData());
            }
        } else if (code == ResponseAlbe.OVER){
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreEnd();
        } else if (ResponseAlbe.ERROR == code) {
            if (mAdapter.isLoading()) {
                mAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showDialog(boolean isShow) {

        showLoadding(isShow);
    }

    @Override
    public void setPromotion(PromotionResponce responce) {

        // When StringUtils.isEmptyList reports the result list empty, the header is hidden
        // instead.
        List<PromotionResponce.ResultBean> resultBeanList = responce.getResult();

        if (!StringUtils.isEmptyList(resultBeanList)) {
            headView.setVisibility(View.VISIBLE);
            // one item
            if (resultBeanList.size() == 1) {
                // With exactly one promotion, a single text row with a type icon replaces
                // atv_salse. With two or more, atv_salse receives the whole list.
                atv_salse.setVisibility(View.GONE);
                tv_promotion.setVisibility(View.VISIBLE);

                Drawable drawable = null;
                // Any type other than 0, 1 or 2 leaves drawable null, so no icon is shown.
                switch (resultBeanList.get(0).getType()) {
                    case 0:
                        drawable = getResources().getDrawable(R.drawable.promot_btn);
                        break;
                    case 1:
                        drawable = getResources().getDrawable(R.drawable.subtract_btn);
                        break;
                    case 2:
                        drawable = getResources().getDrawable(R.drawable.discount_btn);
                        break;
                }
                tv_promotion.setText(resultBeanList.get(0).getText());
                if (drawable != null) {
                    // setCompoundDrawables draws only within bounds already set on the drawable,
                    // so the icon's minimum size is applied first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                tv_promotion.setCompoundDrawablePadding(DisplayUtils.px2dp(40));
                tv_promotion.setCompoundDrawables(drawable, null, null, null);
                // TextView.setTextSize(float) reads the value as sp.
                tv_promotion.setTextSize(12);
            } else {
                atv_salse.setVisibility(View.VISIBLE);
                tv_promotion.setVisibility(View.GONE);
                atv_salse.setData(resultBeanList);
            }
        } else {
            headView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
