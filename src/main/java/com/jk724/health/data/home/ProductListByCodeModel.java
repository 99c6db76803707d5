/*
 * Pages through NetApi product results for one keyword and collects them into a single list that
 * callers read with getProducts. setKeyword resets the offset to zero and requests the first page.
 * Later calls to getProductList fetch the next page at the current skipCount. The observer appends
 * each page's items and advances the offset. Under tag 0, it reports OVER once there are no items
 * or the offset reaches the total, SUCCESS while more pages remain, and ERROR on failure.
 */
package com.jk724.health.data.home;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.ProductListBySearchResponse;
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

/**
 * 描述：接受搜索结果
 */
public class ProductListByCodeModel extends RxModel implements BaseModel {
    private final int maxResultCount=20;
    private String keyword;
    /**
     * Offset of the next page to request. It is advanced only after a page arrives.
     */
    private int skipCount;
    private NetApi netApi;
    private List<ProductAble> products;

    private NetObserver<ProductListBySearchResponse> productListResponse=new NetObserver<ProductListBySearchResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onErrorHappend(Throwable e) {
            onSuccess(0,ResponseAlbe.ERROR,null);
        }

        @Override
        public void onNextSuccess(ProductListBySearchResponse value) {
            if(value.getResult().getItems()==null||value.getResult().getItems().size()==0)
                onSuccess(0,ResponseAlbe.OVER,null);
            else {
                // The old results are cleared only when a non-empty first page arrives. If a new
                // keyword returns no items, the previous products stay in the list.
                if(skipCount==0)
                    products.clear();
                products.addAll(value.getResult().getItems());
                // For example, with a page size of 10 and a totalCount of 25, the offsets go 0,
                // 10, 20, and then 30 is at least 25, so the third page reports OVER.
                skipCount+=JK724Constant.MAXRESULT_COUNT;
                if(skipCount>=value.getResult().getTotalCount()){
                    //全部拿完
                    onSuccess(0,ResponseAlbe.OVER,null);
                }else {
                    //继续加载。尚未请求完毕
                    onSuccess(0,ResponseAlbe.SUCCESS,null);
                }
            }
        }
    };

    /**
     * Returns the live list itself, which later pages keep appending to.
     */
    public List<ProductAble> getProducts() {
        return products;
    }

    @Inject
    public ProductListByCodeModel(NetApi netApi){
        this.netApi=netApi;
        products=new ArrayList<>();
    }

    /**
     * Setting a keyword starts a request immediately, so the keyword must be set before
     * getProductList is called on its own.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        reclearGet();
    }

    private void reclearGet(){
        skipCount=0;
        getProductList();
    }

    public void getProductList(){
        netApi.getProductListByCode(keyword, String.valueOf(JK724Constant.MAXRESULT_COUNT), String.valueOf(skipCount)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(productListResponse);
    }

    /**
     * Ends this model's Rx subscriptions through unSubscribe.
     */
    @Override
    public void onDestory() {
        unSubscribe();
    }
}
