/*
 * Reads the promotion lines for a product list header. result is a list of ResultBean. Each one
 * implements AutoIconTextView.AutoTextReulst, so the list can go straight to that view, which
 * reads type, text and url through the interface without copying. Setters exist only to fill the
 * beans.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.ui.AutoIconTextView;

import java.util.List;

/**
 * 商品列表头部的促销信息。type：0 促销，1 满减，2 折扣。
 */
public class PromotionResponce extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Its getters are the three methods AutoTextReulst requires. Renaming or removing one breaks
     * the interface.
     */
    public static class ResultBean implements AutoIconTextView.AutoTextReulst {

        /**
         * type : 0
         * text : 满99包邮
         * url : /activity/1
         */

        private int type;
        private String text;
        private String url;

        /**
         * Primitive int, so an unset type reads as 0, which is the first of the codes in the class
         * comment.
         */
        @Override
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * The url is handed to the view exactly as stored. A null url is passed on as null.
         */
        @Override
        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
