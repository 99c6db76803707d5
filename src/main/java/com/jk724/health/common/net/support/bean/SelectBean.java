/*
 * Request body for the coupon query: goods ids, the goods amount as a boxed Double, and a platform
 * string. Any field whose setter is not called stays null.
 */
package com.jk724.health.common.net.support.bean;

import java.util.List;

/**
 * 查询下单可用优惠券的请求体。
 */
public class SelectBean {

    private List<String> goodsIds;
    /**
     * Boxed Double, so leaving it unset sends null instead of 0.0.
     */
    private Double goodsAmount;
    private String platform;

    public List<String> getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(List<String> goodsIds) {
        this.goodsIds = goodsIds;
    }

    public Double getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(Double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
