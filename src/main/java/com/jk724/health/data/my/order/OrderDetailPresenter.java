/*
 * Connects OrderDetailModel to OrderDetailActivity through four loading slots, one for each
 * request code the model uses. init registers four listeners in the same order as the model's
 * codes: detail, complete, delete, cancel. The first passes the detail result to setOrderAble, and
 * the other three pass the outcome constant to requestOrder. Each listener then calls changLoading
 * for its own slot, and each action method is skipped while its slot reports loading.
 */
package com.jk724.health.data.my.order;

import com.jk724.health.common.net.support.bean.OrderDetailResponse;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.view.common.base.BasePresenter;
import com.jk724.health.view.my.order.OrderDetailActivity;
import com.jk724.health.view.my.order.OrderDetailContract;

import javax.inject.Inject;

public class OrderDetailPresenter extends BasePresenter<OrderDetailModel, OrderDetailActivity> implements OrderDetailContract.Presenter {


    @Inject
    public OrderDetailPresenter() {
    }

    @Override
    public void init() {
        // Four slots, indexed 0 to 3, matching the model's request codes.
        creatLoading(4);
        mModel.addResponseAble(new ResponseAlbe<OrderDetailResponse.OrderDetailResult>() {
            @Override
            public void onSuccess(int requestCode, OrderDetailResponse.OrderDetailResult orderDetailResult) {
                // Receives null when the detail request fails, so setOrderAble has to handle null.
                mView.setOrderAble(orderDetailResult);
                changLoading(0);
            }
        }, new ResponseAlbe<Integer>() {
            @Override
            public void onSuccess(int requestCode, Integer integer) {
                // The integer here is COMPLETE_OK or COMPLETE_FAIL, which lets the view tell
                // outcomes apart even though all three action listeners call the same
                // requestOrder.
                mView.requestOrder(integer);
                changLoading(1);
            }
        }, new ResponseAlbe<Integer>() {
            @Override
            public void onSuccess(int requestCode, Integer integer) {
                mView.requestOrder(integer);
                changLoading(2);
            }
        },new ResponseAlbe<Integer>() {
            @Override
            public void onSuccess(int requestCode, Integer integer) {
                mView.requestOrder(integer);
                changLoading(3);
            }
        });
    }

    @Override
    public void getOrderDetail(String orderNum) {
        // Guards against starting the same request again while its slot still reports loading; the
        // other three actions follow the same rule with slots 1 to 3.
        if (!getLoading(0)) {
            mModel.getOrderDetail(orderNum);
        }
    }


    @Override
    public void confirmOrderComplete(String orderNum) {
        if (!getLoading(1)) {
            mModel.confirmOrderComplete(orderNum);
        }
    }

    @Override
    public void deletOrder(String orderNum) {
        if (!getLoading(2)) {
            mModel.deletOrder(orderNum);
        }
    }

    @Override
    public void cancelOrder(String orderNum,String reson) {
        // The cancel reason is passed through to the model unchanged.
        if (!getLoading(3)) {
            mModel.cancelOrder(orderNum,reson);
        }
    }
}
