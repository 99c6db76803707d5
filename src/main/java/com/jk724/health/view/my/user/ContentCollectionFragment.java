/*
 * Lists the user's favourite articles, videos and courses in pages and lets several be cancelled
 * at once. getCollectionlist loads a page by offset into contents, which backs the adapter.
 * onResume and pull-to-refresh reload from offset 0, and reaching the last item loads the next
 * page while the footer reports more data. In the adapter's edit mode, taps check items and keep
 * the select-all box in step; otherwise a tap opens the item according to its type. deletSelect
 * sends the checked ids in one request and reloads from the first page on success.
 */
package com.jk724.health.view.my.user;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.MyContentCollectionResponce;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import com.jk724.health.common.ui.JkFooterLayout;
import com.jk724.health.common.ui.JkHeaderLayout;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.JKToast;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.JKApplication;
import com.kevin.ultimaterecyclerview.UltimateRecyclerView;
import com.kevin.wraprecyclerview.WrapRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容收藏：收藏的文章、视频和课程，分页加载，编辑模式下可全选并批量取消收藏。
 * Hosted by MyNewCollectionsActivity, which toggles mAdapter's edit mode and rlButtom.
 */
public class ContentCollectionFragment extends Fragment {

    /**
     * userFavoriteType of a content favourite.
     */
    public static final int TYPE_ARTICLE = 1;
    /**
     * Video items get the play overlay in the list and open the video page.
     */
    public static final int TYPE_VIDEO = 2;
    /**
     * Course items open only when their related code is numeric.
     */
    public static final int TYPE_COURSE = 3;

    Unbinder unbinder;
    @BindView(R.id.ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;
    @BindView(R.id.checkbox_all)
    public CheckBox checkboxAll;
    @BindView(R.id.rl_buttom)
    public RelativeLayout rlButtom;
    public ContentAdapter mAdapter;
    /**
     * Mirrors checkboxAll: it is reset on every load and recomputed on each tap in edit mode.
     */
    public boolean isCheckAll = false;
    public JkFooterLayout footerLayout;
    private NetApi netApi;
    private WrapRecyclerView wrapRecyclerView;
    private A_CustomAlertDialog delectDialog;
    /**
     * Offset of the next page to request; it moves only when a page with items is accepted.
     */
    private int skipCount;
    /**
     * Filled and cleared by getCollectionlist; the adapter is built over this list and is redrawn
     * with notifyDataSetChanged after each change.
     */
    private List<MyContentCollectionResponce.ResultBean.ItemsBean> contents = new ArrayList<>();
    /**
     * Scratch list, rebuilt on each deletSelect call.
     */
    private List<String> selects = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container is used when the root's layout parameters
        // are resolved.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_content_collection, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to this fragment reloads from the first page, which also clears every check
        // and the select-all state.
        getCollectionlist(true);
    }

