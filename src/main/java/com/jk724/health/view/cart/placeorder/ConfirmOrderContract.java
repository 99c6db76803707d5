package com.jk724.health.view.cart.placeorder;

import com.jk724.health.common.net.support.bean.ConfirmOrderResponse;
import com.jk724.health.common.net.support.bean.OrderCreatResponse;
import com.jk724.health.view.common.base.BaseContract;

import java.util.List;

public class ConfirmOrderContract {

    public interface View extends BaseContract.BaseView {

        void setData(ConfirmOrderResponse.OrderResult data);

        void creatOrderOver(OrderCreatResponse.OrderCreatResult result);
    }

    /**
     * This extends the raw BasePresenter, unlike CartContract.Presenter, which takes a type
     * parameter.
     */
    public interface Presenter extends BaseContract.BasePresenter {

        void init();
        /**
         * The address id, the cart ids being ordered and the isJfh flag are all passed to the
         * presenter.
         */
        void getConfirmOrderInfo(String stroeAdressId, List<String> cartIds, boolean isJfh);

        void creatOrder(String remark);
    }
}
