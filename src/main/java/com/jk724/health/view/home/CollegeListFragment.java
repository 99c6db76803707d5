/*
 * Backs a pull-to-refresh list whose rows come from netApi.getCollegeCourseByTag. initData and the
 * refresh and last-row listeners set in initView all go through getCourseList, which tracks the
 * offset in skipCount and the live request in pendingRequest. Results are merged into the adapter
 * on the main thread. The CompositeDisposable created in setupActivityComponent holds every
 * subscription and is disposed in onDestroy. setTagID must be called before the view is created,
 * because initData sends the first request with tagId, which is 0 if it was never set.
 */
package com.jk724.health.view.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.CollegeListResponce;
import com.jk724.health.common.net.support.bean.CourseResult;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.JkFooterLayout;
import com.jk724.health.common.ui.JkHeaderLayout;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.ui.viewpager.LazyLoadFragment;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.AppComponent;
import com.kevin.ultimaterecyclerview.UltimateRecyclerView;
import com.kevin.wraprecyclerview.WrapRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One page of courses for a single course tag (-1 for all). Rows load in pages of 50; pull-down
 * reloads from the top and reaching the last row loads the next page. A tap opens the course.
 */
public class CollegeListFragment extends LazyLoadFragment {
    @BindView(R.id.ultimateRecyclerView)
    UltimateRecyclerView ultimateRecyclerView;
    private CourseAdapter mAdapter;
    private WrapRecyclerView wrapRecyclerView;
    /**
     * Offset of the next page; a refresh resets it to 0 and each successful page advances it by
     * JK724Constant.MAXRESULT_COUNT.
     */
    private int skipCount = 0;
    private long tagId;
    /**
     * Holds each request's subscription so onDestroy can cancel them all; null after onDestroy.
     */
    private CompositeDisposable manager;
    /**
     * Subscription of the request in flight, or null; load-more calls are skipped while it is set.
     */
    private Disposable pendingRequest;
    private NetApi netApi;
    private View no_data;
    /**
     * Its hasMoreData flag gates the last-row listener and is updated from the total count after
     * each page.
     */
    private JkFooterLayout footerLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycleview;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        this.netApi = appComponent.getNetApi();
        // This must exist before initData sends the first request, and BaseFragment's hook order
        // runs this method first.
        manager = new CompositeDisposable();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ultimateRecyclerView.setHeaderLayout(new JkHeaderLayout(getActivity()));
        footerLayout = new JkFooterLayout(getActivity());
        ultimateRecyclerView.setSecondFooterLayout(footerLayout);
        wrapRecyclerView = ultimateRecyclerView.getRefreshableView();
        wrapRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CourseAdapter();
        wrapRecyclerView.setAdapter(mAdapter);
        no_data = View.inflate(getActivity(), R.layout.empty_artical_list, null);
        no_data.setVisibility(View.GONE);
        // The empty view starts hidden and is shown only once a response or error leaves the list
        // empty, so it does not flash before the first load.
        mAdapter.setEmptyView(no_data);

        ultimateRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WrapRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WrapRecyclerView> refreshView) {
                getCourseList(true);
            }
        });
        ultimateRecyclerView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Without this check, each scroll to the bottom after the last page would request
                // an offset past the total.
                if (footerLayout.isHasMoreData()) {
                    getCourseList(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        getCourseList(true);
    }

    /**
     * Loading starts from initData, so this hook has nothing to do.
     */
    @Override
    protected void lazyLoad() {

    }

    public void setTagID(long tag_id) {
        this.tagId = tag_id;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (manager != null) {
            // Disposing cancels any request in flight, so no callback reaches views of the
            // destroyed fragment.
            manager.dispose();
            manager = null;
        }
        netApi = null;
    }

    /**
     * A refresh abandons the pending request and restarts at offset 0; a load-more call returns
     * early while a request is pending, so two pages are never fetched at once.
     */
    private void getCourseList(boolean isRefresh) {
        if (isRefresh) {
            if (pendingRequest != null) {
                // remove also disposes the subscription, so a late result from the abandoned
                // request cannot overwrite the refreshed list.
                manager.remove(pendingRequest);
                pendingRequest = null;
            }
            skipCount = 0;
        } else if (pendingRequest != null) {
            return;
        }
        netApi.getCollegeCourseByTag(this.tagId, JK724Constant.MAXRESULT_COUNT, skipCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<CollegeListResponce>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs synchronously inside subscribe, so pendingRequest is
                        // set before getCourseList returns.
                        pendingRequest = d;
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(CollegeListResponce value) {
                        pendingRequest = null;
                        CollegeListResponce.ResultBean result = value.getResult();
                        if (result != null) {
                            // skipCount is still the offset this page was requested with, so 0
                            // marks a refresh result that replaces the old rows.
                            if (skipCount == 0) {
                                mAdapter.getData().clear();
                            }
                            if (result.getItems() != null) {
                                mAdapter.getData().addAll(result.getItems());
                            }
                            // Example with a page size of 50 and a total of 120: the offsets
                            // requested are 0, 50 and 100; after the third page skipCount is 150,
                            // which is at least 120, so the footer reports no more data.
                            skipCount = skipCount + JK724Constant.MAXRESULT_COUNT;
                            if (skipCount >= result.getTotalCount()) {
                                footerLayout.setNoData();
                            } else {
                                footerLayout.setHasData();
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        // Runs also when result is null, so the pull indicator stops in that case
                        // too.
                        ultimateRecyclerView.onRefreshComplete();
                        no_data.setVisibility(StringUtils.isEmptyList(mAdapter.getData()) ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        // skipCount was not advanced, so the next scroll to the bottom retries the
                        // same offset.
                        pendingRequest = null;
                        ultimateRecyclerView.onRefreshComplete();
                        no_data.setVisibility(StringUtils.isEmptyList(mAdapter.getData()) ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * Binds each CourseResult to item_college_course; a null lecturer name shows as the label
     * followed by nothing.
     */
    class CourseAdapter extends BaseQuickAdapter<CourseResult, BaseViewHolder> {
        public CourseAdapter() {
            super(R.layout.item_college_course);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CourseResult item) {
            LoaderImageView ivImg = helper.getView(R.id.iv_course_img);
            ImageLoaderUtils.getInstance().loadImage(item.getImgUrl(), ivImg, "240_135");
            helper.setText(R.id.tv_course_title, item.getTitle());
            helper.setText(R.id.tv_course_lecturer, "讲师：" + (item.getLecturerName() == null ? "" : item.getLecturerName()));
            helper.setText(R.id.tv_course_study, item.getStudyQty() + "人学习");
            // A new listener is set on each bind, so a recycled row opens the course it currently
            // shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterHelper.jumpToCourseDetails(item.getId());
                }
            });
        }
    }
}
