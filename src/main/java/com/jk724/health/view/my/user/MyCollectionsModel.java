/*
 * Loads the user's collection list page by page into one shared list and deletes checked items.
 * getCollectionlist keeps skipCount as the next offset and resets it on refresh. It accepts a
 * response only if it is a first page or still matches that offset, and each accepted non-empty
 * page appends items, advances the offset and sets the footer. deletSelect gathers the IDs of
 * checked products, sends them in one request and on success refreshes from offset 0. The attached
 * activity is read and updated directly, so attachView must come before any load.
 */
package com.jk724.health.view.my.user;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.CollectionResponse;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.RxModel;
import com.jk724.health.common.util.JKToast;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.bean.CanCheckProductAble;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionsModel extends RxModel {
    private MyCollectionsActivity mView;
    public void attachView(MyCollectionsActivity mView) {
        this.mView = mView;
    }
    @Override
    public void onDestory() {
        super.onDestory();
        this.mView = null;
    }

    private NetApi netApi;
    public MyCollectionsModel(NetApi netApi) {
        this.netApi = netApi;
        products = new ArrayList<>();
        selects = new ArrayList<>();

    }

    /**
     * Offset of the next page to request. It advances only after a non-empty page arrives, so an
     * empty or failed page leaves it unchanged and the same offset is asked for again.
     */
    private int skipCount;
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place,
     * never replaced.
     */
    private List<CanCheckProductAble> products;

    public List<CanCheckProductAble> getProducts() {
        return products;
    }


    public void getCollectionlist(boolean isRefresh){
        mView.isCheckAll = false;
        mView.checkboxAll.setChecked(false);
        // Only paging shows the loading indicator here; a refresh shows none.
        if (!isRefresh){
            mView.showLoadding(true);
        }
        if (isRefresh){
            skipCount = 0;
        }
        // Captured so the callback knows which offset it asked for even after skipCount has moved
        // on.
        final int requestSkip = skipCount;
        netApi.getCollectionList(skipCount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetObserver<CollectionResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscrebe(d);
            }
            @Override
            public void onNextSuccess(CollectionResponse value) {
                mView.showLoadding(false);
                // A later page whose offset is no longer skipCount was overtaken by a refresh or a
                // repeated request and is dropped; a first page always lands.
                if (requestSkip != 0 && requestSkip != skipCount) {
                    return;
                }
                // Offset 0 marks the first page, so the old list is replaced instead of appended
                // to.
                if (requestSkip == 0){
                    products.clear();
                }
                if (StringUtils.isEmptyList(value.getResult().getItems())){
                    mView.footerLayout.setNoData();
                }else{
                    products.addAll(value.getResult().getItems());
                    // With a page size of 10 and a total of 25, pages at offsets 0, 10 and 20 move
                    // skipCount to 10, 20 and 30; only the last reaches the total, so the footer
                    // switches to no more data.
                    skipCount = requestSkip + JK724Constant.MAXRESULT_COUNT;
                    if (skipCount>= value.getResult().getTotalCount()){
                        mView.footerLayout.setNoData();
                        mView.ultimateRecyclerView.onRefreshComplete();
                    }else{
                        mView.footerLayout.setHasData();
                    }
                }
                mView.mAdapter.notifyDataSetChanged();
                mView.ultimateRecyclerView.onRefreshComplete();
            }

            @Override
            public void onErrorHappend(Throwable e) {
                // skipCount is left as it was, so the next attempt requests the same page again.
                mView.showLoadding(false);
                mView.ultimateRecyclerView.onRefreshComplete();
            }
        });
    }

    private List<String> selects;
    public void deletSelect(){
        // The list is reused across calls and cleared first so IDs from an earlier delete are not
        // sent again.
        selects.clear();
        for (CanCheckProductAble p : products) {
            if (p.isCheck()){
                selects.add(p.getProductID());
            }
        }
        if (selects.size() > 0){
            mView.showLoadding(true);
            netApi.deletCollection(selects).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetObserver<BaseResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addSubscrebe(d);
                }
                @Override
                public void onNextSuccess(BaseResponse value) {
                    // The refresh replaces the whole list and hides the loading indicator when its
                    // page arrives, so deleted items disappear without being removed locally.
                    getCollectionlist(true);
                }
                @Override
                public void onErrorHappend(Throwable e) {
                    if (mView != null){
                        mView.showLoadding(false);
                    }
                }
            });
        }else{
            // Nothing is sent when no product is checked; the toast asks the user to select a
            // product.
            JKToast.showToast("请选择商品");
        }
    }
}
