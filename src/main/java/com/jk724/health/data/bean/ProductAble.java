/*
 * Common read contract for a product: ID, names, prices and discount, specifications, count,
 * image, member-price flag, purchase limit, shelf and stock state, tax and promotion labels.
 * Count, prices, limit and availability use boxed types, so any of them may be returned as null
 * and callers must allow for that.
 */
package com.jk724.health.data.bean;

import com.jk724.health.common.net.support.bean.ProductSpecs;
import com.jk724.health.common.net.support.bean.PromotionActivitiesBean;

import java.util.List;

public interface ProductAble {

    //商品ID
    String getProductID();

    //商品名称
    String getProductName();

    //商品子标题
    String getProductSubName();

    //商品显示原价
    Double getProductOldPrice();

    //商品价格
    Double getProductPrice();

    //折扣
    Double getDiscountRate();

    //商品规格
    List<ProductSpecs> getProductSpecifications();

    //商品数量
    Integer getProductCount();

    //商品图片
    String getProductImg();

    //是否计算会员价
    boolean isCalculateMemberPrice();

    //商品限量购买数量
    Integer getLimitedBuyCount();

    //商品是否下架 isShelves
    Boolean isOffShelves();

    //商品是否无库存
    Boolean isNoInventory();

    //商品税率
    Double getTaxation();

    //商品标签
    List<PromotionActivitiesBean> getPromotionLabels();
}
