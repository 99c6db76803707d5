/*
 * Wraps the pending-credit list in the same shape as BalanceListResponse, but its rows are
 * BalanceofPendingResult.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * @desc :余额的待入账列表
 */
public class BalancePendingResponse extends BaseResponse {

    private BalanceListResult result;

    public BalanceListResult getResult() {
        return result;
    }

    public void setResult(BalanceListResult result) {
        this.result = result;
    }

    /**
     * Shares its simple name with BalanceListResponse.BalanceListResult yet is a separate type;
     * the two are not assignable to each other.
     */
    public static class BalanceListResult {

        private int totalCount;
        private List<BalanceofPendingResult> items;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<BalanceofPendingResult> getItems() {
            return items;
        }

        public void setItems(List<BalanceofPendingResult> items) {
            this.items = items;
        }
    }
}
