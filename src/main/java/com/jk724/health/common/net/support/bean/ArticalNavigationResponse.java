/*
 * A list of article categories, each with an id and a display name.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 发现页文章分类。
 */
public class ArticalNavigationResponse extends BaseResponse {

    private List<ArticalNavigationResult> result;

    public List<ArticalNavigationResult> getResult() {
        return result;
    }

    public void setResult(List<ArticalNavigationResult> result) {
        this.result = result;
    }

    /**
     * ids are Strings, so compare them with equals, not ==.
     */
    public static class ArticalNavigationResult {

        /**
         * id : 1
         * name : 养生
         */

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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
