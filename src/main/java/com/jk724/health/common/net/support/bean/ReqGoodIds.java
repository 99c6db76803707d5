/*
 * Request body holding only a list of goods ids. The list is stored by reference, so any change
 * the caller makes to it later shows up in the body.
 */
package com.jk724.health.common.net.support.bean;

import java.util.List;

/**
 * 按商品 id 批量操作（取消收藏）的请求体，键为 goodsIdList。
 */
public class ReqGoodIds {

    private List<String> goodsIdList;

    public List<String> getGoodsIdList() {
        return goodsIdList;
    }

    public void setGoodsIdList(List<String> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }
}
