/*
 * Carries the tag list as id and name pairs, with setters at both levels.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 健康管家标签（也用于课堂分类），界面会在前面补一个 id 为 -1 的“全部”。
 */
public class HealthManagerTagsResponce extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A default-constructed entry has id 0, not -1, so a client-made all entry must set its id
     * explicitly.
     */
    public static class ResultBean {

        /**
         * id : 1
         * name : 营养
         */

        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
