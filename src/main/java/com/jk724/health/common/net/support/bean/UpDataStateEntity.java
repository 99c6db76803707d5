/*
 * Reads the upgrade application status. result holds a single status code, and the class comment
 * lists the meaning of each code.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 升级申请状态：0 申请中，1 通过，2 失败。
 */
public class UpDataStateEntity extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * status : 0
         */

        private Integer status;

        /**
         * Boxed Integer, so an absent status returns null. Check for null before unboxing or
         * comparing it with ints.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }
}
