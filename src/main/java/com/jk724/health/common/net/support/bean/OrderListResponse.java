/*
 * Holds the decoded reply of an order list request: the inherited BaseResponse part plus a result
 * with a reported total and a list of OrderResult entries, both filled by Gson by field name and
 * null or 0 when absent.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

public class OrderListResponse extends BaseResponse {

    private OrderListResult result;

    public OrderListResult getResult() {
        return result;
    }

    public void setResult(OrderListResult result) {
        this.result = result;
    }

    public static class OrderListResult {
        /**
         * Kept exactly as received and not computed from items, so it can differ from
         * items.size().
         */
        private int totalCount;
        private List<OrderResult> items;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<OrderResult> getItems() {
            return items;
        }

        public void setItems(List<OrderResult> items) {
            this.items = items;
        }
    }
}
