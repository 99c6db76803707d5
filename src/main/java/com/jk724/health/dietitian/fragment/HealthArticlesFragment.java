/*
 * Lists one health manager's articles, page by page, in a RecyclerView hosted by
 * ManagerDetailActivity. onCreateView builds the list and requests the first page. Scrolling to
 * the end calls onLoadMoreRequested, which requests the next page at offset skipCount. Each reply
 * is appended to mList, which is also the adapter's data, and skipCount then advances one page so
 * the adapter knows whether more pages remain. Tapping a row records a tracking event and opens
 * that article. Rows show an image, title, publish time and, for this manager's own articles, an
 * approval badge.
 */
package com.jk724.health.dietitian.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.HealthArticlesResponce;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.data.JKApplication;
import com.jk724.health.dietitian.activity.ManagerDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthArticlesFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private ManagerDetailActivity activity;
    private RecyclerView recyclerView;
    private NetApi netApi;
    private ActiclesAdapter adapter;
    private String healthManagerId;
    /**
     * Offset of the next page to request; reset to 0 on refresh and raised by one page size after
     * each non-empty reply.
     */
    private int skipCount = 0;
    /**
     * The same list object is the adapter's data, so changes here appear once notifyDataSetChanged
     * runs.
     */
    private List<HealthArticlesResponce.ResultBean.ItemsBean> mList = new ArrayList<>();

    private View default_specile = null;
    private TextView tv_spec;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_healtharticles, null);
        initView(view);
        getHealthArticles(true);
        return  view;
    }

    private void initView(View view) {
        // The cast throws ClassCastException unless the host activity is a ManagerDetailActivity.
        activity = (ManagerDetailActivity) getActivity();
        netApi = JKApplication.getApp().getAppComponent().getNetApi();
        // The id both filters the request and decides which rows may show the approval badge.
        healthManagerId = getArguments().getString("healthManagerId");

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ActiclesAdapter(mList);
        adapter.setEnableLoadMore(true);
        // Passing recyclerView lets the adapter notice the end of the list and call
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        default_specile = LayoutInflater.from(activity).inflate(R.layout.view_default_specile, null);
        tv_spec = (TextView) default_specile.findViewById(R.id.tv_spec);
        // The empty view appears while mList has no rows; its text is only replaced after a reply
        // leaves the list empty.
        adapter.setEmptyView(default_specile);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList directly, which works because the adapter's data is this
                // same list.
                String articleId = mList.get(position).getId();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("articleId" , articleId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A JSONException above is only printed, so the event may carry an empty object,
                // and navigation still happens.
                JKApplication.getApp().upBurypData("managers-home" , "OnGo" , "go-managers-article-details" , jsonObject.toString());
                RouterHelper.jumpToArticleDetails(articleId);
            }
        });
    }
    /**
     * isRefresh true restarts at offset 0; false continues from the current skipCount.
     */
    public void getHealthArticles(boolean isRefresh){
        if(isRefresh){
            skipCount = 0;
        }
        // Kept so the reply can be checked against the offset in effect when it arrives.
        final int requestSkip = skipCount;
        netApi.getHealthArticles(healthManagerId,String.valueOf(JK724Constant.MAXRESULT_COUNT),String.valueOf(skipCount))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new NetObserver<HealthArticlesResponce>() {
            @Override
            public void onNextSuccess(HealthArticlesResponce value) {
                // A stale reply is dropped. For example, if a refresh resets skipCount to 0 while
                // a load-more at 20 is still pending, that late page is ignored instead of
                // appended.
                if (requestSkip != skipCount) {
                    return;
                }
                HealthArticlesResponce.ResultBean resultBean = value.getResult();
                if(resultBean==null || StringUtils.isEmptyList(resultBean.getItems())){
                    //全部加载完毕
                    adapter.loadMoreEnd();
                }else{
                    // Offset 0 marks a first or refreshed page, so it replaces the old rows
                    // instead of adding to them.
                    if(skipCount==0){
                        //首次加载
                        mList.clear();
                    }
                    mList.addAll(resultBean.getItems());
                    // With a page size of 10 and totalCount 25, skipCount goes 0, 10, 20, 30 over
                    // three replies; only after the third does 30 >= 25 stop further loading.
                    skipCount +=JK724Constant.MAXRESULT_COUNT;
                    if(skipCount >= value.getResult().getTotalCount()){
                        adapter.loadMoreEnd();
                    }else{
                        adapter.loadMoreComplete();
                    }
                }
                if(StringUtils.isEmptyList(mList)){
                    tv_spec.setText("还没有发布任何内容~");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorHappend(Throwable e) {
                // skipCount is not advanced on failure, so a retry requests the same offset again.
                adapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        getHealthArticles(false);
    }

    /**
     * An inner class, not static, so rows can read the fragment's healthManagerId.
     */
    class ActiclesAdapter extends BaseQuickAdapter<HealthArticlesResponce.ResultBean.ItemsBean,ActiclesAdapter.ViewHolder>{

        public ActiclesAdapter(@Nullable List<HealthArticlesResponce.ResultBean.ItemsBean> data) {
            super(R.layout.item_artical_list,data);
        }

        @Override
        protected void convert(ViewHolder helper, HealthArticlesResponce.ResultBean.ItemsBean item) {
            helper.bindData(item);
        }
        class ViewHolder extends BaseViewHolder{
            @BindView(R.id.fl_img)
            FrameLayout fl_img;
            @BindView(R.id.liv_artical_list_img)
            LoaderImageView livArticalListImg;
            @BindView(R.id.tv_artical_list_title)
            TextView tvArticalListTitle;
            @BindView(R.id.tv_artical_list_time)
            TextView tvArticalListTime;
            @BindView(R.id.adopt_icon)
            ImageView adoptIcon;
            @BindView(R.id.fl_adopt)
            FrameLayout fl_adopt;
            public ViewHolder(View view) {
                super(view);
                // Fills the @BindView fields through the generated ViewHolder binding class.
                ButterKnife.bind(this,view);
            }
            public void bindData(HealthArticlesResponce.ResultBean.ItemsBean item) {
                // Both branches set visibility, because a recycled row may still carry GONE from
                // an earlier item.
                if(TextUtils.isEmpty(item.getImgUrl())){
                    fl_img.setVisibility(View.GONE);
                }else{
                    fl_img.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().loadImage(item.getImgUrl(),livArticalListImg);
                }
                tvArticalListTitle.setText(item.getTitle());
                // Status 1 shows the not-adopted icon and status 2 the adopted icon, only on
                // articles whose manager id equals the one this fragment lists; any other status
                // hides the badge.
                switch (item.getApproveStatus()){
                    case 1:
                        //未采纳
                        adoptIcon.setImageResource(R.drawable.adopt_not);
                        if(healthManagerId.equals(item.getHealthManagerId())){
                            fl_adopt.setVisibility(View.VISIBLE);;
                        }else{
                            fl_adopt.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        //采纳
                        if(healthManagerId.equals(item.getHealthManagerId())){
                            fl_adopt.setVisibility(View.VISIBLE);;
                        }else{
                            fl_adopt.setVisibility(View.GONE);
                        }
                        adoptIcon.setImageResource(R.drawable.adopt);
                        break;
                    default:
                        fl_adopt.setVisibility(View.GONE);;
                        break;
                }
                tvArticalListTime.setText(UIHelper.getShowTime(item.getPublishTime()));
            }
        }
    }





}
