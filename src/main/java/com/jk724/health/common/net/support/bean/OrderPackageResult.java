/*
 * Holds one shipped parcel of an order: a code, the courier tracking number, and the products
 * packed in it. Each field keeps its Java default, null, until its setter is called.
 */
package com.jk724.health.common.net.support.bean;

import java.util.List;

/**
 * 订单中已发货的一个包裹：快递单号及包裹内的商品。
 */
public class OrderPackageResult {

    /**
     * code : 41574
     * expressNumber : 539021443868
     * items : [{"itemRelatedId":"1","itemName":"…","quantity":1}]
     */

    private String code;
    private String expressNumber;
    /**
     * Products in this parcel, stored and returned as the same list reference the setter received,
     * with no copy.
     */
    private List<OrderProductResult> items;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public List<OrderProductResult> getItems() {
        return items;
    }

    public void setItems(List<OrderProductResult> items) {
        this.items = items;
    }
}
