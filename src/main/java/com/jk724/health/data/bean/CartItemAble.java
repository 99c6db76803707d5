/*
 * Cart product row: adds invalid and shelf state, snapshot price, VIP-price flag, stock, purchase
 * range, and setters for quantity and the invalid flag.
 */
package com.jk724.health.data.bean;

import com.jk724.health.common.net.support.bean.goodsBuyQtyRange;

public interface CartItemAble extends CanCheckProductAble {
    //是无效商品
    boolean getIsInvalid();

    //原价 快照价格
    Double getSnapshotPrice();

    //是否有会员价
    boolean isHaveVipPrice();

    void setCartProductNum(int carNum);

    //库存数量
    int getInventoryQty();

    //购买数量范围
    goodsBuyQtyRange getQtyRange();

    //上下架
    boolean isShelves();

    void setInvalid(boolean invalid);
}
