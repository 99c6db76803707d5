/*
 * Wraps a coupon list response: result holds a totalCount and a list of CouponResult items, both
 * stored as received with no link between them.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * Describe:获取优惠券列表响应
 */
public class CouponListResponse extends BaseResponse {

    private CouponListResult result;

    public CouponListResult getResult() {
        return result;
    }

    public void setResult(CouponListResult result) {
        this.result = result;
    }

    public static class CouponListResult {
        private int totalCount;
        private List<CouponResult> items;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<CouponResult> getItems() {
            return items;
        }

        /**
         * The setter keeps the given list reference and the getter returns it; the list is null
         * until set.
         */
        public void setItems(List<CouponResult> items) {
            this.items = items;
        }
    }
}
