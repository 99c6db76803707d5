/*
 * Carries recommended managers as a flat list with no total, each entry holding id, name, picture
 * and introduction, the same four fields that open the paged manager item.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 首页推荐健康管家
 */
public class ManagerRecResponce extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Getters only, so entries cannot be edited after parsing.
     */
    public static class ResultBean {
        private String id;
        private String userName;
        private String userPic;
        private String introduction;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
