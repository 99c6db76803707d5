/*
 * Wraps the balance transaction list on top of BaseResponse; result holds a totalCount and a list
 * of BalanceofPaymentResult rows.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * @desc :余额列表
 */
public class BalanceListResponse extends BaseResponse {

    private BalanceListResult result;

    public BalanceListResult getResult() {
        return result;
    }

    public void setResult(BalanceListResult result) {
        this.result = result;
    }

    /**
     * BalancePendingResponse declares its own nested class with this same name holding pending
     * rows, so imports must name the outer class to pick the right one.
     */
    public static class BalanceListResult {

        private int totalCount;
        private List<BalanceofPaymentResult> items;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<BalanceofPaymentResult> getItems() {
            return items;
        }

        public void setItems(List<BalanceofPaymentResult> items) {
            this.items = items;
        }
    }
}
