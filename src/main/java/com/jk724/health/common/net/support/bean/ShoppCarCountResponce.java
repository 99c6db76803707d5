/*
 * Carries the cart count in a boxed Integer. An absent count is null rather than 0, so check it
 * before unboxing.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 购物车商品总数，result 为整数。
 */
public class ShoppCarCountResponce extends BaseResponse {

    private Integer result;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
}
