/*
 * Paged list of the user's fans from NetApi.getMyFans: the first page loads on create and later
 * pages when the adapter asks for more. getMyFans and its response handler share skipCount; a
 * refresh resets it to 0, each non-empty page advances it by the page size, and the handler
 * compares it with totalCount to decide whether more pages remain. Rows go into mList, which is
 * also the adapter's data, and the adapter is redrawn after every successful response.
 */
package com.jk724.health.dietitian.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.MyFansResponce;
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
 * 我的粉丝：关注了当前营养管理师的用户，每页50条。
 */
@Route(path = "/users/my-fans")
public class FansActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private NetApi netApi;
    private CompositeDisposable manager = new CompositeDisposable();
    private FansAdapter adapter;
    /**
     * Adapter's backing list, so it is changed in place rather than replaced.
     */
    private List<MyFansResponce.ResultBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Offset of the next page; the handler treats 0 as the first page.
     */
    private int skipCount;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        netApi = appComponent.getNetApi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        tvTitle.setText("我的粉丝");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansAdapter(mList);
        adapter.setOnLoadMoreListener(this, recyclerView);
        View empty = View.inflate(this, R.layout.view_default_specile, null);
        ((TextView) empty.findViewById(R.id.tv_spec)).setText("还没有粉丝哦~");
        adapter.setEmptyView(empty);
        recyclerView.setAdapter(adapter);

        getMyFans(true);
    }

    private void getMyFans(boolean isRefresh) {
        if (isRefresh) {
            skipCount = 0;
        }
        // Page size and offset are sent as strings, in that order.
        netApi.getMyFans(String.valueOf(JK724Constant.MAXRESULT_COUNT), String.valueOf(skipCount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<MyFansResponce>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the request.
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(MyFansResponce value) {
                        MyFansResponce.ResultBean result = value.getResult();
                        // Only the first page clears old rows, so a refresh replaces the list
                        // while later pages append.
                        if (skipCount == 0) {
                            mList.clear();
                        }
                        // A null result or an empty page stops paging; if mList ends up empty the
                        // adapter shows the empty view.
                        if (result == null || StringUtils.isEmptyList(result.getItems())) {
                            adapter.loadMoreEnd();
                        } else {
                            mList.addAll(result.getItems());
                            // With a page size of 20 and totalCount 40, the second page brings
                            // skipCount to 40 >= 40, so paging ends without asking for an empty
                            // third page.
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
                        // skipCount is not advanced on failure, so the next load-more request asks
                        // for the same page again.
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        getMyFans(false);
    }

    @Override
    protected void onDestroy() {
        // Cancels outstanding requests so no callback updates the adapter after the screen is
        // destroyed.
        manager.dispose();
        super.onDestroy();
    }

    class FansAdapter extends BaseQuickAdapter<MyFansResponce.ResultBean.ItemsBean, BaseViewHolder> {

        public FansAdapter(List<MyFansResponce.ResultBean.ItemsBean> data) {
            super(R.layout.item_fans, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyFansResponce.ResultBean.ItemsBean item) {
            LoaderImageView ivIcon = helper.getView(R.id.iv_fans_icon);
            // The avatar is drawn as a circle from the fan's picture URL.
            ImageLoaderUtils.getInstance().loadCircleImage(item.getUserPic(), ivIcon);
            helper.setText(R.id.tv_fans_name, item.getUserName());
        }
    }
}
