/*
 * Defines the status fields shared by the response classes: a success flag, an optional error
 * object, an unauthorized-request flag and a target url. Because every response subclass inherits
 * them, callers can check isSuccess() and getError() on any response before they touch its
 * payload.
 */
package com.jk724.health.common.net.support.bean.base;

/**
 * 接口返回的公共外层（ABP AjaxResponse）：success、error、unAuthorizedRequest、targetUrl。
 * result 由各个子类按自己的类型声明并通过 getResult() 读取。
 */
public class BaseResponse {

    /**
     * success : true
     * error : {"code":0,"message":"…","details":null}
     * unAuthorizedRequest : false
     * targetUrl : null
     */

    private boolean success;
    /**
     * Null when the reply carries no error object, so guard getError() before reading its code or
     * message.
     */
    private ErrorBean error;
    private boolean unAuthorizedRequest;
    private String targetUrl;

    /**
     * success is a primitive boolean and reads false when never set, so an empty or partial
     * envelope counts as a failure.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * Also a primitive, so it reads false when the reply omits it.
     */
    public boolean isUnAuthorizedRequest() {
        return unAuthorizedRequest;
    }

    public void setUnAuthorizedRequest(boolean unAuthorizedRequest) {
        this.unAuthorizedRequest = unAuthorizedRequest;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public static class ErrorBean {
        /**
         * code : 0
         * message : 错误信息
         * details : null
         */

        private int code;
        private String message;
        private String details;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }
    }
}
