/*
 * Carries one page of the user's followers: a total over all pages and this page's items, each
 * giving only an id, a display name and a picture. Setters exist at every level.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 我的粉丝列表。
 */
public class MyFansResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Total across pages rather than the size of items.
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

        /**
         * Same three fields as the start of the subscription item but a distinct type, so one list
         * cannot hold both without mapping.
         */
        public static class ItemsBean {

            /**
             * id : 1
             * userName : 李四
             * userPic : https://img.example/u.png
             */

            private String id;
            private String userName;
            /**
             * Picture URL may be absent, leaving null.
             */
            private String userPic;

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
        }
    }
}
