/*
 * Wraps a response whose result holds a code and a QR code image URL, and exposes them through
 * MemberInfoAble.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.data.bean.MemberInfoAble;

/**
 * Describe:推广  响应
 */
public class ExtensionResponse extends BaseResponse {

    private ExtensionResult result;

    public ExtensionResult getResult() {
        return result;
    }

    public void setResult(ExtensionResult result) {
        this.result = result;
    }

    /**
     * Name and phone return null because the result has no such fields; the QR code comes from
     * referralQRCodeImgURL, and the invalid code is the same code field.
     */
    public static class ExtensionResult implements MemberInfoAble {
        private String code;
        private String referralQRCodeImgURL;

        public String getReferralQRCodeImgURL() {
            return referralQRCodeImgURL;
        }

        public void setReferralQRCodeImgURL(String referralQRCodeImgURL) {
            this.referralQRCodeImgURL = referralQRCodeImgURL;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public String getQRCode() {
            return referralQRCodeImgURL;
        }

        @Override
        public String getPhone() {
            return null;
        }

        @Override
        public String getInvalidCode() {
            return code;
        }

        @Override
        public String getInvalidUrl() {
            // Builds the URL on each call from the current code through JK724Utils.getInvalidUrl,
            // so it follows later setCode calls.
            return JK724Utils.getInvalidUrl(code);
        }
    }
}
