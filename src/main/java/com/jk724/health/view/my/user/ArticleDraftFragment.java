/*
 * Shows article drafts from the server in a pull-to-refresh list with paging, multi-select and
 * deletion. onResume and a pull-down reload from offset zero, and reaching the last item loads the
 * next page while the footer still reports more data. Both paths go through getCollectionlist,
 * which fills the shared products list that the adapter renders. Deletion takes either the checked
 * drafts from the bottom bar or one draft from a long press, and both reload the first page on
 * success. The adapter's isEdit flag decides whether a row tap toggles that row's check mark or
 * opens the draft editor.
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
import com.jk724.health.common.net.support.bean.ArticlesDraftResponce;
import com.jk724.health.common.net.support.bean.JK724Constant;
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

public class ArticleDraftFragment extends Fragment {
    @BindView(R.id.ultimateRecyclerView)
    public UltimateRecyclerView ultimateRecyclerView;
    @BindView(R.id.checkbox_all)
    public CheckBox checkboxAll;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    /**
     * Built in initView over the same products list object, so changes to products appear after
     * notifyDataSetChanged.
     */
    public ContentAdapter mAdapter;
    Unbinder unbinder;
    public JkFooterLayout footerLayout;
    private NetApi netApi;
    /**
     * The cast in initView needs the host to be a MyDrafActivity; the long-press dialog uses its
     * dialog helpers.
     */
    private MyDrafActivity activity;
    private WrapRecyclerView wrapRecyclerView;
    /**
     * Mirrors checkboxAll: cleared on every load and recomputed whenever a row is toggled in edit
     * mode.
     */
    public boolean isCheckAll = false;
    private A_CustomAlertDialog delectDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_content_collection, null);
        // Binding has to come before initView and initEvent, which use the bound views; the
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initEvent();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page, so changes made while the fragment was hidden
        // show up.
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
                // getCollectionlist sets the footer state after each page; once it reports no more
                // data, further last-item events do nothing.
                boolean hasMoreData = footerLayout.isHasMoreData();
                if (hasMoreData) {
                    getCollectionlist(false);
                }
            }
        });
    }

    private void initView() {
        netApi = JKApplication.getApp().getAppComponent().getNetApi();
        activity = (MyDrafActivity) getActivity();
        // One dialog is built here and reused for every bulk-delete confirmation.
        delectDialog = new A_CustomAlertDialog(activity);

        ultimateRecyclerView.setHeaderLayout(new JkHeaderLayout(activity));
        footerLayout = new JkFooterLayout(activity);
        ultimateRecyclerView.setSecondFooterLayout(footerLayout);
        wrapRecyclerView = ultimateRecyclerView.getRefreshableView();
        wrapRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // products is declared lower down, but its field initializer has already run when the
        // fragment was constructed, so the adapter gets a non-null list.
        wrapRecyclerView.setAdapter(mAdapter = new ContentAdapter(products));

        View draf_column = LayoutInflater.from(activity).inflate(R.layout.view_default_draf_column, null);
        // The adapter shows this view while products is empty.
        mAdapter.setEmptyView(draf_column);

    }


    /**
     * Offset of the next page to request. It grows by JK724Constant.MAXRESULT_COUNT after each
     * non-empty page and is reset to 0 on refresh.
     */
    private int skipCount;
    private List<ArticlesDraftResponce.ResultBean.ItemsBean> products = new ArrayList<>();
    /**
     * Ids sent with a delete request; deletSelect clears it first on each call.
     */
    private List<String> selects = new ArrayList<>();

    @OnClick({R.id.ll_cheAll, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_cheAll:
                // The flag is toggled rather than read from the box, so the whole row works as the
                // checkbox's tap area; the adapter then sets every item to match.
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
                        // false makes deletSelect gather the ids of all checked drafts; the empty
                        // id is not used on that path.
                        deletSelect(false, "");
                        delectDialog.dismiss();
                    }
                }).setIsCancel(true).show();

                break;
        }
    }


    public void getCollectionlist(boolean isRefresh) {
        // The bound views are null before binding and after onDestroyView unbinds them, so a late
        // call returns without sending a request.
        if (checkboxAll == null) {
            return;
        }
        // Any load clears select-all, because the list may now hold different items.
        isCheckAll = false;
        checkboxAll.setChecked(false);
        if (isRefresh) {
            skipCount = 0;
        }
        // Suppose a load at offset 10 is in flight and the user pulls to refresh: skipCount
        // becomes 0 and offset 0 is requested. When the offset-10 response arrives, 10 does not
        // equal 0 and it is ignored.
        final int requestOffset = skipCount;
        netApi.getArticlesDraft(requestOffset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<ArticlesDraftResponce>() {
                    @Override
                    public void onNextSuccess(ArticlesDraftResponce value) {
                        // requestOffset is the offset this response was requested with. A response
                        // whose offset no longer matches skipCount is stale or a repeat and is
                        // dropped. 0 means this response is the first page. It replaces the old
                        // list rather than appending to it.
                        if (requestOffset != skipCount) {
                            return;
                        }
                        if (requestOffset == 0) {
                            products.clear();
                        }
                        if (StringUtils.isEmptyList(value.getResult().getItems())) {
                            // An empty page ends paging without moving skipCount.
                            footerLayout.setNoData();
                        } else {

                            products.addAll(value.getResult().getItems());
                            // With a page size of 20 and a totalCount of 45, offsets 0, 20 and 40
                            // are fetched. After the third page skipCount is 60, which is at least
                            // 45, so the footer switches to no data.
                            skipCount = skipCount + JK724Constant.MAXRESULT_COUNT;
                            if (skipCount >= value.getResult().getTotalCount()) {
                                footerLayout.setNoData();
                                if (ultimateRecyclerView != null) {
                                    ultimateRecyclerView.onRefreshComplete();
                                }
                            } else {
                                footerLayout.setHasData();
                            }
                        }
                        // Runs for empty and non-empty pages alike, so a cleared first page brings
                        // up the empty view.
                        mAdapter.notifyDataSetChanged();
                        if (ultimateRecyclerView != null) {
                            ultimateRecyclerView.onRefreshComplete();
                        }

                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        // On failure products and skipCount stay as they were and only the refresh
                        // indicator stops, so the next load asks for the same offset again.
                        if (ultimateRecyclerView != null) {
                            ultimateRecyclerView.onRefreshComplete();
                        }
                    }
                });
    }


    /**
     * With isLongClick true only the given id is deleted. With false, every checked draft is
     * deleted and id is ignored.
     */
    public void deletSelect(boolean isLongClick, String id) {
        if (isLongClick) {
            // selects is a shared field, so it is cleared first to keep ids from an earlier delete
            // out of this request.
            selects.clear();
            selects.add(id);
            netApi.deletArticlesDraft(selects)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetObserver<BaseResponse>() {
                        @Override
                        public void onNextSuccess(BaseResponse value) {
                            // Reloading from the first page brings the list, the offset and the
                            // check flags back in line with the server after the delete.
                            getCollectionlist(true);
                        }

                        @Override
                        public void onErrorHappend(Throwable e) {

                        }
                    });

        } else {
            selects.clear();
            for (ArticlesDraftResponce.ResultBean.ItemsBean product : products) {
                if (product.isCheck()) {
                    selects.add(product.getId());
                }
            }
            // When nothing is checked, no request goes out and a toast asks the user to choose an
            // article.
            if (selects.size() > 0) {
                netApi.deletArticlesDraft(selects)
                        .subscribeOn(Schedulers.io())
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
                JKToast.showToast("请选择文章");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views, including checkboxAll, which is what makes getCollectionlist
        // skip requests after the view is gone.
        unbinder.unbind();
    }

    /**
     * An inner class, so it reads the fragment's products, checkboxAll, isCheckAll and activity
     * directly; the list passed in is the same products object the fragment fills.
     */
    class ContentAdapter extends BaseQuickAdapter<ArticlesDraftResponce.ResultBean.ItemsBean, ContentAdapter.ViewHolder> {
        /**
         * Edit mode, changed only through setEdit; each row reads it when it binds and when it is
         * tapped.
         */
        private boolean isEdit;

        public ContentAdapter(List<ArticlesDraftResponce.ResultBean.ItemsBean> data) {
            super(R.layout.item_my_draft, data);
        }

        @Override
        protected void convert(ViewHolder helper, ArticlesDraftResponce.ResultBean.ItemsBean item) {
            helper.bindData(item);
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        public void setCheckall(boolean isCheck) {
            // mData is the adapter's backing list, here the fragment's products, so this changes
            // the very flags that deletSelect checks.
            for (ArticlesDraftResponce.ResultBean.ItemsBean mDatum : mData) {
                mDatum.setCheck(isCheck);
            }
            // Rebinding every row is what updates each tvCk selected state.
            notifyDataSetChanged();
        }

        /**
         * One draft row. bindData sets curItem, so the click and long-press handlers act on the
         * draft the row currently shows.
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
            private ArticlesDraftResponce.ResultBean.ItemsBean curItem;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            @OnClick(R.id.item_surface)
            public void onViewClicked() {
                // In edit mode one pass flips this draft's flag and recomputes select-all. With
                // three drafts of which two are checked, tapping the third checks it, every flag
                // is now true, and the header box turns on.
                if (isEdit) {
                    boolean isChckAll = true;
                    for (ArticlesDraftResponce.ResultBean.ItemsBean product : products) {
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
                    // Outside edit mode a tap opens the draft in the article editor, found by its
                    // id.
                    RouterHelper.jumpToArticleEdit(curItem.getId());
                }
            }


            public void bindData(ArticlesDraftResponce.ResultBean.ItemsBean item) {
                curItem = item;
                // The video icon is hidden on every draft row.
                flVideoIcon.setVisibility(View.GONE);
                // The check marker is shown only in edit mode, and its selected state follows the
                // item's check flag.
                tvCk.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                tvCk.setSelected(item.isCheck());
                // Rows without an image URL collapse the image frame; otherwise the image loads
                // through ImageLoaderUtils with the "240_135" size key.
                if (TextUtils.isEmpty(item.getImgUrl())) {
                    flImg.setVisibility(View.GONE);
                } else {
                    flImg.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().loadImage(item.getImgUrl(), ivImg,"240_135");
                }

                // An untitled draft shows placeholder text in color_999999 instead of its title in
                // color_333333.
                if (TextUtils.isEmpty(item.getTitle())) {
                    tvArticalListTitle.setTextColor(getResources().getColor(R.color.color_999999));
                    tvArticalListTitle.setText("暂无标题");
                } else {
                    tvArticalListTitle.setTextColor(getResources().getColor(R.color.color_333333));
                    tvArticalListTitle.setText(item.getTitle());
                }
                tvArticalListTime.setText(UIHelper.getShowTime(item.getLastModificationTime()));
                // The listener is set again on every bind, but it reads curItem only when it
                // fires, so it deletes the draft shown at that moment.
                itemSurface.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Outside edit mode a long press offers single delete and consumes the
                        // event. In edit mode it returns false, so when the finger lifts the view
                        // still performs its click, which toggles the check.
                        if (!isEdit) {
                            activity.showSimpleAlertDialog("", "确定要删除该文章吗？", true, "取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            activity.dismissDialog();
                                        }
                                    },
                                    "确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            deletSelect(true, curItem.getId());
                                            activity.dismissDialog();
                                        }
                                    });
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
            }
        }
    }
}
