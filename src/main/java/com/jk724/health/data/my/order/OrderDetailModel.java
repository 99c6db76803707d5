/*
 * Runs the order-detail requests for one order number: loading the details, confirming completion,
 * deleting and cancelling. Each request runs on the io scheduler and reports on the main thread
 * through onSuccess under its own request code: 0 for detail, 1 for complete, 2 for delete, 3 for
 * cancel. These codes match the four loading slots in OrderDetailPresenter. Detail results carry
 * the result object, or null on failure; the other three carry one of the integer constants below.
 */
package com.jk724.health.data.my.order;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.OrderDetailResponse;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.net.support.bean.base.RxModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class OrderDetailModel extends RxModel {

    private NetApi netApi;

    /**
     * Outcome codes passed as data for requests 1 to 3, in OK and FAIL pairs; for example, a
     * failed delete delivers 4 (DELET_FAIL).
     */
    public static final int COMPLETE_OK = 1;
    public static final int COMPLETE_FAIL = 2;
    public static final int DELET_OK = 3;
    public static final int DELET_FAIL = 4;
    public static final int CANCEL_OK = 5;
    public static final int CANCEL_FAIL = 6;


    @Inject
    public OrderDetailModel(NetApi netApi) {
        this.netApi = netApi;
    }

    public void getOrderDetail(String orderNum) {
        netApi.getOrderDetail(orderNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderDetailResponse);
    }

    /**
     * The detail result may be null on both failure paths, so the detail listener must accept
     * null.
     */
    private NetObserver<OrderDetailResponse> orderDetailResponse = new NetObserver<OrderDetailResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onNextSuccess(OrderDetailResponse orderDetailResponse) {
            if (orderDetailResponse.getResult() != null) {
                onSuccess(0, ResponseAlbe.SUCCESS, orderDetailResponse.getResult());
            } else {
                onSuccess(0, ResponseAlbe.ERROR,null);
            }
        }

        @Override
        public void onErrorHappend(Throwable throwable) {
            onSuccess(0, ResponseAlbe.ERROR,null);
        }
    };

    public void confirmOrderComplete(String orderNum) {
        netApi.confirmOrderComplete(orderNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderComplete);
    }

    private NetObserver<BaseResponse> orderComplete = new NetObserver<BaseResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        // Only the fact that a response arrived is used; the BaseResponse body is not inspected
        // before COMPLETE_OK is reported.
        @Override
        public void onNextSuccess(BaseResponse baseResponse) {
            onSuccess(1, ResponseAlbe.SUCCESS, COMPLETE_OK);
        }

        @Override
        public void onErrorHappend(Throwable throwable) {
            onSuccess(1, ResponseAlbe.ERROR, COMPLETE_FAIL);
        }
    };


    public void deletOrder(String orderNum) {
        netApi.deletOrder(orderNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deletOrder);
    }

    /**
     * Shares its name with deletOrder(String), but as a field it does not clash with the method.
     */
    private NetObserver<BaseResponse> deletOrder = new NetObserver<BaseResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onNextSuccess(BaseResponse baseResponse) {
            onSuccess(2, ResponseAlbe.SUCCESS, DELET_OK);
        }

        @Override
        public void onErrorHappend(Throwable throwable) {
            onSuccess(2, ResponseAlbe.ERROR, DELET_FAIL);
        }
    };


    public void cancelOrder(String orderNum,String reason) {
        netApi.cancelOrder(orderNum,reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderCancel);
    }

    private NetObserver<BaseResponse> orderCancel = new NetObserver<BaseResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        // Like complete and delete, success depends only on reaching the success callback; the
        // response body is not checked.
        @Override
        public void onNextSuccess(BaseResponse baseResponse) {
            onSuccess(3, ResponseAlbe.SUCCESS, CANCEL_OK);
        }

        @Override
        public void onErrorHappend(Throwable throwable) {
            onSuccess(3, ResponseAlbe.ERROR, CANCEL_FAIL);
        }
    };
}
