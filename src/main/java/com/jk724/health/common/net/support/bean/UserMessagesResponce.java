/*
 * Reads the message list for a health manager's home page. result pairs a totalCount with a list
 * of message items. Each item has the sender's name and picture, the text, the creation time, and
 * an optional reply. The count and the list are separate fields, so totalCount need not equal
 * items.size(). Every field is stored and returned exactly as set.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 健康管家主页的留言列表。
 */
public class UserMessagesResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Primitive int, so an unset total reads as 0, even if items holds entries.
         */
        private int totalCount;
        /**
         * Messages in the order they were set. The list is held by reference and is null until
         * setItems runs.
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
         * One message. id is a primitive int, so an unset id reads as 0.
         */
        public static class ItemsBean {

            /**
             * id : 1
             * userName : 李四
             * userPic : https://img.example/u.png
             * content : 留言内容
             * creationTime : 2018-04-24T20:21:24+0800
             */

            private int id;
            /**
             * The sender's display name and picture address, kept as given and not checked.
             */
            private String userName;
            private String userPic;
            private String content;
            /**
             * Raw time text from the response. Nothing here parses it.
             */
            private String creationTime;
            /**
             * The health manager's reply, null until one is sent.
             */
            private String replyContent;

            public String getReplyContent() {
                return replyContent;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public void setCreationTime(String creationTime) {
                this.creationTime = creationTime;
            }
        }
    }
}
