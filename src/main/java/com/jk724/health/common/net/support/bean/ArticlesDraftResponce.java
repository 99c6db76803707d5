/*
 * A paged list of the user's article drafts: a total count plus the items. Each item also carries
 * a checked flag that exists only on the client, used while editing the list.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 我的文章草稿列表。
 */
public class ArticlesDraftResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * totalCount and items are set separately; nothing here ties one to the other.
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
             * lastModificationTime : 2018-04-24T20:21:24+0800
             */

            private String id;
            private String title;
            private String imgUrl;
            /**
             * lastModificationTime stays as the timestamp text from the response.
             */
            private String lastModificationTime;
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

            public String getLastModificationTime() {
                return lastModificationTime;
            }

            public void setLastModificationTime(String lastModificationTime) {
                this.lastModificationTime = lastModificationTime;
            }

            /**
             * transient keeps isCheck out of Java serialisation and, by default, out of Gson, so a
             * freshly parsed item always starts unchecked.
             */
            public boolean isCheck() {
                return isCheck;
            }

            /**
             * The setter is named setCheck to pair with isCheck; it only changes the local
             * selection state.
             */
            public void setCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }
        }
    }
}
