/*
 * Reads the data for the home sport card. result and all three ResultBean fields have getters
 * only, so no code here sets them.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 首页运动卡片
 */
public class SportInfoResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The step counts are primitive ints, so unset values read as 0. Any ratio of todaySteps
         * to targetSteps needs a zero check on targetSteps.
         */
        private int todaySteps;
        private int targetSteps;
        private String linkUrl;

        public int getTodaySteps() {
            return todaySteps;
        }

        public int getTargetSteps() {
            return targetSteps;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
