/*
 * Wraps one leader record in a base response and adapts it to MemberInfoAble. getName, getQRCode
 * and getPhone return leaderName, leaderWeChatQRCodeImgURL and leaderPhoneNumber, so code written
 * against that interface can show a leader without knowing this class.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.data.bean.MemberInfoAble;

public class LeaderResponse extends BaseResponse {

    private LeaderResult result;

    /**
     * Null until setResult is called.
     */
    public LeaderResult getResult() {
        return result;
    }

    public void setResult(LeaderResult result) {
        this.result = result;
    }

    public static class LeaderResult implements MemberInfoAble{
        /**
         * leaderName : string
         * leaderPhoneNumber : string
         * leaderWeChatQRCodeImgURL : string
         */

        private String leaderName;
        private String leaderPhoneNumber;
        private String leaderWeChatQRCodeImgURL;

        /**
         * Returns the same field as getName, so setLeaderName changes both.
         */
        public String getLeaderName() {
            return leaderName;
        }

        public void setLeaderName(String leaderName) {
            this.leaderName = leaderName;
        }

        public String getLeaderPhoneNumber() {
            return leaderPhoneNumber;
        }

        public void setLeaderPhoneNumber(String leaderPhoneNumber) {
            this.leaderPhoneNumber = leaderPhoneNumber;
        }

        /**
         * Same value that getQRCode returns.
         */
        public String getLeaderWeChatQRCodeImgURL() {
            return leaderWeChatQRCodeImgURL;
        }

        public void setLeaderWeChatQRCodeImgURL(String leaderWeChatQRCodeImgURL) {
            this.leaderWeChatQRCodeImgURL = leaderWeChatQRCodeImgURL;
        }

        @Override
        public String getName() {
            return leaderName;
        }

        @Override
        public String getQRCode() {
            return leaderWeChatQRCodeImgURL;
        }

        @Override
        public String getPhone() {
            return leaderPhoneNumber;
        }

        /**
         * Always returns null, as does getInvalidUrl; callers reading a LeaderResult through
         * MemberInfoAble must handle null for both.
         */
        @Override
        public String getInvalidCode() {
            return null;
        }

        @Override
        public String getInvalidUrl() {
            return null;
        }
    }
}
