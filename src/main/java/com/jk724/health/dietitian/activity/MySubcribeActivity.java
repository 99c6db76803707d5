/*
 * Shows the managers the user follows as a paged list, opens a manager's home page on tap, and
 * unfollows one after a confirm dialog. Each onResume requests page one again, and the adapter's
 * load-more callback asks for the next page at skipCount. Each successful page advances skipCount
 * by the page size. A successful unfollow removes the item locally and steps skipCount back by
 * one, so the next page offset still lines up with the server's shortened list. Every request's
 * disposable goes into manager, which onDestroy disposes.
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
import com.jk724.health.common.net.support.bean.MySubcribeResponce;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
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
 * 我的关注：已关注的营养管理师，点进主页，可取消关注。
 */
@Route(path = "/users/my-star")
public class MySubcribeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private NetApi netApi;
    /**
     * Collects every request subscription, so disposing it in onDestroy stops callbacks from
     * touching views after the activity is gone.
     */
    private CompositeDisposable manager = new CompositeDisposable();
    private SubcribeAdapter adapter;
    /**
     * The adapter is built on this same list, so adding to it or removing from it only shows after
     * notifyDataSetChanged.
     */
    private List<MySubcribeResponce.ResultBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Offset of the next page to request. It is reset to 0 on refresh and grows by the page size
     * with each page received.
     */
    private int skipCount;
    /**
     * Only the first resume shows the loading dialog. Later resumes refresh quietly over the list
     * already on screen.
     */
    private boolean isFirstResume = true;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        netApi = appComponent.getNetApi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subcribe);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        tvTitle.setText("我的关注");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubcribeAdapter(mList);
        // Binds load-more to this RecyclerView. Scrolling to the footer calls onLoadMoreRequested,
        // which fetches the next page.
        adapter.setOnLoadMoreListener(this, recyclerView);
        View empty = View.inflate(this, R.layout.view_default_specile, null);
        ((TextView) empty.findViewById(R.id.tv_spec)).setText("还没有关注任何营养管理师~");
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter has no header, so position indexes mList directly.
                RouterHelper.jumpToManagerHome(mList.get(position).getId());
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return, so an unfollow made on a manager's page shows here.
        showLoadding(isFirstResume);
        // Cleared after the first call, so only the very first onResume passes true to
        // showLoadding.
        isFirstResume = false;
        getMySubcribe(true);
    }

    /**
     * Fetches one page of followed managers. Say the page size were 10 and totalCount 25:
     * skipCount goes 0, 10, 20, 30, and the third response ends loading because 30 ≥ 25.
     */
    private void getMySubcribe(boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts at offset 0. The list itself is cleared only when the response
            // arrives, so the old rows stay visible while the request is in flight.
            skipCount = 0;
        }
        netApi.getMySubcribe(String.valueOf(JK724Constant.MAXRESULT_COUNT), String.valueOf(skipCount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<MySubcribeResponce>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(MySubcribeResponce value) {
                        showLoadding(false);
                        MySubcribeResponce.ResultBean result = value.getResult();
                        // The offset, not the isRefresh flag, decides whether to replace the rows,
                        // because the flag is not available inside this callback.
                        if (skipCount == 0) {
                            mList.clear();
                        }
                        // A missing result or an empty page is treated as the end of the list,
                        // which hides the load-more footer.
                        if (result == null || StringUtils.isEmptyList(result.getItems())) {
                            adapter.loadMoreEnd();
                        } else {
                            mList.addAll(result.getItems());
                            skipCount += JK724Constant.MAXRESULT_COUNT;
                            // Ends loading once the offset reaches the server's total. Otherwise
                            // loadMoreComplete re-arms the footer for the next page.
                            if (skipCount >= result.getTotalCount()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        // Needed after every branch, including clear-only, so the adapter shows
                        // the list or the empty view.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                        // Puts the footer into its failed state so the user can retry. skipCount
                        // is unchanged, so the retry asks for the same page.
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Unfollows one manager. Only the confirm button of the dialog in convert calls this.
     */
    private void unsubscribe(final MySubcribeResponce.ResultBean.ItemsBean item) {
        showLoadding(true);
        netApi.UnsubscribehealthManager(item.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        showLoadding(false);
                        showToast("已取消关注");
                        // remove returns false if the item is already gone, which avoids a double
                        // decrement. The server list shifts down by one after an unfollow, so with
                        // skipCount 20 the next page must start at 19 to avoid skipping an item.
                        if (mList.remove(item) && skipCount > 0) {
                            skipCount--;
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this when the footer comes into view, which continues from the current
        // skipCount.
        getMySubcribe(false);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so no pending response reaches showLoadding or the
        // adapter afterwards.
        manager.dispose();
        super.onDestroy();
    }

    /**
     * Binds each followed manager's photo, name and introduction, plus a cancel button that opens
     * the unfollow dialog.
     */
    class SubcribeAdapter extends BaseQuickAdapter<MySubcribeResponce.ResultBean.ItemsBean, BaseViewHolder> {

        public SubcribeAdapter(List<MySubcribeResponce.ResultBean.ItemsBean> data) {
            super(R.layout.item_my_subcribe, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final MySubcribeResponce.ResultBean.ItemsBean item) {
            LoaderImageView ivIcon = helper.getView(R.id.iv_subcribe_icon);
            ImageLoaderUtils.getInstance().loadCircleImage(item.getUserPic(), ivIcon);
            helper.setText(R.id.tv_subcribe_name, item.getUserName());
            helper.setText(R.id.tv_subcribe_introduction, item.getIntroduction());
            // The listener is replaced on every bind, so a recycled row's button always captures
            // the item currently shown in it.
            helper.getView(R.id.tv_subcribe_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSimpleAlertDialog("", "确定不再关注" + item.getUserName() + "吗？", true, "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                        }
                    }, "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismissDialog();
                            // The dialog is dismissed before the request starts, and unsubscribe
                            // then shows its own loading dialog.
                            unsubscribe(item);
                        }
                    });
                }
            });
        }
    }
}
