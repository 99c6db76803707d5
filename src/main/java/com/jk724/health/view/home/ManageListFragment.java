/*
 * Shows a pull-to-refresh, paged list of managers for one tag, with an empty view and a follow
 * button on each row. A refresh resets skipCount to 0 and replaces the rows; reaching the last
 * item fetches the next page only while the footer reports more data. Each applied page advances
 * skipCount, and stale responses are dropped. The follow and unfollow calls update every matching
 * item and redraw the list. setupActivityComponent must run before any load, because it supplies
 * netApi and the CompositeDisposable that onDestroy disposes. The host activity must be a
 * ManagerListActivity.
 */
package com.jk724.health.view.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.ManageListResponce;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.JkFooterLayout;
import com.jk724.health.common.ui.JkHeaderLayout;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.ui.viewpager.LazyLoadFragment;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.kevin.ultimaterecyclerview.UltimateRecyclerView;
import com.kevin.wraprecyclerview.WrapRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageListFragment extends LazyLoadFragment implements BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.ultimateRecyclerView)
    UltimateRecyclerView ultimateRecyclerView;
   private ManageListAdapter mAdapter;
   private WrapRecyclerView wrapRecyclerView;
    /**
     * Offset of the next page to request. It is 0 after a refresh and grows by
     * JK724Constant.MAXRESULT_COUNT for each page applied.
     */
    private int skipCount = 0;
    /**
     * Until setTagID is called, requests are sent with tag id 0.
     */
    private long tagId;
    /**
     * Collects the subscription of each list request so onDestroy can cancel the ones still
     * pending.
     */
    private CompositeDisposable manager;
    private NetApi netApi;
    private View no_data;
    private ManagerListActivity activity;
    private JkFooterLayout footerLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycleview;
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        this.netApi=appComponent.getNetApi();
        manager=new CompositeDisposable();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A ClassCastException follows if the host is not a ManagerListActivity. The rows later
        // rely on its dialog and loading methods.
        activity=(ManagerListActivity)getActivity();
        ultimateRecyclerView.setHeaderLayout(new JkHeaderLayout(getActivity()));
        footerLayout=new JkFooterLayout(getActivity());
        ultimateRecyclerView.setSecondFooterLayout(footerLayout);
        wrapRecyclerView =ultimateRecyclerView.getRefreshableView();
        wrapRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter=new ManageListAdapter();
        wrapRecyclerView.setAdapter(mAdapter);
        // The empty view is inflated hidden and handed to the adapter. getManageList switches it
        // on and off after each response.
        no_data=View.inflate(getActivity(), R.layout.empty_artical_list,null);
        no_data.setVisibility(View.GONE);
        mAdapter.setEmptyView(no_data);
        mAdapter.setOnItemClickListener(this);
        initEvent();
    }

    private void initEvent() {
        ultimateRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WrapRecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<WrapRecyclerView> refreshView) {
               getManageList(true);

            }
        });

        ultimateRecyclerView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {

                // The footer's flag is driven by the setNoData and setHasData calls in
                // getManageList's callback, so paging stops once a response reports no further
                // items.
                boolean hasMoreData = footerLayout.isHasMoreData();
                if(hasMoreData){  getManageList(false); }

            }});

    }

    @Override
    public void onResume() {
        super.onResume();
        // A load also runs on each resume, so returning to this screen refreshes the follow state.
        // The requestSkip check drops the duplicate when initData has loaded the list just before.
        getManageList(true);
    }

    @Override
    protected void lazyLoad() {

    }

    public void setTagID(long tag_id) {
        this.tagId=tag_id;
    }

    @Override
    protected void initData() {
         getManageList(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(manager!=null){
            manager.dispose();
            manager=null;
        }
        netApi=null;
    }

    private void getManageList(final boolean isRefresh) {
        // A refresh restarts at offset 0. A load-more uses whatever offset the last applied page
        // left behind.
        if (isRefresh){ skipCount=0;}
        // Captured before the request so the callback can compare it with skipCount. For example,
        // if initData and onResume both send offset 0, the first response moves skipCount to
        // MAXRESULT_COUNT and the second no longer matches.
        final int requestSkip = skipCount;
       netApi.getHealthManagersByTag(this.tagId,JK724Constant.MAXRESULT_COUNT, skipCount)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<ManageListResponce>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets onDestroy cancel this request.
                        manager.add(d);

                    }

                    @Override
                    public void onNextSuccess(ManageListResponce value) {
                        // A response for an offset that another response already applied is ignored.
                        if (requestSkip != skipCount){
                            return;
                        }
                        ManageListResponce.ResultBean result = value.getResult();
                        if(result!=null){
                            // When the offset is already at or past the total, the response items
                            // are discarded. On a refresh the old rows are cleared and the empty
                            // view is shown before the method returns early.
                            if (skipCount >=result.getTotalCount()){
                                footerLayout.setNoData();
                                if (skipCount==0){
                                    mAdapter.getData().clear();
                                    mAdapter.notifyDataSetChanged();
                                    no_data.setVisibility(View.VISIBLE);
                                }
                                ultimateRecyclerView.onRefreshComplete();
                                return;
                            }
                            // Both branches mark the footer as having data. Offset 0 replaces the
                            // rows, and any other offset appends the page to them.
                            if (skipCount==0){
                                footerLayout.setHasData();
                                mAdapter.getData().clear();
                                mAdapter.getData().addAll(result.getItems());
                            }else{
                                footerLayout.setHasData();
                                mAdapter.getData().addAll(result.getItems());
                            }
                            mAdapter.notifyDataSetChanged();
                            ultimateRecyclerView.onRefreshComplete();
                            // The offset moves only after a page is applied, so a failed or
                            // discarded response leaves the next load-more at the same offset. For
                            // example, pages go 0, then MAXRESULT_COUNT, then twice that.
                            skipCount=skipCount+JK724Constant.MAXRESULT_COUNT;

                        }else{
                            // A response without a result is handled like an error: the empty view
                            // is shown and the refresh indicator stops.
                            onErrorHappend(null);
                        }
                        // This runs after both the success path and the missing-result path, so a
                        // null result with rows already loaded hides the empty view again.
                        if (StringUtils.isEmptyList(mAdapter.getData())){
                            no_data.setVisibility(View.VISIBLE);
                        }else{
                            no_data.setVisibility(View.GONE);
                        }
                    }
                    @Override
                    public void onErrorHappend(Throwable e) {
                        // The empty view is shown whether or not rows are already present. Only
                        // the missing-result path re-checks the list afterwards.
                        no_data.setVisibility(View.VISIBLE);
                        ultimateRecyclerView.onRefreshComplete();
                    }
                });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String managerId = mAdapter.getData().get(position-1).getId();
        RouterHelper.jumpToManagerHome(managerId);
        // Sends the opened manager's id as a JSON payload along with the fixed event labels passed
        // to upBurypData.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("healthManagerId",managerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JKApplication.getApp().upBurypData("managers-list","OnGo","go-managers-home",jsonObject.toString());
    }
    /**
     * Rows use the item_manage_list layout, and convert passes each item to ViewHolder.bindData.
     * ViewHolder is an inner class so it can reach the fragment's activity and resources.
     */
    class ManageListAdapter extends  BaseQuickAdapter<ManageListResponce.ResultBean.ItemsBean,ManageListAdapter.ViewHolder>{
        public ManageListAdapter() {
            super(R.layout.item_manage_list);
        }

        @Override
        protected void convert(ViewHolder helper,ManageListResponce.ResultBean.ItemsBean item) {
            helper.bindData(item);
        }
        class ViewHolder extends  BaseViewHolder{
            @BindView(R.id.iv_photo)
            LoaderImageView ivPhoto;
            @BindView(R.id.vip_icon)
            ImageView vip_icon;
            @BindView(R.id.tv_attention)
            TextView tvAttention;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_dec)
            TextView tvDec;
            @BindView(R.id.tv_fans)
            TextView tvFans;
            @BindView(R.id.tv_aticle)
            TextView tvAticle;
            @BindView(R.id.tv_college)
            TextView tvCollege;
            /**
             * These two fields hold the values of whichever item was bound last, so onViewClicked
             * acts on the row currently shown by this recycled holder.
             */
            private String healthManagerId;
            private boolean isAattention=true;
            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            @OnClick(R.id.tv_attention)
            public void onViewClicked() {
                // A user who is not logged in is sent to login, and no follow request or event is
                // sent.
                if( !UserConstant.isLogin){
                    RouterHelper.jumpToLogin("login",0);
                }else{
                    if (isAattention){
                        // Only unfollowing asks for confirmation. The first button re-enables
                        // tvAttention and closes the dialog, and the second sends the unfollow
                        // request before closing it. Following is sent straight away.
                        activity.showSimpleAlertDialog("提示","确定取消关注该营养师吗？",true,"取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tvAttention.setEnabled(true);
                                activity.dismissDialog();
                            }
                        },"确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UnsubscribehealthManager(healthManagerId);
                                activity.dismissDialog();
                            }
                        });
                    }else{
                        SubscribehealthManager(healthManagerId);

                    }
                    // The event is reported as soon as the click is handled, while an unfollow may
                    // still be waiting for the user to confirm.
                    JSONObject jsonObject=new JSONObject();
                    try {
                        jsonObject.put("healthManagerId",healthManagerId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JKApplication.getApp().upBurypData("managers-list","OnClick","click-immediateattention",jsonObject.toString());
                }

            }
            public void bindData(ManageListResponce.ResultBean.ItemsBean itemsBean) {
                // Every field is written on each bind, because holders are reused and would
                // otherwise keep values from an earlier row.
                ImageLoaderUtils.getInstance().loadCircleImage(itemsBean.getUserPic(),ivPhoto);
                healthManagerId = itemsBean.getId();
                isAattention = itemsBean.isIsSubscribe();
                // Rows where isOwnHealthCollege is true hide the follow button entirely, so they
                // keep no follow text or icon.
                if(itemsBean.isOwnHealthCollege()) {
                    tvAttention.setVisibility(View.GONE);
                }else {
                    tvAttention.setVisibility(View.VISIBLE);
                    if (isAattention) {
                        tvAttention.setText("已关注");
                        // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                        // are set to its minimum size first or the icon may not show.
                        Drawable drawable = getResources().getDrawable(R.drawable.cancel_btn);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvAttention.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        tvAttention.setText("关注");
                        Drawable drawable = getResources().getDrawable(R.drawable.follow_btn);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvAttention.setCompoundDrawables(drawable, null, null, null);
                    }
                }
                if(itemsBean.isVIP()){
                    vip_icon.setVisibility(View.VISIBLE);
                }else{
                    vip_icon.setVisibility(View.GONE);
                }
                tvName.setText(itemsBean.getUserName());
                tvDec.setText(itemsBean.getIntroduction());
                // Concatenating with the empty string hands setText a String. A bare int would
                // select the overload that reads a string resource id.
                tvFans.setText(""+itemsBean.getFansQty());
                tvAticle.setText(""+itemsBean.getCollegeArticleQty());
                tvCollege.setText(""+itemsBean.getCollegeCourseQty());
            }
        }
    }

    /**
     * Shows the loading indicator until the request finishes either way. On success every item
     * with this id is marked as followed and its fans count goes up by one.
     */
    private void SubscribehealthManager(final String healthManagerId) {
        activity.showLoadding(true);
        netApi.SubscribehealthManager(healthManagerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>(){
                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        // Every item with a matching id is updated. notifyDataSetChanged then
                        // re-runs bindData, which redraws the button and the fans count.
                        for (ManageListResponce.ResultBean.ItemsBean itemsBean : mAdapter.getData()) {
                            if(itemsBean.getId().equals(healthManagerId)){
                                itemsBean.setIsSubscribe(true);
                                itemsBean.setFansQty(itemsBean.getFansQty()+1);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        activity.showLoadding(false);
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        // On failure the items stay unchanged, and the error message is shown as a
                        // toast.
                        showToast(e.getMessage());
                        activity.showLoadding(false);
                    }
                });
    }

    /**
     * Mirrors SubscribehealthManager: on success the matching items are marked as not followed and
     * their fans count drops by one.
     */
    private void UnsubscribehealthManager(final String healthManagerId) {
        activity.showLoadding(true);
       netApi.UnsubscribehealthManager(healthManagerId)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new NetObserver<BaseResponse>(){
           @Override
           public void onNextSuccess(BaseResponse value) {
               for (ManageListResponce.ResultBean.ItemsBean itemsBean : mAdapter.getData()) {
                   if(itemsBean.getId().equals(healthManagerId)){
                       itemsBean.setIsSubscribe(false);
                       itemsBean.setFansQty(itemsBean.getFansQty()-1);
                   }
               }
               mAdapter.notifyDataSetChanged();
               activity.showLoadding(false);
           }
           @Override
           public void onErrorHappend(Throwable e) {
               activity.showLoadding(false);
               showToast(e.getMessage());
           }
       });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
