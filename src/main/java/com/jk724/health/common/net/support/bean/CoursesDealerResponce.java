/*
 * Wraps one page of dealer courses as a total plus this page's items, with getters only.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 商学院经销商课程，分页
 */
public class CoursesDealerResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Count over all pages, not the size of items; the two differ whenever more pages remain.
         */
        private int totalCount;
        private List<CourseResult> items;

        public int getTotalCount() {
            return totalCount;
        }

        public List<CourseResult> getItems() {
            return items;
        }
    }
}
