/*
 * Shows one status's coupons in a list: either pages fetched from the server, or, in selection
 * mode, the full list of coupons usable for the given goods and total, with already chosen ids
 * marked. The setters and setBundleDat must run before initView, because initView uses
 * couponUseStatus and isSelected to create exactly one of the two adapters. Later code picks the
 * same adapter by testing couponUseStatus == 0. getCouponList dereferences that adapter, so
 * initView must also run before setupActivityComponent triggers the first fetch. All three
 * observers update the view on the main thread and register their subscriptions in manager, which
 * onDestroy disposes.
 */
package com.jk724.health.view.my.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.R;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.CouponListResponse;
import com.jk724.health.common.net.support.bean.CouponResult;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.SelectCouponResponce;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import com.jk724.health.common.ui.viewpager.LazyLoadFragment;
import com.jk724.health.common.util.JKToast;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.adapter.MyCouponAdapter;
import com.jk724.health.view.common.adapter.MyOutCouponAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyCouponFragment extends LazyLoadFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * When true, the list comes from getSelCouponList in one piece, load-more is off and the code
     * entry bar is hidden.
     */
    private boolean isSelected; //是否选择优惠券弹窗
    /**
     * A value of 0 selects MyCouponAdapter and shows the code entry bar; any other value selects
     * MyOutCouponAdapter and is passed to getCouponList as the status to query.
     */
    private int couponUseStatus;//优惠券使用状态
    /**
     * Paging offset sent with getCouponList. It is advanced by JK724Constant.MAXRESULT_COUNT after
     * each page that was added, and reset to 0 after a code is redeemed.
     */
    private int skipCount;
    private NetApi netApi;
    /**
     * Word inserted into the empty-state text built in initEmptyView.
     */
    private String info;
    /**
     * Holds every subscription made through the three observers so that onDestroy can cancel them
     * together.
     */
    private CompositeDisposable manager;
    private ArrayList<String> selectIds = new ArrayList<>(); //选择状态下优惠券id
    private ArrayList<String> goodsIds = new ArrayList<>(); //选择状态下商品id
    /**
     * Filled only by setBundleDat and sent with goodsIds to getSelCouponList.
     */
    private Double totalCount;//金额
    /**
     * Kept in a field so the dialog's own button and onDestroy can dismiss it.
     */
    private A_CustomAlertDialog dialog;

    @BindView(R.id.et_coupon)
    EditText etCoupon;
    @BindView(R.id.ll_coupon_bind)
    LinearLayout llCouponBind;
    @BindView(R.id.recycler_un_use)
    RecyclerView recyclerUnUse;

    private MyCouponAdapter adapter;
    private MyOutCouponAdapter outCouponAdapter;//已使用adpter
    private NetObserver<CouponListResponse> couponListResponse;
    private NetObserver<SelectCouponResponce> selCouponListResponse;
    private NetObserver<BaseResponse> couponResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    protected void lazyLoad() {
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setCouponUseStatus(int couponUseStatus) {
        this.couponUseStatus = couponUseStatus;
    }

    public void setEmpty(String info) {
        this.info = info;
    }
    public void setSelectIds(ArrayList<String> selectIds) {
        this.selectIds = selectIds;
    }
    /**
     * Reads the goods ids and order total used by the selection-mode request; a null bundle leaves
     * the defaults unchanged.
     */
    public void setBundleDat(Bundle bundle) {
        if (bundle != null) {
            goodsIds = bundle.getStringArrayList("goodIds");
            totalCount = bundle.getDouble("totalAmount");
        }
    }
    /**
     * Only the adapter that initView created is non-null, so the empty view is attached by the
     * same couponUseStatus test.
     */
    public void initEmptyView() {
        View inflate = View.inflate(getActivity(), R.layout.view_default_coupon, null);
        TextView textView = inflate.findViewById(R.id.tv_info);
        textView.setText("暂时还没有" + info + "优惠券~");
        if (couponUseStatus == 0) {
            adapter.setEmptyView(inflate);
        } else {
            outCouponAdapter.setEmptyView(inflate);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        netApi = appComponent.getNetApi();
        manager = new CompositeDisposable();
        // Handles one page of the paged list. The condition totalCount > skipCount decides whether
        // the page holds new rows. Example with totalCount 25 and a page size of 10: skipCount
        // moves 0, 10, 20, 30, and the request sent at 30 ends in loadMoreEnd.
        couponListResponse = new NetObserver<CouponListResponse>() {

            @Override
            public void onSubscribe(Disposable d) {
                manager.add(d);
            }

            @Override
            public void onErrorHappend(Throwable e) {
                // The list is made visible on failure as well, so the adapter's load-more failure
                // row can be seen.
                recyclerUnUse.setVisibility(View.VISIBLE);
                if (couponUseStatus == 0) {
                    adapter.loadMoreFail();
                } else {
                    outCouponAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNextSuccess(CouponListResponse value) {
                recyclerUnUse.setVisibility(View.VISIBLE);
                if (couponUseStatus == 0) {
                    if (value.getResult() != null && value.getResult().getTotalCount() > skipCount) {
                        // An offset of 0 means a first load or a reload after redemption, so old
                        // rows are dropped before the page is appended.
                        if (skipCount == 0) {
                            adapter.getData().clear();
                        }
                        adapter.addData(value.getResult().getItems());
                        adapter.loadMoreComplete();
                        skipCount += JK724Constant.MAXRESULT_COUNT;
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    if (value.getResult() != null && value.getResult().getTotalCount() > skipCount) {
                        if (skipCount == 0) {
                            outCouponAdapter.getData().clear();
                        }
                        outCouponAdapter.addData(value.getResult().getItems());
                        outCouponAdapter.loadMoreComplete();
                        skipCount += JK724Constant.MAXRESULT_COUNT;
                    } else {
                        outCouponAdapter.loadMoreEnd();
                    }
                }
            }
        };
        // Handles the unpaged selection list. Each item whose id is in selectIds gets its select
        // flag set, and then the list replaces the adapter data wholesale. A null result leaves
        // the list unchanged.
        selCouponListResponse = new NetObserver<SelectCouponResponce>() {

            @Override
            public void onSubscribe(Disposable d) {
               manager.add(d);
            }

            @Override
            public void onErrorHappend(Throwable e) {
                recyclerUnUse.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNextSuccess(SelectCouponResponce value) {
                recyclerUnUse.setVisibility(View.VISIBLE);
                if(value.getResult() != null) {
                    List<CouponResult> mLis = value.getResult();
                    if (couponUseStatus == 0) {
                        if (!StringUtils.isEmptyList(mLis)) {
                            for (CouponResult result : mLis) {
                                if (selectIds.contains(result.getId())){
                                    result.setSelect(true);
                                }
                            }
                        }
                        adapter.setNewData(value.getResult());
                    } else {
                        if (!StringUtils.isEmptyList(mLis)) {
                            for (CouponResult result : mLis) {
                                if (selectIds.contains(result.getId())){
                                    result.setSelect(true);
                                }
                            }
                        }
                        outCouponAdapter.setNewData(value.getResult());
                    }
                }
            }
        };

        // After a successful redemption, clears the input and switches to the unused status with
        // offset 0. It then reloads from the first page before showing the success dialog. Errors
        // are ignored here.
        couponResponse = new NetObserver<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                manager.add(d);
            }

            @Override
            public void onNextSuccess(BaseResponse value) {
                etCoupon.setText("");
                couponUseStatus = 0;
                skipCount = 0;
                getCouponList();
                showAlertDialog();
            }

            @Override
            public void onErrorHappend(Throwable e) {

            }
        };
        // First load, issued once the observers exist.
        getCouponList();
    }
    private void showAlertDialog(){
        dialog = new A_CustomAlertDialog(getActivity()).setTitle("提示").setMessage("优惠券领取成功！")
                .showOneButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setIsCancel(true);
        dialog.show();
    }
    /**
     * Disposing manager cancels pending requests, so no callback touches views after the fragment
     * is gone. The dialog is dismissed only if it is still showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (manager != null) {
            manager.dispose();
            manager = null;
        }
        if (dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
        }
        netApi = null;
        couponListResponse = null;
    }

    /**
     * The load-more listener is attached only outside selection mode, because the selection list
     * is fetched in one request.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        recyclerUnUse.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (couponUseStatus == 0) {
            recyclerUnUse.setAdapter(adapter = new MyCouponAdapter(new ArrayList<>()));
            adapter.setSelectedStatu(isSelected);
            if (!isSelected) {
                adapter.setOnLoadMoreListener(this, recyclerUnUse);
            }
        } else {
            recyclerUnUse.setAdapter(outCouponAdapter = new MyOutCouponAdapter(new ArrayList<>()));
            outCouponAdapter.setSelectedStatu(isSelected);
            if (!isSelected) {
                outCouponAdapter.setOnLoadMoreListener(this, recyclerUnUse);
            }

        }
        // 选择模式或非未使用状态下隐藏兑换栏
        if (isSelected || couponUseStatus != 0) {
            llCouponBind.setVisibility(View.GONE);
        }
        // Must follow adapter creation, since initEmptyView sets the empty view on that adapter.
        initEmptyView();
    }

    /**
     * In selection mode, disables load-more and requests coupons matching goodsIds and totalCount.
     * Otherwise it enables load-more and requests the page at the current skipCount. Both requests
     * run on the io scheduler and deliver on the main thread.
     */
    private void getCouponList() {
        if (isSelected){
            if (couponUseStatus == 0) {
                adapter.setEnableLoadMore(false);
            } else {
                outCouponAdapter.setEnableLoadMore(false);
            }
            netApi.getSelCouponList(goodsIds,totalCount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(selCouponListResponse);
        }else {
            if (couponUseStatus == 0) {
                adapter.setEnableLoadMore(true);
            } else {
                outCouponAdapter.setEnableLoadMore(true);
            }
            netApi.getCouponList(couponUseStatus, skipCount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(couponListResponse);
        }
    }

    private void getCouponByCode(String code) {
        netApi.getCouponByCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(couponResponse);
    }

    // 提交绑定优惠券
    @OnClick(R.id.tv_coupon_commit)
    public void commitCouponCode(View view) {
        // An empty code only shows a toast and sends no request.
        String code = etCoupon.getText().toString();
        if (TextUtils.isEmpty(code)) {
            JKToast.showToast("请输入正确的优惠券码");
        } else {
            // Moves focus onto the clicked view, taking it away from the code field before the
            // request starts.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            getCouponByCode(code);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        getCouponList();
    }

    /**
     * Returns the live data list of whichever adapter exists, including the select flags set from
     * selectIds.
     */
    public List<CouponResult> getCouponsData(){
       return couponUseStatus == 0?adapter.getData():outCouponAdapter.getData();
    }
}
