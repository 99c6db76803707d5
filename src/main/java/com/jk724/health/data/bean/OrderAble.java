/*
 * One order's code, status and message, text price, item count, and its products typed as any
 * ProductAble subtype.
 */
package com.jk724.health.data.bean;

import java.util.List;

public interface OrderAble {

    //订单code
    String getOrderCode();

    //订单状态
    int getOrderStatus();

    //订单状态描述信息
    String getOrderStatusMessage();

    //订单价格
    String getPrice();

    //下单商品数量
    int getProductCount();

    List<? extends ProductAble> getProducts();
}
