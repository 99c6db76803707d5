/*
 * Pairs a pay-center view, which receives the pay type and the pay parameters, with a presenter
 * that requests both for a transaction order id.
 */
package com.jk724.health.view.cart.placeorder;

import com.jk724.health.common.net.support.bean.PayTypeResponse;
import com.jk724.health.view.common.base.BaseContract;

public class PayCenterContract {

    public interface View extends BaseContract.BaseView {
        void setPayType(PayTypeResponse.ResultBean payType);

        void setPayParams(String resultBean);

    }

    public interface Presenter extends BaseContract.BasePresenter {
        void init();

        void getPayTypeCount(String transOrId);
        void getPayParams(String transOrId, String payMode);
    }
}
