/*
 * Holds a recommended brand reply and adapts each brand to ClassifyItemAble, so brands can be
 * handled through that interface. getName, getImg and getId read title, imgUrl and productBrandId.
 * getCode returns the code field, which starts as "img", and selection is not stored.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.data.bean.ClassifyItemAble;

import java.util.List;

public class RecommendBrandResponse extends BaseResponse {

    private RecommendBrandListResult result;

    public RecommendBrandListResult getResult() {
        return result;
    }

    public void setResult(RecommendBrandListResult result) {
        this.result = result;
    }

    public static class RecommendBrandListResult {
        /**
         * Null when the reply omits items; unlike the other list replies, this result has no total
         * count.
         */
        private List<RecommendBrandResult> items;

        public List<RecommendBrandResult> getItems() {
            return items;
        }

        public void setItems(List<RecommendBrandResult> items) {
            this.items = items;
        }

    }

    public static class RecommendBrandResult implements ClassifyItemAble{
        private String productBrandId;
        private String title;
        private String customUrl;
        private String imgUrl;
        /**
         * The initializer runs in the implicit no-arg constructor, so the value stays "img" unless
         * setCode or a code key in the JSON replaces it.
         */
        private String code = "img";

        public String getProductBrandId() {
            return productBrandId;
        }

        public void setProductBrandId(String productBrandId) {
            this.productBrandId = productBrandId;
        }

        public String getTitle() {
            return title;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCustomUrl() {
            return customUrl;
        }

        public void setCustomUrl(String customUrl) {
            this.customUrl = customUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        @Override
        public String getName() {
            return title;
        }

        @Override
        public String getImg() {
            return imgUrl;
        }

        @Override
        public String getCode() {
            return code;
        }

        @Override
        public String getId() {
            return productBrandId;
        }

        /**
         * Selection state is not kept: isSelect always returns false and setSelect ignores its
         * argument, so selecting a brand has no lasting effect.
         */
        @Override
        public boolean isSelect()
        {
            return false;
        }

        /**
         * The argument is dropped; the next isSelect call still returns false.
         */
        @Override
        public void setSelect( boolean isSelect )
        {

        }
    }
}
