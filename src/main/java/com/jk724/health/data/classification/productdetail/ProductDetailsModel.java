/*
 * Wraps the product-detail calls of NetApi in RxJava subscriptions. Each public method runs its
 * request on the io scheduler, delivers on the Android main thread and hands the Disposable to the
 * inherited addSubscrebe as soon as the subscription starts. It then reports through the inherited
 * onSuccess(slot, status, data). The slot says which request finished: 0 detail, 1 add favorite, 2
 * add to cart, 3 recommendations, 4 favorite check, 5 cancel favorite, 6 cart count. These match
 * the order of listeners that ProductDetailsPresenter.init registers and its loading flags.
 * Failures report ResponseAlbe.ERROR with null data.
 */
package com.jk724.health.data.classification.productdetail;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.IsGoodFavoritResponse;
import com.jk724.health.common.net.support.bean.ProductDetailsResponse;
import com.jk724.health.common.net.support.bean.ProductListBySearchResponse;
import com.jk724.health.common.net.support.bean.ShoppCarCountResponce;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.net.support.bean.base.RxModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds no result state of its own; every outcome is pushed out through onSuccess, so callers
 * learn results only through the listeners registered on the RxModel.
 */
public class ProductDetailsModel extends RxModel {
    /**
     * Injected through the constructor; every request in this class goes through it.
     */
    private NetApi netApi;

    @Inject
    public ProductDetailsModel(NetApi netApi) {
        this.netApi = netApi;
    }

    /**
     * Reports on slot 0; whatever getResult returns, null included, is passed on with SUCCESS
     * status.
     */
    public void getProductDeatil(String id) {
        netApi.getProductDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<ProductDetailsResponse>() {
                    // A network or server failure reaches slot 0 as ERROR with no data, so the
                    // listener must not read the payload then.
                    @Override
                    public void onErrorHappend(Throwable e) {
                        onSuccess(0, ResponseAlbe.ERROR, null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered before any item arrives, so the subscription is held by the
                        // model for the whole request.
                        addSubscrebe(d);
                    }

                    @Override
                    public void onNextSuccess(ProductDetailsResponse value) {
                        onSuccess(0, ResponseAlbe.SUCCESS, value.getResult());
                    }
                });
    }

    /**
     * The flag picks both the endpoint and the slot: true adds the favorite and reports on slot 1,
     * false cancels it and reports on slot 5.
     */
    public void setGoodsFavorties(String id, boolean isFavorties) {
        // The if branch has no braces; its body is the single chained statement through subscribe.
        if (isFavorties)

            netApi.setFavoritesGood(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetObserver<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscrebe(d);
                        }

                        @Override
                        public void onNextSuccess(BaseResponse value) {
                            onSuccess(1, ResponseAlbe.SUCCESS, null);
                        }

                        @Override
                        public void onErrorHappend(Throwable e) {
                            onSuccess(1, ResponseAlbe.ERROR, null);
                        }

                    });
        else {
            // The cancel endpoint takes a list of ids, so the single id is wrapped; for id "42"
            // the request carries ["42"].
            List<String> reqGoods = new ArrayList<>();
            reqGoods.add(id);
            netApi.cancelFavoritesGood(reqGoods)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetObserver<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscrebe(d);
                        }

                        @Override
                        public void onNextSuccess(BaseResponse value) {
                            // Cancel uses slot 5 rather than 1, so the presenter can tell a
                            // removed favorite from an added one.
                            onSuccess(5, ResponseAlbe.SUCCESS, null);
                        }

                        @Override
                        public void onErrorHappend(Throwable e) {
                            onSuccess(5, ResponseAlbe.ERROR, null);
                        }
                    });
        }
    }

    /**
     * The count is sent as its decimal text, e.g. 3 becomes "3"; no range check is made here, so 0
     * or negative values go to the server unchanged.
     */
    public void addShoppingCart(String id, int count) {
        netApi.addShoppingCart(id, String.valueOf(count))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscrebe(d);
                    }

                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        onSuccess(2, ResponseAlbe.SUCCESS, null);
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        onSuccess(2, ResponseAlbe.ERROR, null);
                    }
                });
    }

    public void getRecommendList(String productID) {
        netApi.getRecommendList(productID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<ProductListBySearchResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscrebe(d);
                    }

                    @Override
                    public void onNextSuccess(ProductListBySearchResponse value) {
                        // A response whose result is null is treated as a failure: it goes through
                        // onErrorHappend(null) and slot 3 receives ERROR instead of an empty list.
                        if (value.getResult() != null) {
                            onSuccess(3, ResponseAlbe.SUCCESS, value.getResult().getItems());
                        } else {
                            // The null argument is never read by onErrorHappend below, which only
                            // reports ERROR.
                            onErrorHappend(null);
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        onSuccess(3, ResponseAlbe.ERROR, null);
                    }
                });
    }

    public void isGoodFavorties(String id) {
        netApi.isGoodFavorit(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<IsGoodFavoritResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscrebe(d);
                    }

                    @Override
                    public void onNextSuccess(IsGoodFavoritResponse value) {
                        // As with recommendations, a missing result becomes ERROR on slot 4;
                        // otherwise the data is the Boolean from isFavorite.
                        IsGoodFavoritResponse.IsGoodFavortiResult result = value.getResult();
                        if (result == null) {
                            onErrorHappend(null);
                        } else {
                            onSuccess(4, ResponseAlbe.SUCCESS, result.isFavorite());
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        onSuccess(4, ResponseAlbe.ERROR, null);
                    }
                });
    }

    public void getShopCount() {
        netApi.getShopCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<ShoppCarCountResponce>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscrebe(d);
                    }

                    @Override
                    public void onNextSuccess(ShoppCarCountResponce value) {
                        // The result is passed on as-is; the presenter's slot 6 listener casts it
                        // to Integer.
                        onSuccess(6, ResponseAlbe.SUCCESS, value.getResult());
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        onSuccess(6, ResponseAlbe.ERROR, null);
                    }
                });
    }
}
