/*
 * Lists one health manager's videos and opens a video's details on tap, logging the tap first.
 * onCreateView sets up the list and requests the first page at once. The adapter's load-more
 * callback then asks for the next page at skipCount. Each response is checked against the offset
 * it was sent with, and a stale response is dropped. The empty-view text is set only after a
 * response leaves the list empty.
 */
package com.jk724.health.dietitian.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.HealthVideosResponce;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.data.JKApplication;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one health manager's videos in pages of 50; a tap opens the video details. The
 * "healthManagerId" argument is required.
 */
public class HealthVideosFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView recyclerView;
    private NetApi netApi;
    private VideosAdapter adapter;
    private String healthManagerId;
    /**
     * Offset of the next page. It grows by the page size with each non-empty page and is reset to
     * 0 by a refresh.
     */
    private int skipCount = 0;
    /**
     * The adapter is built on this same list, so changes show after notifyDataSetChanged.
     */
    private List<HealthVideosResponce.ResultBean.ItemsBean> mList = new ArrayList<>();
    /**
     * Kept so the empty view's text can be changed once a load shows the manager has no videos.
     */
    private TextView tv_spec;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is not used as parent, so the root layout's size attributes are dropped.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_healthvideos, null);
        initView(view);
        // initView must run first, because it sets netApi and healthManagerId, which the request
        // uses.
        getHealthVideos(true);
        return view;
    }

    private void initView(View view) {
        netApi = JKApplication.getApp().getAppComponent().getNetApi();
        healthManagerId = getArguments().getString("healthManagerId");

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new VideosAdapter(mList);
        // Turns on the load-more footer, which calls onLoadMoreRequested when scrolled into view.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        View default_specile = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_specile, null);
        tv_spec = (TextView) default_specile.findViewById(R.id.tv_spec);
        adapter.setEmptyView(default_specile);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No header is added, so position indexes mList directly.
                String videoId = mList.get(position).getId();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("videoId", videoId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The payload is the JSON text {"videoId": id}. Android's JSONObject omits a key
                // whose value is null, so a null id sends {}.
                JKApplication.getApp().upBurypData("managers-home", "OnGo", "go-managers-video-details", jsonObject.toString());
                RouterHelper.jumpToVideoDetails(videoId);
            }
        });
    }

    /**
     * A refresh restarts from offset 0; the old items are replaced when the first page arrives.
     */
    public void getHealthVideos(boolean isRefresh) {
        if (isRefresh) {
            skipCount = 0;
        }
        // Snapshots the offset this request was sent with. For example, a load-more sent at 50
        // that returns after a refresh reset skipCount to 0 sees 50 ≠ 0 and is dropped.
        final int requestSkip = skipCount;
        netApi.getHealthVideos(healthManagerId, String.valueOf(JK724Constant.MAXRESULT_COUNT), String.valueOf(skipCount))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<HealthVideosResponce>() {
                    @Override
                    public void onNextSuccess(HealthVideosResponce value) {
                        // Dropping the stale reply keeps it from appending a later page onto a
                        // freshly cleared list.
                        if (requestSkip != skipCount) {
                            return;
                        }
                        HealthVideosResponce.ResultBean resultBean = value.getResult();
                        // The first page replaces the old items here, on arrival, not when the
                        // refresh starts.
                        if (skipCount == 0) {
                            mList.clear();
                        }
                        if (resultBean == null || StringUtils.isEmptyList(resultBean.getItems())) {
                            adapter.loadMoreEnd();
                        } else {
                            mList.addAll(resultBean.getItems());
                            skipCount += JK724Constant.MAXRESULT_COUNT;
                            // Ends loading once the offset reaches the server's total. Otherwise
                            // the footer is re-armed for another page.
                            if (skipCount >= resultBean.getTotalCount()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                        // Until a response comes back empty, the empty view keeps the text from
                        // its layout.
                        if (StringUtils.isEmptyList(mList)) {
                            tv_spec.setText("还没有发布任何视频~");
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        // Failure keeps skipCount unchanged, so the footer's retry asks for the
                        // same page again.
                        adapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        getHealthVideos(false);
    }

    class VideosAdapter extends BaseQuickAdapter<HealthVideosResponce.ResultBean.ItemsBean, BaseViewHolder> {

        public VideosAdapter(@Nullable List<HealthVideosResponce.ResultBean.ItemsBean> data) {
            super(R.layout.item_health_video, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HealthVideosResponce.ResultBean.ItemsBean item) {
            LoaderImageView ivCover = helper.getView(R.id.iv_video_cover);
            ImageLoaderUtils.getInstance().loadImage(item.getCoverUrl(), ivCover, "240_135");
            helper.setText(R.id.tv_video_title, item.getTitle());
            // The publish time is shown in UIHelper.getShowTime's display format, not as the raw
            // value.
            helper.setText(R.id.tv_video_time, UIHelper.getShowTime(item.getPublishTime()));
        }
    }
}
