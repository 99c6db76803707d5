/*
 * Wraps a page-content reply. The status fields come from BaseResponse, and result holds a single
 * content string that carries an HTML fragment.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 页面内容（如首页底部），content 为 HTML 片段。
 */
public class PageContentResponse extends BaseResponse {

    private PageContentResult result;

    public PageContentResult getResult() {
        return result;
    }

    public void setResult(PageContentResult result) {
        this.result = result;
    }

    /**
     * Holds only the HTML text, so callers reach it through getResult().getContent() and must
     * check for a null result first.
     */
    public static class PageContentResult {

        /**
         * content : <p>…</p>
         */

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