    private void initView() {
        netApi = JKApplication.getApp().getAppComponent().getNetApi();
        delectDialog = new A_CustomAlertDialog(getActivity());
        ultimateRecyclerView.setHeaderLayout(new JkHeaderLayout(getActivity()));
        footerLayout = new JkFooterLayout(getActivity());
        ultimateRecyclerView.setSecondFooterLayout(footerLayout);
        wrapRecyclerView = ultimateRecyclerView.getRefreshableView();
        wrapRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        wrapRecyclerView.setAdapter(mAdapter = new ContentAdapter(contents));
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_content_collection, null);
        // Shown by the adapter whenever it has no items, for example after a first page comes back
        // empty.
        mAdapter.setEmptyView(empty);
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
                // The footer flag is set by the last accepted load, so no request is made once the
                // final page has arrived.
                if (footerLayout.isHasMoreData()) {
                    getCollectionlist(false);
                }
            }
        });
    }

    @OnClick({R.id.ll_cheAll, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cheAll:
                // Flips the shared flag and pushes it to the checkbox and to every loaded item.
                isCheckAll = !isCheckAll;
                checkboxAll.setChecked(isCheckAll);
                mAdapter.setCheckall(isCheckAll);
                break;
            case R.id.tv_delete:
                // Deletion only happens through the dialog's confirm button; cancel just closes
                // the dialog.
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
                }).setIsCancel(true).show();
                break;
        }
    }

    public void getCollectionlist(boolean isRefresh) {
        // Every load clears the select-all box, even a next-page load that only appends unchecked
        // items.
        isCheckAll = false;
        checkboxAll.setChecked(false);
        if (isRefresh) {
            skipCount = 0;
        }
        // Captured so the callback can tell which offset this response belongs to, since skipCount
        // may change before the response arrives.
        final int requestSkip = skipCount;
        netApi.getContentCollectionList(skipCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<MyContentCollectionResponce>() {
                    @Override
                    public void onNextSuccess(MyContentCollectionResponce value) {
                        // A next-page response is dropped if another response has already moved
                        // skipCount past its offset. With a page size of 20, suppose two loads are
                        // sent at offset 20. The first sets skipCount to 40; the second then has
                        // 20 ≠ 40 and is ignored. First-page responses are always applied.
                        if (requestSkip != 0 && requestSkip != skipCount) {
                            return;
                        }
                        // Only a first-page response clears the list, so a refresh replaces the
                        // contents while later pages append.
                        if (requestSkip == 0) {
                            contents.clear();
                        }
                        MyContentCollectionResponce.ResultBean result = value.getResult();
                        // An empty page ends paging but still reaches the redraw below, so a
                        // cleared first page shows the empty view.
                        if (result == null || StringUtils.isEmptyList(result.getItems())) {
                            footerLayout.setNoData();
                        } else {
                            contents.addAll(result.getItems());
                            // Computed from the request's own offset rather than the current one,
                            // so an accepted response advances by exactly one page.
                            skipCount = requestSkip + JK724Constant.MAXRESULT_COUNT;
                            // Paging stops once the offset reaches the total. With a page size of
                            // 20 and a total of 45, the offsets go 0, 20, 40, and then 60 ≥ 45
                            // ends it.
                            if (skipCount >= result.getTotalCount()) {
                                footerLayout.setNoData();
                            } else {
                                footerLayout.setHasData();
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        // The response can arrive after onDestroyView has unbound the views, which
                        // leaves this field null.
                        if (ultimateRecyclerView != null) {
                            ultimateRecyclerView.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        if (ultimateRecyclerView != null) {
                            ultimateRecyclerView.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * Cancels every checked favourite in one request, then reloads from the first page.
     */
    public void deletSelect() {
        selects.clear();
        for (MyContentCollectionResponce.ResultBean.ItemsBean content : contents) {
            // Ids are gathered from the loaded items in list order; if nothing is checked, the
            // toast below shows instead of a request.
            if (content.isCheck()) {
                selects.add(content.getId());
            }
        }
        if (selects.size() > 0) {
            netApi.deletContentCollection(selects)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetObserver<BaseResponse>() {
                        @Override
                        public void onNextSuccess(BaseResponse value) {
                            // A null checkbox means the views were unbound, so the reload is
                            // skipped.
                            if (checkboxAll != null) {
                                getCollectionlist(true);
                            }
                        }

                        @Override
                        public void onErrorHappend(Throwable e) {

                        }
                    });
        } else {
            JKToast.showToast("请选择内容");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and the null checks in the request callbacks rely on
        // that.
        unbinder.unbind();
    }

    class ContentAdapter extends BaseQuickAdapter<MyContentCollectionResponce.ResultBean.ItemsBean, BaseViewHolder> {
        /**
         * In edit mode each row shows its check mark and a tap toggles the check instead of
         * opening content. Setting the flag does not redraw the list by itself.
         */
        private boolean isEdit;

        public ContentAdapter(List<MyContentCollectionResponce.ResultBean.ItemsBean> data) {
            super(R.layout.item_content_collection, data);
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public void setCheckall(boolean isCheck) {
            // Sets every item the adapter holds to the same flag, then redraws all rows.
            for (MyContentCollectionResponce.ResultBean.ItemsBean mDatum : mData) {
                mDatum.setCheck(isCheck);
            }
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, final MyContentCollectionResponce.ResultBean.ItemsBean item) {
            LinearLayout itemSurface = helper.getView(R.id.item_surface);
            TextView tvCk = helper.getView(R.id.tv_ck);
            FrameLayout flImg = helper.getView(R.id.fl_img);
            LoaderImageView ivImg = helper.getView(R.id.iv_img);
            FrameLayout flVideoIcon = helper.getView(R.id.fl_videoIcon);
            TextView tvTitle = helper.getView(R.id.tv_artical_list_title);

            // The check mark shows only in edit mode, and its selected state follows the item's
            // flag.
            tvCk.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            tvCk.setSelected(item.isCheck());
            // Only video favourites show the play overlay; articles and courses hide it.
            flVideoIcon.setVisibility(item.getUserFavoriteType() == TYPE_VIDEO ? View.VISIBLE : View.GONE);
            if (TextUtils.isEmpty(item.getImgUrl())) {
                flImg.setVisibility(View.GONE);
            } else {
                flImg.setVisibility(View.VISIBLE);
                ImageLoaderUtils.getInstance().loadImage(item.getImgUrl(), ivImg, "240_135");
            }
            tvTitle.setText(item.getTitle());

            itemSurface.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        item.setCheck(!item.isCheck());
                        // After the toggle, select-all is on only if every loaded item is checked;
                        // a single unchecked item turns it off.
                        boolean isChckAll = true;
                        for (MyContentCollectionResponce.ResultBean.ItemsBean content : contents) {
                            if (!content.isCheck()) {
                                isChckAll = false;
                            }
                        }
                        checkboxAll.setChecked(isChckAll);
                        isCheckAll = isChckAll;
                        // Redraws every row so the tapped row's check mark reflects its new flag.
                        notifyDataSetChanged();
                    } else {
                        openContent(item);
                    }
                }
            });
        }
    }

    private void openContent(MyContentCollectionResponce.ResultBean.ItemsBean item) {
        // Dispatches on userFavoriteType; articles and any unrecognised type go to the article
        // page.
        switch (item.getUserFavoriteType()) {
            case TYPE_VIDEO:
                RouterHelper.jumpToVideoDetails(item.getRelatedCode());
                break;
            case TYPE_COURSE:
                // A non-numeric code makes the tap do nothing, because Long.parseLong would throw
                // on it.
                if (StringUtils.isNumber(item.getRelatedCode())) {
                    RouterHelper.jumpToCourseDetails(Long.parseLong(item.getRelatedCode()));
                }
                break;
            default:
                RouterHelper.jumpToArticleDetails(item.getRelatedCode());
                break;
        }
    }
}
