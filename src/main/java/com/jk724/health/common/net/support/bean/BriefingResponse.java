/*
 * Holds the items of the home-page news ticker. Each item gives its text and link through
 * AutoRedTextView.AutoTextReulst.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.ui.AutoRedTextView;

import java.util.List;

/**
 * 首页快报
 */
public class BriefingResponse extends BaseResponse {

    private List<BriefingResult> result;

    public List<BriefingResult> getResult() {
        return result;
    }

    /**
     * There are no setters, so the fields can only be filled by reflection. An item built by hand
     * has both fields null.
     */
    public static class BriefingResult implements AutoRedTextView.AutoTextReulst {
        private String text;
        private String url;

        @Override
        public String getText() {
            return text;
        }

        @Override
        public String getUrl() {
            return url;
        }
    }
}
