/*
 * Shows the user's collected products in a pull-to-refresh list with paging, a select-all toggle
 * and batch deletion. Pages come from NetApi.getCollectionList at the offset held in skipCount. A
 * refresh resets that offset to zero and replaces products. Reaching the last visible row appends
 * the next page, but only while the footer reports more data. MyCollectionsAdapter is given
 * products, and getCollectionlist edits that list before each notifyDataSetChanged. A delete sends
 * the IDs of the checked products and, on success, reloads from the first page, which also clears
 * the select-all state.
 */
package com.jk724.health.view.my.user;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jk724.health.R;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.CollectionResponse;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import com.jk724.health.common.ui.JkFooterLayout;
import com.jk724.health.common.ui.JkHeaderLayout;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.JKToast;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.JKApplication;
import com.jk724.health.data.bean.CanCheckProductAble;
import com.jk724.health.view.common.adapter.MyCollectionsAdapter;
import com.kevin.ultimaterecyclerview.UltimateRecyclerView;
import com.kevin.wraprecyclerview.WrapRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProductCollectionFragment extends Fragment {

    Unbinder unbinder;
    /**
     * checkboxAll only mirrors isCheckAll; the flag is the state that clicks toggle and that every
     * load resets to false.
     */
    @BindView(R.id.checkbox_all)
    public CheckBox checkboxAll;
    public boolean isCheckAll = false;
    @BindView(R.id.rl_buttom)
    public RelativeLayout rlButtom;
    @BindView(R.id.ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;
    public MyCollectionsAdapter mAdapter;
    private WrapRecyclerView wrapRecyclerView;
    private MyNewCollectionsActivity activity;
    private A_CustomAlertDialog delectDialog;
    /**
     * Backing list for the adapter: cleared only when a first-page reply lands, and appended to by
     * later pages.
     */
    private List<CanCheckProductAble> products = new ArrayList<>();
    /**
     * Scratch list of product IDs for one delete request, emptied at the start of each deletSelect
     * call.
     */
    private List<String> selects = new ArrayList<>();
    private NetApi netApi;
    /**
     * Offset of the next page to fetch: zero after a refresh, and advanced by MAXRESULT_COUNT only
     * when a page with items lands.
     */
    private int skipCount;
    public JkFooterLayout footerLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_product_collection, null);
        // Binding must come before initView and initEvent, which use the bound
        // ultimateRecyclerView; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, so coming back to this screen shows the current
        // collection and drops any selection.
        getCollectionlist(true);
    }

    private void initEvent() {
        ultimateRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WrapRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WrapRecyclerView> refreshView) {
                getCollectionlist(true);
            }
        });
        ultimateRecyclerView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {

                // The footer flag is set by page replies; once it reports no more data, scrolling
                // to the end sends no request.
                boolean hasMoreData = footerLayout.isHasMoreData();
                if (hasMoreData) {
                    getCollectionlist(false);
                }
            }
        });
    }

    private void initView() {
        netApi = JKApplication.getApp().getAppComponent().getNetApi();
        // The cast ties this fragment to MyNewCollectionsActivity; hosting it in another activity
        // fails here with a ClassCastException.
        activity = (MyNewCollectionsActivity) getActivity();
        delectDialog = new A_CustomAlertDialog(activity);
        ultimateRecyclerView.setHeaderLayout(new JkHeaderLayout(activity));
        footerLayout = new JkFooterLayout(activity);
        ultimateRecyclerView.setSecondFooterLayout(footerLayout);
        wrapRecyclerView = ultimateRecyclerView.getRefreshableView();
        wrapRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is given products and this fragment; getCollectionlist edits products and
        // then calls notifyDataSetChanged on this adapter.
        mAdapter = new MyCollectionsAdapter(activity, products, this);
        wrapRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(JK724Utils.getEemptyDefaultView(activity, R.layout.view_default_collection));
    }

    /**
     * Select-all flips isCheckAll and pushes it to the checkbox and the adapter. The delete button
     * only opens a confirmation dialog; deletSelect runs only from its right-hand button.
     */
    @OnClick({R.id.tv_delete, R.id.ll_cheAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cheAll:
                isCheckAll = !isCheckAll;
                checkboxAll.setChecked(isCheckAll);
                mAdapter.setCheckall(isCheckAll);
                break;
            case R.id.tv_delete:
                delectDialog.setMessage("确定要删除吗？")
                        .setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                delectDialog.dismiss();
                            }
                        }).setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deletSelect();
                        delectDialog.dismiss();
                    }
                }).setIsCancel(true)
                        .show();
                break;
        }
    }

    /**
     * Fetches one page of collected products; isRefresh true starts again at offset zero. Every
     * load clears the select-all state first, because the rows it covered may change.
     */
    public void getCollectionlist(boolean isRefresh) {
        isCheckAll = false;
        checkboxAll.setChecked(isCheckAll);
        if (isRefresh) {
            skipCount = 0;
        }
        // The offset is captured per request so the reply can be matched to it. For example, a
        // page requested at 10 that arrives after a refresh has reset skipCount to 0 fails the
        // check below and is discarded.
        final int requestSkip = skipCount;
        netApi.getCollectionList(skipCount).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<CollectionResponse>() {
                    @Override
                    public void onNextSuccess(CollectionResponse value) {
                        // A later page whose offset is no longer skipCount was overtaken by a
                        // refresh or a repeated request and is dropped; a first page always lands.
                        if (ultimateRecyclerView == null || (requestSkip != 0 && requestSkip != skipCount)) {
                            return;
                        }
                        // A first-page reply replaces the list rather than appending, so two
                        // overlapping refreshes each clear before adding and do not duplicate
                        // rows.
                        if (requestSkip == 0) {
                            products.clear();
                        }
                        // An empty page marks the end without moving skipCount; on a first page it
                        // also leaves products empty.
                        if (StringUtils.isEmptyList(value.getResult().getItems())) {
                            footerLayout.setNoData();
                        } else {
                            products.addAll(value.getResult().getItems());
                            // Worked example, if MAXRESULT_COUNT were 10 and totalCount 25: the
                            // offsets go 0, 10, 20. After the third page skipCount is 30, which is
                            // at least 25, so the footer switches to no more data.
                            skipCount = requestSkip + JK724Constant.MAXRESULT_COUNT;
                            if (skipCount >= value.getResult().getTotalCount()) {
                                footerLayout.setNoData();
                                ultimateRecyclerView.onRefreshComplete();
                            } else {
                                footerLayout.setHasData();
                            }

                        }
                        mAdapter.notifyDataSetChanged();
                        ultimateRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        // ultimateRecyclerView is null once onDestroyView has unbound the view, so
                        // a late error stops the refresh indicator only while the view exists.
                        // products and skipCount are left as they were.
                        if (ultimateRecyclerView != null) {
                            ultimateRecyclerView.onRefreshComplete();
                        }

                    }
                });
    }


    /**
     * Gathers the IDs of all checked products and sends them in one delete request. With none
     * checked it shows a toast asking the user to pick products and does not call the server.
     */
    public void deletSelect() {
        selects.clear();
        for (CanCheckProductAble product : products) {
            if (product.isCheck()) {
                selects.add(product.getProductID());
            }
        }
        if (selects.size() > 0) {
            netApi.deletCollection(selects).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetObserver<BaseResponse>() {
                        @Override
                        public void onNextSuccess(BaseResponse value) {
                            // checkboxAll is null after unbinding, so a reply that arrives after
                            // the view is gone skips the reload. Otherwise the list is refetched
                            // from the first page so the deleted rows disappear.
                            if (checkboxAll != null) {
                                getCollectionlist(true);
                            }
                        }

                        // A failed delete leaves the list and the checks unchanged.
                        @Override
                        public void onErrorHappend(Throwable e) {

                        }
                    });
        } else {
            JKToast.showToast("请选择商品");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and the null checks in the network callbacks rely on
        // that.
        unbinder.unbind();
    }
}
