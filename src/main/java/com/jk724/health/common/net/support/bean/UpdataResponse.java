/*
 * Reads the reply to an image upload. result holds one imgUrl string, the address to store or show
 * for the uploaded picture. It is null if the reply left it unset.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 图片上传的返回，imgUrl 为上传后的图片地址。
 */
public class UpdataResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * imgUrl : https://img.example/a.png
         */

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
