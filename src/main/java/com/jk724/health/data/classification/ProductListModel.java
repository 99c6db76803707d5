/*
 * Runs a paged product search and a promotion request, handing results back through onSuccess on
 * the main thread. One filter at a time (keyword, sale category or brand), plus a sort key and
 * direction, form the query. Changing any of them goes through reclearGet, which releases the
 * pending request, resets skipCount to 0 and fetches the first page again. productListResponse
 * appends each page to products, advances skipCount and reports on index 0: SUCCESS while more
 * remain, OVER at the end. A successful promotion result goes out on index 1 with the response as
 * payload.
 */
package com.jk724.health.data.classification;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.ProductListBySearchResponse;
import com.jk724.health.common.net.support.bean.PromotionResponce;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.net.support.bean.base.RxModel;
import com.jk724.health.data.bean.ProductAble;
import com.jk724.health.view.common.base.BaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProductListModel extends RxModel implements BaseModel {
    private NetApi netApi;
    /**
     * Created once and refilled in place; getProducts returns this same instance.
     */
    private List<ProductAble> products;
    /**
     * All three filters are null until a setter runs. Each setter sets its own filter and blanks
     * the other two to "", so after any setter only one of them carries a value.
     */
    private String keyword;
    private String saleCategoryId;
    private String productBrandId;
    private int skipCount;
    private String sortKey = "DisplayOrder";
    /**
     * setSortKey maps positions 0, 1 and 2 to these keys; any other position throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] sortKeys = {"DisplayOrder", "OnShelvesTime", "PriceInCent"};
    private boolean isDescending = true;
    /**
     * Remembered price direction; it flips only when price is chosen again while price is already
     * the active sort.
     */
    private boolean isPriceDescending = false;
    /**
     * True while price is the current sort. A different sort sets it false, so the next price
     * choice keeps the old direction instead of flipping it.
     */
    private boolean isFirstTimePrice = true;

    @Inject
    public ProductListModel(NetApi netApi) {
        this.netApi = netApi;
        products = new ArrayList<>();
    }

    public List<ProductAble> getProducts() {
        return products;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        saleCategoryId = "";
        productBrandId = "";
        reclearGet();
    }


    public void setSaleCategoryId(String saleCategoryId) {
        this.saleCategoryId = saleCategoryId;
        keyword = "";
        productBrandId = "";
        reclearGet();
    }

    public void setProductBrandId(String productBrandId) {
        this.productBrandId = productBrandId;
        keyword = "";
        saleCategoryId = "";
        reclearGet();
    }

    /**
     * From the defaults, choosing price twice gives descending, then ascending. Choosing
     * DisplayOrder and then price again keeps ascending, because the first price pick after
     * another sort only sets isFirstTimePrice. Positions 0 and 1 always sort descending.
     */
    public void setSortKey(int postion) {
        this.sortKey = sortKeys[postion];
        if (postion != 2) {
            isDescending = true;
            isFirstTimePrice = false;
        } else {
            if (isFirstTimePrice) {
                isPriceDescending = !isPriceDescending;
            } else {
                isFirstTimePrice = true;
            }
            isDescending = isPriceDescending;
        }
        reclearGet();

    }

    private void reclearGet() {
        // The pending request is released before skipCount goes back to 0, since a page arriving
        // for the old query would otherwise be appended to the new list and advance its offset.
        doDispose();
        skipCount = 0;
        getProductList();
    }

    // Pages of 50 products, offset by skipCount
    public void getProductList() {
        // Uses the current filters, sort and skipCount and resets nothing, so repeated calls fetch
        // the following pages.
        netApi.getProductListBySearch(keyword, sortKey, String.valueOf(isDescending), String.valueOf(JK724Constant.MAXRESULT_COUNT), String.valueOf(skipCount), saleCategoryId, productBrandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productListResponse);
    }

    public void getPromotion() {
        netApi.getPromotion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetObserver<PromotionResponce>() {
            @Override
            public void onNextSuccess(PromotionResponce value) {
                // The PromotionResponce itself is the payload, which the presenter's second
                // listener casts back.
                onSuccess(1, ResponseAlbe.SUCCESS, value);
            }

            @Override
            public void onErrorHappend(Throwable e) {
                onSuccess(0, ResponseAlbe.ERROR, null);
            }
        });
    }

    private NetObserver<ProductListBySearchResponse> productListResponse = new NetObserver<ProductListBySearchResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onErrorHappend(Throwable e) {
            // An error leaves products and skipCount unchanged, so the next getProductList asks
            // for the same page again.
            onSuccess(0, ResponseAlbe.ERROR, null);
        }

        @Override
        public void onNextSuccess(ProductListBySearchResponse
                                          value) {
            // A first page replaces the list, an empty one too. A null or empty page is reported
            // as code 3 and leaves skipCount unchanged.
            if (skipCount == 0) {
                products.clear();
            }
            if (value.getResult().getItems() != null && value.getResult().getItems().size() != 0) {
                products.addAll(value.getResult().getItems());
                skipCount += JK724Constant.MAXRESULT_COUNT;
                // With a page size of 20 and a totalCount of 45, skipCount runs 20, 40, 60, and
                // only the third page, where 60 >= 45, reports OVER.
                if (skipCount >= value.getResult().getTotalCount()) {
                    onSuccess(0, ResponseAlbe.OVER, null);
                } else {
                    onSuccess(0, ResponseAlbe.SUCCESS, null);
                }
            } else {
                onSuccess(0, ResponseAlbe.OVER, null);
            }
        }
    };

    @Override
    public void onDestory() {
        // Releases the model's subscriptions through unSubscribe when the owner is torn down.
        unSubscribe();
    }
}
