/*
 * Models a response whose result describes one person's profile: counters, text fields, flags,
 * tags and picture links. The outer class only holds the ResultBean, and every ResultBean accessor
 * reads or writes a single field with no conversion or checks. As a result, unset strings and the
 * tags list stay null, and unset counters and flags stay 0 or false.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

public class HealthManagerResponce extends BaseResponse {
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    private ResultBean result;

    /**
     * Field names follow the keys in the sample below except imgUrl, which has no key there and is
     * reached only through getImgUrl and setImgUrl.
     */
    public static class ResultBean {
        /**
         * collegeArticleQty : 0
         * collegeCourseQty : 0
         * fansQty : 0
         * goodAtDomain : string
         * honor : string
         * id : string
         * introduction : string
         * isOwnHealthCollege : true
         * isSubscribe : true
         * isVIP : true
         * name : string
         * tags : ["string"]
         * title : string
         * userMessageQty : 0
         * userPic : string
         * weChatQRCodeImgUrl : string
         */
        private String imgUrl;
        /**
         * These two flags drop the is prefix in their setters, as in setOwnHealthCollege and
         * setVIP, and keep it in their readers, isOwnHealthCollege and isVIP.
         */
        private boolean isOwnHealthCollege;
        private boolean isVIP;
        private int collegeArticleQty;
        private int collegeCourseQty;
        private int fansQty;
        private String goodAtDomain;
        private String honor;
        private String id;
        private String introduction;
        private boolean isSubscribe;
        /**
         * Holds the name key, but it is read and written through getUserName and setUserName
         * rather than getName and setName.
         */
        private String name;
        private String title;
        private int userMessageQty;
        private String userPic;
        private String weChatQRCodeImgUrl;
        private List<String> tags;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public boolean isOwnHealthCollege() {
            return isOwnHealthCollege;
        }

        public void setOwnHealthCollege(boolean ownHealthCollege) {
            isOwnHealthCollege = ownHealthCollege;
        }

        public boolean isVIP() {
            return isVIP;
        }

        public void setVIP(boolean VIP) {
            isVIP = VIP;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserName() {
            return name;
        }

        public void setUserName(String userName) {
            this.name = userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        /**
         * Returns the stored link text as is; nothing here loads or checks the image.
         */
        public String getWeChatQRCodeImgUrl() {
            return weChatQRCodeImgUrl;
        }

        public void setWeChatQRCodeImgUrl(String weChatQRCodeImgUrl) {
            this.weChatQRCodeImgUrl = weChatQRCodeImgUrl;
        }

        public String getHonor() {
            return honor;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public String getGoodAtDomain() {
            return goodAtDomain;
        }

        public void setGoodAtDomain(String goodAtDomain) {
            this.goodAtDomain = goodAtDomain;
        }

        /**
         * Counters are primitives and default to 0 when never set, so a 0 here cannot be told
         * apart from an absent value.
         */
        public int getFansQty() {
            return fansQty;
        }

        public void setFansQty(int fansQty) {
            this.fansQty = fansQty;
        }

        public int getCollegeArticleQty() {
            return collegeArticleQty;
        }

        public void setCollegeArticleQty(int collegeArticleQty) {
            this.collegeArticleQty = collegeArticleQty;
        }

        public int getCollegeCourseQty() {
            return collegeCourseQty;
        }

        public void setCollegeCourseQty(int collegeCourseQty) {
            this.collegeCourseQty = collegeCourseQty;
        }

        public int getUserMessageQty() {
            return userMessageQty;
        }

        public void setUserMessageQty(int userMessageQty) {
            this.userMessageQty = userMessageQty;
        }

        /**
         * Reads isSubscribe; unlike the other two flags, both of its accessors keep the is prefix
         * of the key, giving the doubled Is in this name.
         */
        public boolean isIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(boolean isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller that modifies it changes
         * this bean's tags; null when never set.
         */
        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }
}
