/*
 * Shows one category's articles in a pull-to-refresh list that pages through the server's results.
 * initView builds the list, header, footer and adapter, then wires the refresh and last-item
 * listeners, both of which go through getAticalList; initData loads the first page. getAticalList
 * tracks the offset in skipCount: a refresh replaces the rows, any other load appends them, and
 * the footer records whether more pages remain. Requests run on the io scheduler, report on the
 * main thread and are collected in manager so onDestroy can cancel them. Tapping a row opens the
 * article in one of three ways, chosen by its material type.
 */
package com.jk724.health.view.found;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jk724.health.R;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.ArticalListResponse;
import com.jk724.health.common.net.support.bean.ArticalResult;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.JkFooterLayout;
import com.jk724.health.common.ui.JkHeaderLayout;
import com.jk724.health.common.ui.viewpager.LazyLoadFragment;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.adapter.ArticalListAdapter;
import com.kevin.ultimaterecyclerview.UltimateRecyclerView;
import com.kevin.wraprecyclerview.WrapRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ArticalListFragment extends LazyLoadFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ultimateRecyclerView)
    UltimateRecyclerView ultimateRecyclerView;

    private NetApi netApi;
    private CompositeDisposable manager;

    private WrapRecyclerView wrapRecyclerView;
    private ArticalListAdapter mAdapter;

    /**
     * Category sent with every request; setCategoryID must replace it before initData runs for
     * another category to load.
     */
    private String categoryID = "ef9e23f3-8ee7-4d2e-9af5-429ae2104789";
    /**
     * Offset of the next page to request. It is reset to zero on refresh and advanced by one page
     * size after each applied non-empty response.
     */
    private int skipCount = 0;
    /**
     * Kept as a field so the listeners and the response handler can read and set the more-data
     * state.
     */
    private JkFooterLayout footerLayout;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The header goes on the pull-to-refresh view and the second footer shows paging state;
        // footerLayout is stored for the listeners below.
        ultimateRecyclerView.setHeaderLayout(new JkHeaderLayout(getActivity()));
        footerLayout = new JkFooterLayout(getActivity());
        ultimateRecyclerView.setSecondFooterLayout(footerLayout);

        wrapRecyclerView = ultimateRecyclerView.getRefreshableView();
        wrapRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mAdapter = new ArticalListAdapter(getActivity());

        wrapRecyclerView.setAdapter(mAdapter);
        // The empty view shows while the data list is empty, for example after a refresh whose
        // total count is zero.
        mAdapter.setEmptyView(View.inflate(getActivity(), R.layout.empty_artical_list, null));
        mAdapter.setOnItemClickListener(this);

        initEvent();
    }

    private void initEvent() {
        // Pulling down restarts from offset zero and replaces the list.
        ultimateRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WrapRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WrapRecyclerView> refreshView) {
                getAticalList(true);
            }
        });

        ultimateRecyclerView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Asks for another page only when the footer reports more data; the response
                // handler updates the footer with setHasData or setNoData.
                boolean hasMoreData = footerLayout.isHasMoreData();
                if (hasMoreData) {
                    getAticalList(false);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    @Override
    protected void initData() {
        // The first load always starts from offset zero.
        getAticalList(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycleview;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // netApi and manager must be set before initData, since getAticalList uses both.
        netApi = appComponent.getNetApi();
        manager = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (manager != null) {
            // Disposing stops pending requests from delivering their callbacks to this destroyed
            // fragment.
            manager.dispose();
            manager = null;
        }
        netApi = null;
    }

    /**
     * Requests one page of MAXRESULT_COUNT articles at skipCount. With isRefresh true it restarts
     * at offset zero and replaces the list; with false it appends.
     */
    private void getAticalList(final boolean isRefresh) {
        if (isRefresh) {
            skipCount = 0;
        }
        // Captures the offset this request was sent with. For example, if a page is sent with 20
        // and a refresh then resets skipCount to 0, the late response carrying 20 is dropped.
        final int requestSkip = skipCount;
        netApi.getArticalList(categoryID, JK724Constant.MAXRESULT_COUNT, skipCount).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetObserver<ArticalListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so onDestroy can cancel it.
                manager.add(d);
            }

            @Override
            public void onNextSuccess(ArticalListResponse value) {
                // A response for an offset that another response already applied is ignored.
                if (requestSkip != skipCount) {
                    return;
                }
                ArticalListResponse.ArticalListResult result = value.getResult();
                if (result != null) {
                    // The offset has reached the total. If the page size were 10 and the total 25,
                    // pages at 0, 10 and 20 load, and the request at 30 lands here.
                    if (skipCount >= result.getTotalCount()) {
                        footerLayout.setNoData();
                        // A zero total on refresh clears the old rows so the empty view appears.
                        if (skipCount == 0) {
                            mAdapter.getData().clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        ultimateRecyclerView.onRefreshComplete();
                    } else {
                        if (skipCount == 0) {
                            footerLayout.setHasData();
                            mAdapter.getData().clear();
                            mAdapter.getData().addAll(result.getItems());
                        } else {
                            footerLayout.setHasData();
                            mAdapter.getData().addAll(result.getItems());
                        }
                        mAdapter.notifyDataSetChanged();
                        ultimateRecyclerView.onRefreshComplete();
                        // The offset advances only after an applied page, so a failed request is
                        // retried at the same offset.
                        skipCount = skipCount + JK724Constant.MAXRESULT_COUNT;
                    }
                } else {
                    // A missing result is handled like an error: only the refresh indicator stops,
                    // and skipCount stays unchanged.
                    onErrorHappend(null);
                }
            }

            @Override
            public void onErrorHappend(Throwable e) {
                ultimateRecyclerView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position is reduced by one before indexing the data, so position 1 maps to the
        // first article.
        ArticalResult result = mAdapter.getData().get(position - 1);
        // Material type picks the target: 1 opens by id, 2 by related code and 3 opens the
        // external link; any other type does nothing.
        switch (result.getMaterialType()) {
            case 1:
                RouterHelper.jumpToArtical(result.getId());
                break;
            case 2:
                RouterHelper.jumpToArticleDetails(result.getRelatedCode());
                break;
            case 3:
                RouterHelper.openUrl(result.getOutLink());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound recycler view reference when the view is destroyed, while the
        // fragment object may live on.
        unbinder.unbind();
    }
}
