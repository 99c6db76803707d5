/*
 * Carries shipment tracking as a two-level list: the result holds nodes, each with text, a
 * formatted time and its own sub-list of detail entries that repeat those two text fields. There
 * is no total or paging, and every level has setters.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 物流轨迹：每条 items 为一个节点，tmsItems 为该节点下的明细。
 */
public class OgisticsResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds only items, with no totalCount, so there is no paging state to track.
     */
    public static class ResultBean {

        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {

            /**
             * context : 已签收
             * formatedTime : 2018-04-24 20:21
             * tmsItems : [{"context":"派送中","formatedTime":"2018-04-24 10:00"}]
             */

            private String context;
            /**
             * Time is already a display string; sorting by it as text works only while the format
             * stays fixed-width and year-first, as in the sample.
             */
            private String formatedTime;
            /**
             * May be null or empty for a node with no details; check before expanding.
             */
            private List<TmsItemsBean> tmsItems;

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getFormatedTime() {
                return formatedTime;
            }

            public void setFormatedTime(String formatedTime) {
                this.formatedTime = formatedTime;
            }

            public List<TmsItemsBean> getTmsItems() {
                return tmsItems;
            }

            public void setTmsItems(List<TmsItemsBean> tmsItems) {
                this.tmsItems = tmsItems;
            }

            /**
             * Shares field names with the outer item but is a separate class, so it cannot hold a
             * nested list of its own.
             */
            public static class TmsItemsBean {

                /**
                 * context : 派送中
                 * formatedTime : 2018-04-24 10:00
                 */

                private String context;
                private String formatedTime;

                public String getContext() {
                    return context;
                }

                public void setContext(String context) {
                    this.context = context;
                }

                public String getFormatedTime() {
                    return formatedTime;
                }

                public void setFormatedTime(String formatedTime) {
                    this.formatedTime = formatedTime;
                }
            }
        }
    }
}
