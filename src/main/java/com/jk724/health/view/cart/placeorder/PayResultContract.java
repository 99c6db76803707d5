/*
 * Declares an empty view and a generic presenter for a pay-result screen, built on the base
 * contract.
 */
package com.jk724.health.view.cart.placeorder;

import com.jk724.health.view.common.base.BaseContract;

public class PayResultContract {

    public interface View extends BaseContract.BaseView {

    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
    }
}
