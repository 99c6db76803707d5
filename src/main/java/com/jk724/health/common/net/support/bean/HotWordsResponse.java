/*
 * Carries search suggestions as a list of single-name entries, so callers map each entry to its
 * name before showing it.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 搜索热词。
 */
public class HotWordsResponse extends BaseResponse {

    private List<HotWordsResult> result;

    public List<HotWordsResult> getResult() {
        return result;
    }

    public void setResult(List<HotWordsResult> result) {
        this.result = result;
    }

    /**
     * Wraps each word in an object rather than a bare string, so the list elements are this type,
     * not String.
     */
    public static class HotWordsResult {

        /**
         * name : 维生素
         */

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
