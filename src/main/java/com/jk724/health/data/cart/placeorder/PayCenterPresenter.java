/*
 * Presenter for the payment screen. init, which must run first, creates two loading slots and
 * registers listeners for pay types (slot 0) and pay parameters (slot 1). A request goes out only
 * while getLoading for its slot is false, and each listener calls changLoading for its slot when
 * the result arrives.
 */
package com.jk724.health.data.cart.placeorder;

import com.jk724.health.common.net.support.bean.PayTypeResponse;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.view.cart.placeorder.PayCenterContract;
import com.jk724.health.view.common.base.BasePresenter;

import javax.inject.Inject;

public class PayCenterPresenter extends BasePresenter<PayCenterModel, PayCenterContract.View> implements PayCenterContract.Presenter{
    @Inject
    public PayCenterPresenter(){}

    @Override
    public void init() {
        creatLoading(2);
        mModel.addResponseAble(new ResponseAlbe<PayTypeResponse>() {
            @Override
            public void onSuccess(int requestType, PayTypeResponse result) {
                // On success it unwraps the full response with getResult. On error the payload is
                // null and is not touched.
                mView.setPayType(requestType==ResponseAlbe.SUCCESS ? result.getResult() : null);
                changLoading(0);
            }
        },new ResponseAlbe() {
            @Override
            public void onSuccess(int requestType, Object result) {
                // On error the model's message is dropped and the view gets null; on success
                // result.toString() turns the payload into a string.
                mView.setPayParams(requestType==ResponseAlbe.SUCCESS ? result.toString() : null);
                changLoading(1);
            }
        });
    }

    @Override
    public void getPayTypeCount(String orderCode) {
        if(!getLoading(0)){
            mModel.getPayType(orderCode);
        }
    }

    @Override
    public void getPayParams(String orderCode, String clientUniqueName){
        if(!getLoading(1)){
            mModel.getPayParams(orderCode, clientUniqueName);
        }
    }
}
