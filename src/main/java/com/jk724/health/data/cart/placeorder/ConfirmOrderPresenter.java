/*
 * Presenter for the order-confirmation screen. init must run first: it creates two loading slots
 * and registers two listeners on the model, one for confirmation info (slot 0) and one for order
 * creation (slot 1). The public methods start a request only while getLoading for its slot is
 * false, and each listener calls changLoading for the same slot when its result arrives.
 */
package com.jk724.health.data.cart.placeorder;

import com.jk724.health.common.net.support.bean.ConfirmOrderResponse;
import com.jk724.health.common.net.support.bean.OrderCreatResponse;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.data.JKApplication;
import com.jk724.health.view.cart.placeorder.ConfirmOrderContract;
import com.jk724.health.view.common.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderModel, ConfirmOrderContract.View> implements ConfirmOrderContract.Presenter{

    @Inject
    public ConfirmOrderPresenter(){

    }

    @Override
    public void init() {
        creatLoading(2);
        mModel.addResponseAble(new ResponseAlbe<ConfirmOrderResponse.OrderResult>() {
            @Override
            public void onSuccess(int requestType, ConfirmOrderResponse.OrderResult result) {
                // Here requestType carries the status (SUCCESS or ERROR), not the slot. Any
                // non-success status gives the view null instead of the result.
                mView.setData(requestType!=ResponseAlbe.SUCCESS ? null : result);
                changLoading(0);
            }
        }, new ResponseAlbe<OrderCreatResponse.OrderCreatResult>() {
            @Override
            public void onSuccess(int requestType, OrderCreatResponse.OrderCreatResult result) {
                // Order creation follows the same pattern: the view receives null unless the
                // status is SUCCESS.
                mView.creatOrderOver(requestType!=ResponseAlbe.SUCCESS ? null : result);
                changLoading(1);
            }
        });
    }

    @Override
    public void getConfirmOrderInfo(String ids, List<String> couponList, boolean autoSelectCoupon) {
        if(!getLoading(0)){
            mModel.getConfirmOrderInfo(ids, couponList, autoSelectCoupon);
        }
    }

    @Override
    public void creatOrder(String requestName) {
        if(!getLoading(1)){
            mModel.creatOrder(requestName);
            // The tracking event is sent as soon as the request starts, so it is recorded whether
            // or not order creation later succeeds.
            JKApplication.getApp().upBurypData("order-confirmation", "OnGo", "go-pay",  requestName);
        }
    }


}
