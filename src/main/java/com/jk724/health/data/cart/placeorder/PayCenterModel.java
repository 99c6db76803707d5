/*
 * Makes the two payment calls for an order: the available pay types (slot 0) and the payment
 * parameters (slot 1), both run on io and delivered on the main thread. The two payloads have
 * different shapes. Slot 0 passes the whole PayTypeResponse on success and null on error. Slot 1
 * passes response.getResult() on success and the exception message on error. The presenter's
 * listeners unwrap these shapes to match.
 */
package com.jk724.health.data.cart.placeorder;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.PayParamsResponse;
import com.jk724.health.common.net.support.bean.PayTypeResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.net.support.bean.base.RxModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class PayCenterModel extends RxModel {
    private NetApi netApi;

    @Inject
    public PayCenterModel(NetApi netApi){
        this.netApi = netApi;
    }

    /**
     * The order code is passed straight to netApi.getPayTyoeCount, and the result arrives through
     * payTypeResponse.
     */
    public void getPayType(String orderCoid){
        netApi.getPayTyoeCount(orderCoid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payTypeResponse);
    }

    private NetObserver<PayTypeResponse> payTypeResponse = new NetObserver<PayTypeResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onErrorHappend(Throwable e) {
            onSuccess(0, ResponseAlbe.ERROR, null);
        }

        @Override
        public void onNextSuccess(PayTypeResponse response) {
            // The whole response object is passed on, so the presenter's listener calls getResult
            // itself.
            onSuccess(0, ResponseAlbe.SUCCESS, response);
        }
    };

    /**
     * The order code and the client unique name are forwarded unchanged.
     */
    public void getPayParams(String orderCode, String clientUniqueName){
        netApi.getPayParams(orderCode, clientUniqueName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payParamsResponse);
    }

    private NetObserver<PayParamsResponse> payParamsResponse = new NetObserver<PayParamsResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onErrorHappend(Throwable e) {
            // The error payload is the exception's message text, which can be null for exceptions
            // that carry no message.
            onSuccess(1, ResponseAlbe.ERROR, e.getMessage());
        }

        @Override
        public void onNextSuccess(PayParamsResponse response) {
            onSuccess(1, ResponseAlbe.SUCCESS, response.getResult());
        }
    };
}
