/*
 * Carries one page of managers the user follows: a total over all pages and this page's items with
 * id, name, picture and introduction, all with setters.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 我关注的健康管家列表。
 */
public class MySubcribeResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Total across pages, independent of items.size().
         */
        private int totalCount;
        /**
         * Null when the key is missing, so check it before iterating or appending a page.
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
         * Same four fields as the recommended-manager entry, but this class adds setters and is
         * separate, so one cannot stand in for the other.
         */
        public static class ItemsBean {

            /**
             * id : 1
             * userName : 张三
             * userPic : https://img.example/u.png
             * introduction : 简介
             */

            private String id;
            private String userName;
            private String userPic;
            /**
             * Free text that may be long or null; nothing here trims it.
             */
            private String introduction;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserPic() {
                return userPic;
            }

            public void setUserPic(String userPic) {
                this.userPic = userPic;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }
        }
    }
}
