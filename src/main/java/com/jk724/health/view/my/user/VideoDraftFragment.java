/*
 * Lists the user's video drafts in a pull-to-refresh list with paging and an edit mode that has
 * per-row checks and a select-all toggle. Drafts can be deleted either as the checked set or one
 * at a time by long press. Paging uses skipCount plus a per-request offset, and the isLoading flag
 * keeps scroll-triggered page loads from overlapping. ContentAdapter and its ViewHolder are inner
 * classes that read and write the fragment's products, checkboxAll, isCheckAll and activity
 * directly, so the rows and the bottom bar share selection state. Every successful delete reloads
 * from the first page.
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
import com.jk724.health.common.net.support.bean.VideosDraftResponce;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import com.jk724.health.common.ui.JkFooterLayout;
import com.jk724.health.common.ui.JkHeaderLayout;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.JKToast;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.data.JKApplication;
import com.kevin.ultimaterecyclerview.UltimateRecyclerView;
import com.kevin.wraprecyclerview.WrapRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VideoDraftFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.checkbox_all)
    public CheckBox checkboxAll;
    /**
     * Select-all state. Row clicks in edit mode set it true only when every item is checked, the
     * select-all row flips it, and each load resets it to false.
     */
    public boolean isCheckAll = false;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    @BindView(R.id.ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;
    public ContentAdapter mAdapter;
    private WrapRecyclerView wrapRecyclerView;
    /**
     * Host activity, also used by row long presses to show and dismiss the delete dialog.
     */
    private MyDrafActivity activity;
    private A_CustomAlertDialog delectDialog;
    /**
     * Data list given to ContentAdapter; row binding, setCheckall and the row click handler all
     * act on its items.
     */
    private List<VideosDraftResponce.ResultBean.ItemsBean> products = new ArrayList<>();
    private List<String> selects = new ArrayList<>();
    private NetApi netApi;
    private int skipCount;
    /**
     * True from sending a page request until its success or error callback runs, so reaching the
     * last row meanwhile sends no second request.
     */
    private boolean isLoading;
    public JkFooterLayout footerLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_content_collection, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refetches the first page, so drafts edited elsewhere show up updated and any
        // checks are dropped.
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

                boolean hasMoreData = footerLayout.isHasMoreData();
                // Both conditions are needed: the footer flag stops requests past the last page,
                // and isLoading stops a repeat request for a page already in flight.
                if (hasMoreData && !isLoading) {
                    getCollectionlist(false);
                }
            }
        });
    }

    private void initView() {
        netApi = JKApplication.getApp().getAppComponent().getNetApi();
        // The cast ties this fragment to MyDrafActivity, whose dialog methods the row long press
        // calls.
        activity = (MyDrafActivity) getActivity();
        delectDialog = new A_CustomAlertDialog(activity);
        ultimateRecyclerView.setHeaderLayout(new JkHeaderLayout(activity));
        footerLayout = new JkFooterLayout(activity);
        ultimateRecyclerView.setSecondFooterLayout(footerLayout);
        wrapRecyclerView = ultimateRecyclerView.getRefreshableView();
        wrapRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new ContentAdapter(products);
        wrapRecyclerView.setAdapter(mAdapter);
        // The adapter shows this view in place of rows when products is empty, for example after a
        // first page with no items.
        View draft_video = LayoutInflater.from(activity).inflate(R.layout.view_default_draft_video, null);
        mAdapter.setEmptyView(draft_video);
    }

    /**
     * Select-all flips isCheckAll and applies it to every item through setCheckall. The delete
     * button asks for confirmation, and on confirm deletes the checked drafts with
     * deletSelect(false, ""); the empty ID is not used on that path.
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
                        deletSelect(false, "");
                        delectDialog.dismiss();
                    }
                }).setIsCancel(true)
                        .show();
                break;
        }
    }

    public void getCollectionlist(boolean isRefresh) {
        // checkboxAll is null after onDestroyView unbinds the view, so a call from a late delete
        // reply does nothing instead of touching released views.
        if (checkboxAll == null) {
            return;
        }
        isCheckAll = false;
        checkboxAll.setChecked(isCheckAll);
        if (isRefresh) {
            skipCount = 0;
        }
        isLoading = true;
        // The captured offset matches each reply to its request. A reply for a later page whose
        // offset no longer equals skipCount is dropped, for example one sent at 20 after a refresh
        // reset skipCount to 0. First-page replies always replace the list.
        final int requestSkip = skipCount;
        netApi.getVideosDraft(skipCount).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<VideosDraftResponce>() {
                    @Override
                    public void onNextSuccess(VideosDraftResponce value) {
                        // Cleared before the staleness check, so a dropped reply still lets the
                        // next page load go out.
                        isLoading = false;
                        if (ultimateRecyclerView == null || (requestSkip != 0 && requestSkip != skipCount)) {
                            return;
                        }
                        if (requestSkip == 0) {
                            products.clear();
                        }
                        if (StringUtils.isEmptyList(value.getResult().getItems())) {
                            footerLayout.setNoData();
                        } else {
                            products.addAll(value.getResult().getItems());
                            // Worked example, if MAXRESULT_COUNT were 20 and totalCount 35: the
                            // second reply moves skipCount to 40, which is at least 35, so the
                            // footer shows no more data and scrolling stops loading.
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
                        // An error leaves products and skipCount untouched, so the next scroll to
                        // the end asks for the same offset again.
                        isLoading = false;
                        if (ultimateRecyclerView == null) {
                            return;
                        }
                        ultimateRecyclerView.onRefreshComplete();

                    }
                });
    }


    /**
     * Deletes drafts on the server and reloads the first page on success. With isLongClick true
     * only the given id is sent and the checks are ignored. Otherwise the IDs of all checked items
     * are sent; with none checked a toast asks the user to pick videos and nothing is sent.
     */
    public void deletSelect(boolean isLongClick, String id) {
        // Both paths share selects, and it is reused across calls, so it is emptied first.
        selects.clear();
        if (isLongClick) {
            selects.add(id);
            netApi.deletVideosDraft(selects).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetObserver<BaseResponse>() {
                        @Override
                        public void onNextSuccess(BaseResponse value) {
                            // getCollectionlist returns early if the view is already unbound, so a
                            // late reply does not touch released views.
                            getCollectionlist(true);
                        }

                        // A failed delete is ignored and the list stays as it was.
                        @Override
                        public void onErrorHappend(Throwable e) {

                        }
                    });
        } else {
            for (VideosDraftResponce.ResultBean.ItemsBean product : products) {
                if (product.isCheck()) {
                    selects.add(product.getId());
                }
            }
            if (selects.size() > 0) {
                netApi.deletVideosDraft(selects).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetObserver<BaseResponse>() {
                            @Override
                            public void onNextSuccess(BaseResponse value) {
                                getCollectionlist(true);
                            }

                            @Override
                            public void onErrorHappend(Throwable e) {

                            }
                        });
            } else {
                JKToast.showToast("请选择视频");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Adapter over products using item_my_draft rows. BaseQuickAdapter keeps the list it is given
     * as mData, so setCheckall here and the row click handler, which walks products, act on the
     * same items.
     */
    class ContentAdapter extends BaseQuickAdapter<VideosDraftResponce.ResultBean.ItemsBean, ContentAdapter.ViewHolder> {
        /**
         * In edit mode each row shows its check mark and a click toggles the check; outside it a
         * click opens the draft and a long press offers deletion. setEdit does not redraw, so rows
         * already bound keep their look until they are bound again.
         */
        private boolean isEdit;

        public ContentAdapter(List<VideosDraftResponce.ResultBean.ItemsBean> data) {
            super(R.layout.item_my_draft, data);
        }

        @Override
        protected void convert(ViewHolder helper, VideosDraftResponce.ResultBean.ItemsBean item) {
            helper.bindData(item);
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        /**
         * Sets every item's check flag to the same value and redraws all rows, so each tvCk
         * selection follows.
         */
        public void setCheckall(boolean isCheck) {
            for (VideosDraftResponce.ResultBean.ItemsBean mDatum : mData) {
                mDatum.setCheck(isCheck);
            }
            notifyDataSetChanged();
        }

        /**
         * Row holder bound by ButterKnife in its constructor. curItem is the item last bound, and
         * the click and long-press handlers act on it.
         */
        class ViewHolder extends BaseViewHolder {
            @BindView(R.id.item_surface)
            LinearLayout itemSurface;
            @BindView(R.id.tv_ck)
            TextView tvCk;
            @BindView(R.id.iv_img)
            LoaderImageView ivImg;
            @BindView(R.id.fl_videoIcon)
            FrameLayout flVideoIcon;
            @BindView(R.id.fl_img)
            FrameLayout flImg;
            @BindView(R.id.tv_artical_list_title)
            TextView tvArticalListTitle;
            @BindView(R.id.tv_artical_list_time)
            TextView tvArticalListTime;
            private VideosDraftResponce.ResultBean.ItemsBean curItem;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            /**
             * In edit mode it flips the check of the product whose ID matches curItem and, in the
             * same pass, works out whether every item is now checked. For example, with three
             * items and two checked, checking the third sets select-all true, while unchecking any
             * item sets it false. Outside edit mode it passes the draft ID to
             * RouterHelper.jumpToEditVideoFromDraft.
             */
            @OnClick(R.id.item_surface)
            public void onViewClicked() {
                if (isEdit) {
                    boolean isChckAll = true;
                    for (VideosDraftResponce.ResultBean.ItemsBean product : products) {
                        if (curItem.getId().equals(product.getId())) {
                            product.setCheck(!product.isCheck());
                        }
                        if (!product.isCheck()) {
                            isChckAll = false;
                        }
                    }
                    checkboxAll.setChecked(isChckAll);
                    isCheckAll = isChckAll;
                    notifyDataSetChanged();
                } else {
                    RouterHelper.jumpToEditVideoFromDraft(curItem.getId());
                }
            }

            public void bindData(VideosDraftResponce.ResultBean.ItemsBean item) {
                // Stored first because a holder is reused for other rows; the handlers read
                // curItem when they fire, not the item passed to this call.
                curItem = item;
                flVideoIcon.setVisibility(View.VISIBLE);

                // The check mark is visible only in edit mode, and its selected state mirrors the
                // item's check flag.
                tvCk.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                tvCk.setSelected(item.isCheck());
                // A draft without a cover hides the whole image frame instead of loading an empty
                // URL.
                if (TextUtils.isEmpty(item.getCoverUrl())) {
                    flImg.setVisibility(View.GONE);
                } else {
                    flImg.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().loadImage(item.getCoverUrl(), ivImg, "240_135");
                }
                // An untitled draft shows grey placeholder text. The dark colour is set again in
                // the other branch because a reused row may still carry the grey.
                if (TextUtils.isEmpty(item.getTitle())) {
                    tvArticalListTitle.setTextColor(getResources().getColor(R.color.color_999999));
                    tvArticalListTitle.setText("暂无标题");
                } else {
                    tvArticalListTitle.setTextColor(getResources().getColor(R.color.color_333333));
                    tvArticalListTitle.setText(item.getTitle());
                }
                tvArticalListTime.setText(UIHelper.getShowTime(item.getLastModificationTime()));
                // A new listener is set on every bind. Outside edit mode a long press asks to
                // delete just this draft and returns true, so no click follows. In edit mode it
                // returns false and leaves the press unconsumed, so Android still runs the normal
                // click on release and the row's check toggles.
                itemSurface.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        boolean consumed = true;
                        if (!isEdit) {
                            activity.showSimpleAlertDialog("", "确定要删除该视频吗？", true, "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    activity.dismissDialog();
                                }
                            }, "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Confirming deletes only curItem by ID through deletSelect's
                                    // long-press path, then closes the dialog.
                                    deletSelect(true, curItem.getId());
                                    activity.dismissDialog();

                                }
                            });
                        } else {
                            consumed = false;
                        }
                        return consumed;
                    }
                });
            }
        }
    }
}
