/*
 * Connects MyProductOrderModel to MyProductOrderActivity. init registers a single Integer listener
 * that passes the model's paging code (-1, 1, 0 or -2) to showOrderList and clears loading slot 0.
 * Paging fetches are skipped while that slot reports loading; refreshList passes straight through
 * to the model without that check.
 */
package com.jk724.health.data.my.order;

import com.jk724.health.common.net.support.bean.OrderResult;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.view.common.base.BasePresenter;
import com.jk724.health.view.my.order.MyProductOrderActivity;
import com.jk724.health.view.my.order.MyProductOrderContract;

import java.util.List;

import javax.inject.Inject;

public class MyProductOrderPresenter extends BasePresenter<MyProductOrderModel, MyProductOrderActivity> implements MyProductOrderContract.Presenter {

    @Inject
    public MyProductOrderPresenter() {
    }

    @Override
    public void init() {
        creatLoading(1);
        // Every model outcome, success or error, arrives here, so the loading indicator and slot 0
        // are always cleared.
        mModel.addResponseAble(new ResponseAlbe<Integer>() {
            @Override
            public void onSuccess(int requestCode, Integer integer) {
                mView.showLoadding(false);
                mView.showOrderList(integer);
                setLoading(0, false);
            }
        });
    }

    @Override
    public void refreshList(int status) {
        mModel.refreshList(status);
    }


    @Override
    public void getOrderList(int status) {
        // Skips the request while slot 0 reports loading, so a scroll that fires twice does not
        // request the same offset twice.
        if (!getLoading(0))
            mModel.getOrderList(status);
    }

    @Override
    public List<OrderResult> getData() {
        // Returns the model's live list, the same one the model clears and appends to.
        return mModel.getInfos();
    }
}
