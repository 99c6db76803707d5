/*
 * Request body for creating an order: address id, buyer message, whether the goods come from the
 * cart, a source platform string, coupon codes and the goods list, all set through the
 * constructor.
 */
package com.jk724.health.common.net.support.bean;

import java.util.List;

/**
 * Describe: 生成订单 请求体
 */
public class CreatOrderRequest {
    private int userAddressId;
    private String buyerMessage;
    private boolean isFromShoppingCart;
    private String sourcePlatformType;
    private List<String> couponCodeList;
    /**
     * goods is set only by the constructor; the class has no getter or setter for it.
     */
    private List<OrderRequstBean.ProductNumBean> goods;

    /**
     * Stores every argument as given, keeping the list references rather than copies and applying
     * no checks, so null lists stay null.
     */
    public CreatOrderRequest(int userAddressId, String buyerMessage, boolean isFromShoppingCart, String sourcePlatformType, List<String> couponCodeList, List<OrderRequstBean.ProductNumBean> goods) {
        this.userAddressId = userAddressId;
        this.buyerMessage = buyerMessage;
        this.isFromShoppingCart = isFromShoppingCart;
        this.sourcePlatformType = sourcePlatformType;
        this.couponCodeList = couponCodeList;
        this.goods = goods;
    }

    public int getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(int userAddressId) {
        this.userAddressId = userAddressId;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    /**
     * The accessor names repeat the is prefix of the field isFromShoppingCart.
     */
    public boolean isIsFromShoppingCart() {
        return isFromShoppingCart;
    }

    public void setIsFromShoppingCart(boolean isFromShoppingCart) {
        this.isFromShoppingCart = isFromShoppingCart;
    }

    public String getSourcePlatformType() {
        return sourcePlatformType;
    }

    public void setSourcePlatformType(String sourcePlatformType) {
        this.sourcePlatformType = sourcePlatformType;
    }

    public List<String> getCouponCodeList() {
        return couponCodeList;
    }

    public void setCouponCodeList(List<String> couponCodeList) {
        this.couponCodeList = couponCodeList;
    }
}
