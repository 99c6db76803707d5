/*
 * Carries the state of a level upgrade application and the reviewer's remark, both nested under
 * result.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 等级升级申请状态及审核备注。
 */
public class ApplyLevelStatusResponse extends BaseResponse {

    private ApplyLevelStatusResult result;

    public ApplyLevelStatusResult getResult() {
        return result;
    }

    public void setResult(ApplyLevelStatusResult result) {
        this.result = result;
    }

    public static class ApplyLevelStatusResult {

        /**
         * status : 0
         * approveRemark : null
         */

        private Integer status;
        /**
         * approveRemark may be null, as it is in the sample.
         */
        private String approveRemark;

        /**
         * status is an Integer, not an int, so it is null when no status is present. Unboxing it
         * into an int in that case throws NullPointerException.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getApproveRemark() {
            return approveRemark;
        }

        public void setApproveRemark(String approveRemark) {
            this.approveRemark = approveRemark;
        }
    }
}
