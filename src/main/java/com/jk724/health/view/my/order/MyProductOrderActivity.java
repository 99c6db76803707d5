/*
 * Shows the user's product orders in tabs by status, with paging, pull-to-refresh and updates from
 * other screens. MyProductOrderPresenter owns the list that MyOrderListAdapter displays.
 * refreshList and getOrderList fill that list for currentStatus and report back through
 * showOrderList with a code. Tab changes and EventBus events reset the list through refresh. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, so events arrive only
 * while it exists.
 */
package com.jk724.health.view.my.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.OrderResult;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.inject.DaggerUserCenterComponent;
import com.jk724.health.data.my.order.MyProductOrderPresenter;
import com.jk724.health.view.common.adapter.MyOrderListAdapter;
import com.jk724.health.view.common.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单：按状态分栏（全部、待付款、待发货、待收货、已完成），分页加载。
 * The extra "position" picks the tab the list opens at.
 */
@Route(path = "/order/my-orders")
public class MyProductOrderActivity extends BaseActivity<MyProductOrderPresenter> implements MyProductOrderContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Order status sent for each tab position; 0 asks for all orders.
     */
    private static final int[] TAB_STATUS = new int[]{0, 10, 20, 30, 40};
    /**
     * Labels in the same order as TAB_STATUS. Both arrays must keep the same length, because a tab
     * position indexes TAB_STATUS.
     */
    private static final String[] TAB_NAMES = new String[]{"全部", "待付款", "待发货", "待收货", "已完成"};

    private TextView tvTitle;
    private ImageView ivBack;
    private TabLayout tabMyOrder;
    private SwipeRefreshLayout srlOrder;
    private RecyclerView rvOrder;
    private MyOrderListAdapter mAdapter;
    /**
     * Status of the tab now shown; it is sent with every first-page and next-page request.
     */
    private int currentStatus;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerUserCenterComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_product_order);
        EventBus.getDefault().register(this);
        // The view is attached before the first refresh, so results have a view to reach.
        mPresenter.attachView(this);
        mPresenter.init();
        initView();

        int position = getIntent().getIntExtra("position", 0);
        // An out-of-range extra falls back to the all-orders tab: 7 becomes 0, while 2 gives
        // status 20.
        if (position < 0 || position >= TAB_STATUS.length) {
            position = 0;
        }
        currentStatus = TAB_STATUS[position];
        TabLayout.Tab tab = tabMyOrder.getTabAt(position);
        if (tab != null) {
            // The tab is selected before the listener is registered, so this triggers no load; the
            // single first load is the refresh at the end of onCreate.
            tab.select();
        }
        tabMyOrder.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentStatus = TAB_STATUS[tab.getPosition()];
                refresh(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        refresh(true);
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        ivBack = findViewById(R.id.iv_back);
        tabMyOrder = findViewById(R.id.tab_my_order);
        srlOrder = findViewById(R.id.srl_order);
        rvOrder = findViewById(R.id.rv_order);

        tvTitle.setText("我的订单");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        for (String name : TAB_NAMES) {
            tabMyOrder.addTab(tabMyOrder.newTab().setText(name));
        }

        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows the presenter's list itself, so every page lands in it directly.
        mAdapter = new MyOrderListAdapter(mPresenter.getData());
        mAdapter.setOnLoadMoreListener(this, rvOrder);
        mAdapter.setEmptyView(JK724Utils.getEemptyDefaultView(this, R.layout.view_default_order));
        rvOrder.setAdapter(mAdapter);

        srlOrder.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh skips the loading view because the swipe spinner already shows,
                // and showOrderList stops the spinner.
                refresh(false);
            }
        });
    }

    /**
     * Reloads the first page for currentStatus; the caller decides whether the loading view shows.
     */
    private void refresh(boolean isShowLoading) {
        if (isShowLoading) {
            showLoadding(true);
        }
        mPresenter.refreshList(currentStatus);
    }

    /**
     * @param code -1 first page, 1 a further page, 0 no more pages, -2 failed
     */
    public void showOrderList(int code) {
        // Every result stops the swipe spinner, failed ones included.
        srlOrder.setRefreshing(false);
        switch (code) {
            case -1:
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                break;
            case 1:
                mAdapter.notifyDataSetChanged();
                mAdapter.loadMoreComplete();
                break;
            case 0:
                mAdapter.loadMoreEnd();
                break;
            // Any code other than -1, 1 and 0, including -2, marks the page load as failed.
            default:
                mAdapter.loadMoreFail();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page of the same status; the answer comes back through showOrderList.
        mPresenter.getOrderList(currentStatus);
    }

    /**
     * Posted by OrderListItemView and OrderDetailActivity: "delect" removes the row whose position
     * travels in status, "cancel" reloads the current tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderChanged(OrderResult result) {
        if ("delect".equals(result.getOrderNumber())) {
            int position = result.getStatus();
            // A position outside the list, such as -1 from a detail screen not opened from a row,
            // causes a reload instead.
            if (position >= 0 && position < mPresenter.getData().size()) {
                // Removes the row from the presenter's list, which is also the adapter's data, so
                // notifying the adapter is enough.
                mPresenter.getData().remove(position);
                mAdapter.notifyDataSetChanged();
            } else {
                refresh(false);
            }
        } else if ("cancel".equals(result.getOrderNumber())) {
            refresh(false);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
