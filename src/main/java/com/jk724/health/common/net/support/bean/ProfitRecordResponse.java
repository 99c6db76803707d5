/*
 * Holds a profit record list reply: the BaseResponse fields plus a result with a reported total
 * and a list of ProfitRecordResult entries, filled by Gson by field name; result and items stay
 * null when absent.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

public class ProfitRecordResponse extends BaseResponse {
    private ProfitRecordListResult result;

    public ProfitRecordListResult getResult() {
        return result;
    }

    public void setResult(ProfitRecordListResult result) {
        this.result = result;
    }

    public static class ProfitRecordListResult {
        /**
         * Kept as received and not computed from the length of items.
         */
        private int totalCount;
        private List<ProfitRecordResult> items;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ProfitRecordResult> getItems() {
            return items;
        }

        public void setItems(List<ProfitRecordResult> items) {
            this.items = items;
        }
    }
}
