/*
 * Declares injection entry points for the order list and order detail activities and for
 * MyFragment. All of them draw their dependencies from the AppComponent this component depends on.
 */
package com.jk724.health.data.inject;

import com.jk724.health.data.AppComponent;
import com.jk724.health.view.my.MyFragment;
import com.jk724.health.view.my.order.MyProductOrderActivity;
import com.jk724.health.view.my.order.OrderDetailActivity;

import dagger.Component;

/**
 * function:    注解为MyFragment及订单页面的依赖
 */
@Component(dependencies = AppComponent.class)
public interface UserCenterComponent {
    MyProductOrderActivity inject(MyProductOrderActivity activity);
    OrderDetailActivity inject(OrderDetailActivity activity);
    MyFragment inject(MyFragment activity);
}
