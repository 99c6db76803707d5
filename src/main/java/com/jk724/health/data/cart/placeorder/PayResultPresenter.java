/*
 * Presenter for the payment-result screen that declares only an injectable no-arg constructor and
 * extends the raw BasePresenter.
 */
package com.jk724.health.data.cart.placeorder;

import com.jk724.health.view.cart.placeorder.PayResultContract;
import com.jk724.health.view.common.base.BasePresenter;

import javax.inject.Inject;

public class PayResultPresenter extends BasePresenter implements PayResultContract.Presenter{
    @Inject
    public PayResultPresenter(){}

}
