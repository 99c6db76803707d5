/*
 * Carries one page of the user's saved content: a total and this page's items, each naming the
 * saved item by relatedCode and userFavoriteType and showing its title and image. Each item also
 * holds a local flag that starts false on every new instance.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 我的内容收藏（文章、视频等）列表；relatedCode 与 userFavoriteType 同收藏接口。
 */
public class MyContentCollectionResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Total over all pages, not items.size().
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
         * Each item is both a reply record and a row model, so the same instance carries server
         * data and local editing state.
         */
        public static class ItemsBean {

            /**
             * id : 1
             * relatedCode : 1
             * userFavoriteType : 1
             * title : 标题
             * imgUrl : https://img.example/a.png
             */

            private String id;
            private String relatedCode;
            /**
             * Primitive int, so a missing type reads 0.
             */
            private int userFavoriteType;
            private String title;
            private String imgUrl;
            /**
             * 列表编辑时的勾选状态，仅客户端使用。
             */
            private transient boolean isCheck;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * A String even though the sample value looks numeric, so compare it with equals
             * rather than as a number.
             */
            public String getRelatedCode() {
                return relatedCode;
            }

            public void setRelatedCode(String relatedCode) {
                this.relatedCode = relatedCode;
            }

            public int getUserFavoriteType() {
                return userFavoriteType;
            }

            public void setUserFavoriteType(int userFavoriteType) {
                this.userFavoriteType = userFavoriteType;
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

            /**
             * The flag lives on the item itself, so replacing the items list with a fresh page
             * drops every check.
             */
            public boolean isCheck() {
                return isCheck;
            }

            /**
             * Sets only this item; selecting or clearing all rows means looping over the list.
             */
            public void setCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }
        }
    }
}
