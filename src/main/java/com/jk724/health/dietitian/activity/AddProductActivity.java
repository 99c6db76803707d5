/*
 * Product picker screen: it fetches a searchable, paged product list, lets the user tick rows, and
 * hands the ticked items back as the activity result. onCreate wires the search button, the
 * keyboard search action, row clicks and load-more, then loads the first page. search() stores a
 * new filter and reloads, and the load-more callback fetches further pages using skipCount, which
 * the response handler advances. toggle() and the adapter's convert() both read selItems and
 * existIds, so every change to them is followed by a full redraw.
 */
package com.jk724.health.dietitian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.AddProductListResponce;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择推荐商品：按关键字搜索商品并勾选，确定后把勾选的商品作为 "selItem" 返回给视频编辑页。
 * The extra "selProductIds" lists the products the video already has; they are shown as chosen
 * and are not returned again. A video takes at most five products.
 */
@Route(path = "/add/product")
public class AddProductActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Caps existing and newly ticked products together; toggle() compares existIds.size() +
     * selItems.size() against it.
     */
    private static final int MAX_PRODUCTS = 5;

    private NetApi netApi;
    private CompositeDisposable manager = new CompositeDisposable();
    private EditText etSearch;
    private TextView tvConfirm;
    private ProductAdapter adapter;
    /**
     * Same list the adapter displays, so it is cleared and filled in place rather than replaced.
     */
    private List<AddProductListResponce.ResultBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Products from the intent extra; toggle() ignores taps on them and convert() draws them
     * ticked but disabled.
     */
    private ArrayList<String> existIds = new ArrayList<>();
    /**
     * Products ticked on this screen, kept in tick order and returned whole on confirm.
     */
    private ArrayList<AddProductListResponce.ResultBean.ItemsBean> selItems = new ArrayList<>();
    /**
     * Offset of the next page to request; while it is 0 the next response replaces the list
     * instead of appending.
     */
    private int skipCount;
    /**
     * Current keyword, empty until the user searches; every page request sends it.
     */
    private String filter = "";

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        netApi = appComponent.getNetApi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);
        // The extra may be absent, which yields null, so it is copied only when present.
        ArrayList<String> ids = getIntent().getStringArrayListExtra("selProductIds");
        if (ids != null) {
            existIds.addAll(ids);
        }

        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        etSearch = findViewById(R.id.et_add_product_search);
        tvConfirm = findViewById(R.id.tv_add_product_confirm);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        tvTitle.setText("选择推荐商品");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_add_product_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing ticked still returns RESULT_OK, carrying an empty list.
                Intent data = new Intent();
                data.putParcelableArrayListExtra("selItem", selItems);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductAdapter(mList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        View empty = View.inflate(this, R.layout.view_default_specile, null);
        ((TextView) empty.findViewById(R.id.tv_spec)).setText("没有找到相关商品~");
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The adapter's data is mList itself, so the click position indexes it directly.
                toggle(mList.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        // Shows 确定(0) before anything is ticked.
        showConfirm();

        getProductList(true);
    }

    private void search() {
        // Trimmed so stray spaces don't change the query; a blank field sends the same empty
        // filter as the first load.
        filter = etSearch.getText().toString().trim();
        getProductList(true);
    }

    private void toggle(AddProductListResponce.ResultBean.ItemsBean item) {
        // Products already on the video can be neither ticked nor unticked here.
        if (existIds.contains(item.getId())) {
            return;
        }
        // Matched by id rather than by reference, so a tick is still found when the same product
        // comes back in a later page or search.
        AddProductListResponce.ResultBean.ItemsBean chosen = findSelected(item.getId());
        if (chosen != null) {
            selItems.remove(chosen);
        } else if (existIds.size() + selItems.size() >= MAX_PRODUCTS) {
            showToast("最多选择5个商品哦");
            return;
        } else {
            selItems.add(item);
        }
        // Full redraw so every row's check mark matches the selection, followed by the count on
        // the confirm button.
        adapter.notifyDataSetChanged();
        showConfirm();
    }

    /**
     * Linear scan over the ticked items; returns null when the id isn't ticked.
     */
    private AddProductListResponce.ResultBean.ItemsBean findSelected(String id) {
        for (AddProductListResponce.ResultBean.ItemsBean selItem : selItems) {
            if (selItem.getId().equals(id)) {
                return selItem;
            }
        }
        return null;
    }

    private void showConfirm() {
        tvConfirm.setText("确定(" + selItems.size() + ")");
    }

    private void getProductList(boolean isRefresh) {
        // A refresh cancels in-flight requests first, so a slow response from the old filter can't
        // land in the new list, then restarts from offset 0 with the loading indicator.
        if (isRefresh) {
            manager.clear();
            skipCount = 0;
            showLoadding(true);
        }
        // The request runs on the IO scheduler and its callbacks on the main thread, where mList
        // and the adapter are touched.
        netApi.getAddProductList(skipCount, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<AddProductListResponce>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so a refresh or onDestroy can cancel it.
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(AddProductListResponce value) {
                        showLoadding(false);
                        AddProductListResponce.ResultBean result = value.getResult();
                        // skipCount is still 0 only for the first page of a load, so that page
                        // replaces the old rows.
                        if (skipCount == 0) {
                            mList.clear();
                        }
                        // A null result or an empty page ends paging.
                        if (result == null || StringUtils.isEmptyList(result.getItems())) {
                            adapter.loadMoreEnd();
                        } else {
                            mList.addAll(result.getItems());
                            // The offset grows by the fixed page size, not by the items received:
                            // with a page size of 20 and totalCount 45, offsets go 0, 20, 40, and
                            // after the third page 60 >= 45 ends loading.
                            skipCount += JK724Constant.MAXRESULT_COUNT;
                            if (skipCount >= result.getTotalCount()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                        // skipCount is unchanged on failure, so the next load-more asks for the
                        // same offset.
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        getProductList(false);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests so no callback touches the adapter after the screen is gone.
        manager.dispose();
        super.onDestroy();
    }

    class ProductAdapter extends BaseQuickAdapter<AddProductListResponce.ResultBean.ItemsBean, BaseViewHolder> {

        public ProductAdapter(List<AddProductListResponce.ResultBean.ItemsBean> data) {
            super(R.layout.item_add_product, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddProductListResponce.ResultBean.ItemsBean item) {
            LoaderImageView ivImg = helper.getView(R.id.iv_add_product_img);
            String img = item.getImgs();
            // imgs may hold several URLs separated by '|', and only the first is shown; the pipe
            // is escaped because split takes a regular expression.
            if (img != null && img.contains("|")) {
                img = img.split("\\|")[0];
            }
            ImageLoaderUtils.getInstance().loadImage(img, ivImg, "230");
            helper.setText(R.id.tv_add_product_name, item.getName());
            helper.setText(R.id.tv_add_product_price, StringUtils.moneyFormat(item.getPriceInYuan()));
            TextView tvCk = helper.getView(R.id.tv_add_product_ck);
            // A product already on the video is drawn ticked but disabled; any other product is
            // ticked only if it is in selItems.
            boolean isExist = existIds.contains(item.getId());
            tvCk.setEnabled(!isExist);
            tvCk.setSelected(isExist || findSelected(item.getId()) != null);
        }
    }
}
