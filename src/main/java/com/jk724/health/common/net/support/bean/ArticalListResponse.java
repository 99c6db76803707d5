/*
 * Wraps an article list reply on top of BaseResponse: result pairs the ArticalResult items with a
 * totalCount that is kept apart from the list, so the count need not equal the number of items
 * held.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * @desc :文章列表
 */
public class ArticalListResponse extends BaseResponse{

    private ArticalListResult result;

    public ArticalListResult getResult() {
        return result;
    }

    public void setResult(ArticalListResult result) {
        this.result = result;
    }

    public static class ArticalListResult {

        private int totalCount;
        private List<ArticalResult> items;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ArticalResult> getItems() {
            return items;
        }

        public void setItems(List<ArticalResult> items) {
            this.items = items;
        }
    }
}
