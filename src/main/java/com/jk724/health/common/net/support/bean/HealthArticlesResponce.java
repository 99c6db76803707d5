/*
 * Carries one page of a health manager's articles: the result holds a total over all pages and
 * this page's items, each with title, image, approval status, owner id and publish time. Every
 * level has setters, so the object can also be built or edited by hand.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 健康管家的文章列表。approveStatus：1 未采纳，2 已采纳。
 */
public class HealthArticlesResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Total over every page; compare it with the number of items loaded so far to tell whether
         * more remain.
         */
        private int totalCount;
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

        public static class ItemsBean {

            /**
             * id : 1
             * title : 标题
             * imgUrl : https://img.example/a.png
             * approveStatus : 2
             * healthManagerId : 1
             * publishTime : 2018-04-24T20:21:24+0800
             */

            private String id;
            private String title;
            private String imgUrl;
            /**
             * Primitive int, so a missing status reads as 0, a value outside the two listed.
             */
            private int approveStatus;
            /**
             * Owner id kept as a String; it is not matched against any manager here.
             */
            private String healthManagerId;
            /**
             * Raw timestamp string whose zone offset has no colon, as in +0800, so any parser for
             * it must accept that offset form.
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

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getApproveStatus() {
                return approveStatus;
            }

            public void setApproveStatus(int approveStatus) {
                this.approveStatus = approveStatus;
            }

            public String getHealthManagerId() {
                return healthManagerId;
            }

            public void setHealthManagerId(String healthManagerId) {
                this.healthManagerId = healthManagerId;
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
