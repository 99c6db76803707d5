/*
 * Response whose result is a list of CouponResult values; the list is null on a fresh instance
 * until a value is stored, so callers should check before iterating.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

public class SelectCouponResponce extends BaseResponse {
    private List<CouponResult> result;

    public List<CouponResult> getResult() {
        return result;
    }

    public void setResult(List<CouponResult> result) {
        this.result = result;
    }
}
