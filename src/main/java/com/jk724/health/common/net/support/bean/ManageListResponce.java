/*
 * Carries one page of health managers for a tag: a total over all pages and this page's items,
 * each with profile text, subscription and VIP flags and three counters. All fields have setters,
 * so list code can update an item in place without asking for the page again.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 按标签分页的健康管家列表。
 */
public class ManageListResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Total over all pages, independent of items.size().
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
             * userName : 张三
             * userPic : https://img.example/u.png
             * introduction : 简介
             * isSubscribe : false
             * isOwnHealthCollege : true
             * isVIP : false
             * fansQty : 10
             * collegeArticleQty : 3
             * collegeCourseQty : 2
             */

            private String id;
            private String userName;
            private String userPic;
            private String introduction;
            /**
             * Boolean flags are primitive, so any flag the reply omits reads false.
             */
            private boolean isSubscribe;
            private boolean isOwnHealthCollege;
            private boolean isVIP;
            /**
             * Counters are primitive ints, so missing counts show as 0.
             */
            private int fansQty;
            private int collegeArticleQty;
            /**
             * Course count sits beside the article count; the two are independent and neither is
             * summed here.
             */
            private int collegeCourseQty;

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

            /**
             * Named isIsSubscribe because the field already starts with is; renaming it changes
             * the property name that bean-style tools derive from the accessor.
             */
            public boolean isIsSubscribe() {
                return isSubscribe;
            }

            /**
             * Lets a caller flip the flag locally, keeping the row in step with a follow change
             * without a new request.
             */
            public void setIsSubscribe(boolean isSubscribe) {
                this.isSubscribe = isSubscribe;
            }

            /**
             * Here the is prefix is not doubled, so the bean property name is ownHealthCollege
             * while the field keeps its is prefix; isVIP below follows the same pattern.
             */
            public boolean isOwnHealthCollege() {
                return isOwnHealthCollege;
            }

            public void setOwnHealthCollege(boolean isOwnHealthCollege) {
                this.isOwnHealthCollege = isOwnHealthCollege;
            }

            public boolean isVIP() {
                return isVIP;
            }

            public void setVIP(boolean isVIP) {
                this.isVIP = isVIP;
            }

            public int getFansQty() {
                return fansQty;
            }

            public void setFansQty(int fansQty) {
                this.fansQty = fansQty;
            }

            public int getCollegeArticleQty() {
                return collegeArticleQty;
            }

            public void setCollegeArticleQty(int collegeArticleQty) {
                this.collegeArticleQty = collegeArticleQty;
            }

            public int getCollegeCourseQty() {
                return collegeCourseQty;
            }

            public void setCollegeCourseQty(int collegeCourseQty) {
                this.collegeCourseQty = collegeCourseQty;
            }
        }
    }
}
