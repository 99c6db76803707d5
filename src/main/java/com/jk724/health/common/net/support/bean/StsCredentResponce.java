/*
 * Reads a temporary credential set for uploading video. result holds an access key id, its secret,
 * a security token, and an expiration time, and all four must be used together. Every value is a
 * plain string, stored and returned as set. Nothing here checks expiry, so code that uses these
 * values has to compare the expiration itself before reuse.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 视频上传用的 STS 临时凭证。
 */
public class StsCredentResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * accessKeyId : STS.xxx
         * accessKeySecret : xxx
         * securityToken : xxx
         * expiration : 2018-04-24T21:21:24Z
         */

        private String accessKeyId;
        /**
         * Secret half of the key pair. Like the other fields, it is held in a plain String and
         * returned unchanged.
         */
        private String accessKeySecret;
        /**
         * Token issued alongside the key pair. It is passed as a separate value, not folded into
         * the id or secret.
         */
        private String securityToken;
        /**
         * Kept as text. The sample format ends in Z, meaning UTC. Nothing in this class parses it
         * or tests it against the current time.
         */
        private String expiration;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public void setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public void setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
        }

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }
    }
}
