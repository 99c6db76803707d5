/*
 * The version check comes in two nested levels: a flag that says whether to upgrade, and a version
 * block that holds the must-upgrade flag and the release notes.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 版本检查：forceToUpgrade 为 true 时读取 appVersion，isMust 决定能否暂不升级。
 */
public class AppVersionResponce extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * forceToUpgrade : true
         * appVersion : {"isMust":false,"remark":"更新说明"}
         */

        private boolean forceToUpgrade;
        /**
         * Nothing here guarantees that appVersion is set, so check forceToUpgrade and null before
         * reading isMust or remark from it.
         */
        private AppVersionBean appVersion;

        public boolean isForceToUpgrade() {
            return forceToUpgrade;
        }

        public void setForceToUpgrade(boolean forceToUpgrade) {
            this.forceToUpgrade = forceToUpgrade;
        }

        public AppVersionBean getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(AppVersionBean appVersion) {
            this.appVersion = appVersion;
        }

        public static class AppVersionBean {

            /**
             * isMust : false
             * remark : 更新说明
             */

            private boolean isMust;
            private String remark;

            /**
             * The getter is named isIsMust because the field is already called isMust and the
             * usual is prefix is added in front of it. Being a primitive boolean, it reads false
             * when no value was given.
             */
            public boolean isIsMust() {
                return isMust;
            }

            public void setIsMust(boolean isMust) {
                this.isMust = isMust;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
