/*
 * Wraps a verification status string under result.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 实名认证状态："0" 待审核，"1" 已认证，"2" 认证失败，null 未认证。
 */
public class CarCertifyStateEntity extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * status : 1
         */

        private String status;

        /**
         * status is a string code and null is a valid state, so compare by calling equals on the
         * literal, for example "1".equals(status).
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
