/*
 * Declares the injection entry points for the cart fragment and the two order-placement
 * activities. Each one draws its shared dependencies from an AppComponent.
 */
package com.jk724.health.data.inject;

import com.jk724.health.data.AppComponent;
import com.jk724.health.view.cart.CartFragment;
import com.jk724.health.view.cart.placeorder.ConfirmOrderActivity;
import com.jk724.health.view.cart.placeorder.PayCenterActivity;

import dagger.Component;

@Component(dependencies = AppComponent.class)
public interface CartComponent {

    CartFragment inject(CartFragment view);

    ConfirmOrderActivity inject(ConfirmOrderActivity view);
    PayCenterActivity inject(PayCenterActivity view);  //支付中心
}
