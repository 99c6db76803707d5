/*
 * Sends the two order-confirmation network calls, fetching the confirmation details and creating
 * the order, and reports each outcome through the inherited onSuccess. Each call runs on the io
 * scheduler and delivers on the Android main thread to an observer held in a field. Each observer
 * hands its Disposable to addSubscrebe so that RxModel holds the subscription. The first argument
 * to onSuccess is a slot index, 0 for confirmation info and 1 for order creation, which matches
 * the order of the listeners the presenter passes to addResponseAble.
 */
package com.jk724.health.data.cart.placeorder;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.UrlFormater;
import com.jk724.health.common.net.support.bean.ConfirmOrderResponse;
import com.jk724.health.common.net.support.bean.OrderCreatResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.net.support.bean.base.RxModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ConfirmOrderModel extends RxModel {

    private NetApi netApi;


    @Inject
    public ConfirmOrderModel(NetApi netApi) {
        this.netApi = netApi;
    }

    /**
     * UrlFormater.getOrderJson folds the ids, the chosen coupons and the auto-select flag into one
     * request argument. The result arrives later through confirmOrderResponse, not as a return
     * value.
     */
    public void getConfirmOrderInfo(String ids, List<String> couponList, boolean autoSelectCoupon){
        netApi.getConfirmOrderInfo(UrlFormater.getOrderJson(ids, couponList, autoSelectCoupon))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(confirmOrderResponse);
    }

    /**
     * One observer instance is reused for every getConfirmOrderInfo call, so each subscription
     * reports to the same slot 0.
     */
    private NetObserver<ConfirmOrderResponse> confirmOrderResponse = new NetObserver<ConfirmOrderResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onErrorHappend(Throwable e) {
            // On a failure it reports ERROR with a null payload, and the presenter passes that
            // null on to its view.
            onSuccess(0, ResponseAlbe.ERROR, null);
        }

        @Override
        public void onNextSuccess(ConfirmOrderResponse orderResponse) {
            // A null response sends no callback at all, so no listener runs for that request.
            if (orderResponse != null) {
                onSuccess(0, ResponseAlbe.SUCCESS, orderResponse.getResult());
            }
        }
    };
    public void creatOrder(String requestName){
        netApi.creatOrder(requestName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderCreatResponse);
    }
    /**
     * This is the shared observer for every creatOrder call; slot 1 routes its results to the
     * presenter's second listener.
     */
    private NetObserver<OrderCreatResponse> orderCreatResponse = new NetObserver<OrderCreatResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onErrorHappend(Throwable e) {
            onSuccess(1, ResponseAlbe.ERROR, null);
        }

        @Override
        public void onNextSuccess(OrderCreatResponse orderResponse) {
            onSuccess(1, ResponseAlbe.SUCCESS, orderResponse.getResult());
        }
    };
}
