/*
 * Reads the reply that creates a video upload. result gives the new video id plus the upload
 * address and auth strings needed to send the file. These are the same three fields as
 * RefreshCertResponce's result, and all are stored unchanged.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 创建视频上传：返回视频 id 及上传地址、上传凭证。
 */
public class UploadResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * videoId : v1
         * uploadAddress : …
         * uploadAuth : …
         */

        private String videoId;
        /**
         * The address and auth values are opaque strings. This class never decodes or splits them.
         */
        private String uploadAddress;
        private String uploadAuth;

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getUploadAddress() {
            return uploadAddress;
        }

        public void setUploadAddress(String uploadAddress) {
            this.uploadAddress = uploadAddress;
        }

        public String getUploadAuth() {
            return uploadAuth;
        }

        public void setUploadAuth(String uploadAuth) {
            this.uploadAuth = uploadAuth;
        }
    }
}
