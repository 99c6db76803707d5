/*
 * Carries one page of classroom videos: a total over all pages and this page's items, each with
 * id, title, cover image and publish time, all settable.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 健康管家的课堂视频列表。
 */
public class HealthVideosResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Total across pages, not the length of items; the two differ whenever more pages exist.
         */
        private int totalCount;
        /**
         * Left null when the reply has no items key, so check it before iterating.
         */
        private List<ItemsBean> items;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Mirrors the article item but names the picture coverUrl instead of imgUrl, so display
         * code shared between the two must read the right getter for each type.
         */
        public static class ItemsBean {

            /**
             * id : 1
             * title : 标题
             * coverUrl : https://img.example/c.png
             * publishTime : 2018-04-24T20:21:24+0800
             */

            private String id;
            private String title;
            private String coverUrl;
            /**
             * Raw timestamp string with a colon-less numeric offset, left unparsed here.
             */
            private String publishTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }
        }
    }
}
