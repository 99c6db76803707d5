/*
 * Holds a search result reply: the BaseResponse fields plus a result with a reported total count
 * and a list of ProductSearchInfo entries, all filled by Gson by field name; result and items stay
 * null when the JSON omits them.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

public class ProductListBySearchResponse extends BaseResponse {

    private ProductSearchListResult result;

    public ProductSearchListResult getResult() {
        return result;
    }

    public void setResult(ProductSearchListResult result) {
        this.result = result;
    }

    public static class ProductSearchListResult {
        /**
         * Taken as received, not derived from items.
         */
        private int totalCount;
        private List<ProductSearchInfo> items;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ProductSearchInfo> getItems() {
            return items;
        }

        public void setItems(List<ProductSearchInfo> items) {
            this.items = items;
        }
    }
}
