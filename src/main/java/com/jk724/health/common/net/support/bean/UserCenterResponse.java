/*
 * User center response: the result carries a user's identity fields, order and coupon counts, an
 * account level object, and image URLs for QR codes and the avatar. Every field is independent
 * storage with a plain getter and setter, and none is computed from another. For example,
 * pspAccountLevelStr is not derived from pspAccountLevel. It shares most fields with
 * UserDetailResponse.UserDetailInfo but adds the order and coupon counts.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

public class UserCenterResponse extends BaseResponse {

    private UserCenterResult result;

    public UserCenterResult getResult() {
        return result;
    }

    public void setResult(UserCenterResult result) {
        this.result = result;
    }

    public static class UserCenterResult{

        /**
         * Kept as a String, unlike the primitive int id further down.
         */
        private String healthManagerId;
        private String name;
        private String headImgURL;
        /**
         * The int counts default to 0 when never set, so a 0 cannot tell a missing value from a
         * real zero.
         */
        private int pendingCount;
        private int paidCount;
        private int deliveredCount;
        private int couponCount;
        /**
         * Named account while its accessors are getAccountLevel and setAccountLevel;
         * UserDetailInfo names the same type's field accountLevel.
         */
        private AccountLevelResult account;
        private String weChatQRCodeImgURL;
        /**
         * name, fullName and surname are three separate fields; setting one leaves the others
         * unchanged.
         */
        private String fullName;
        private String referralQRCodeImgURL;
        private String referralCode;
        private String idCardNumber;
        private ProfileBean profile;
        private String phoneNumber;
        private String profilePictureId;
        /**
         * Primitive boolean defaulting to false; its getter is isIsActive rather than isActive.
         */
        private boolean isActive;
        /**
         * Stored next to pspAccountLevelStr with no link between them; a caller updating one must
         * update the other itself.
         */
        private int pspAccountLevel;
        private String pspAccountLevelStr;
        private String surname;
        /**
         * Primitive id, 0 until set, so it cannot be null the way the String identifiers can.
         */
        private int id;

        public String getHealthManagerId() {
            return healthManagerId;
        }

        public void setHealthManagerId(String healthManagerId) {
            this.healthManagerId = healthManagerId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHeadImgURL() {
            return headImgURL;
        }

        public void setHeadImgURL(String headImgURL) {
            this.headImgURL = headImgURL;
        }

        public int getPendingCount() {
            return pendingCount;
        }

        public void setPendingCount(int pendingCount) {
            this.pendingCount = pendingCount;
        }

        public int getPaidCount() {
            return paidCount;
        }

        public void setPaidCount(int paidCount) {
            this.paidCount = paidCount;
        }

        public int getDeliveredCount() {
            return deliveredCount;
        }

        public void setDeliveredCount(int deliveredCount) {
            this.deliveredCount = deliveredCount;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        /**
         * Returns the account field, which is null on an instance where no level was stored.
         */
        public AccountLevelResult getAccountLevel() {
            return account;
        }

        public void setAccountLevel(AccountLevelResult accountLevel) {
            this.account = accountLevel;
        }

        public String getWeChatQRCodeImgURL() {
            return weChatQRCodeImgURL;
        }

        public void setWeChatQRCodeImgURL(String weChatQRCodeImgURL) {
            this.weChatQRCodeImgURL = weChatQRCodeImgURL;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getReferralQRCodeImgURL() {
            return referralQRCodeImgURL;
        }

        public void setReferralQRCodeImgURL(String referralQRCodeImgURL) {
            this.referralQRCodeImgURL = referralQRCodeImgURL;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public void setReferralCode(String referralCode) {
            this.referralCode = referralCode;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public void setIdCardNumber(String idCardNumber) {
            this.idCardNumber = idCardNumber;
        }

        public int getPspAccountLevel() {
            return pspAccountLevel;
        }

        public void setPspAccountLevel(int pspAccountLevel) {
            this.pspAccountLevel = pspAccountLevel;
        }

        public String getPspAccountLevelStr() {
            return pspAccountLevelStr;
        }

        public void setPspAccountLevelStr(String pspAccountLevelStr) {
            this.pspAccountLevelStr = pspAccountLevelStr;
        }

        public String getSurname() {
            return surname;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }

        public ProfileBean getProfile() {
            return profile;
        }

        public void setProfile(ProfileBean profile) {
            this.profile = profile;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getProfilePictureId() {
            return profilePictureId;
        }

        public void setProfilePictureId(String profilePictureId) {
            this.profilePictureId = profilePictureId;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }



        /**
         * Declares no fields, so a ProfileBean value carries no data here and getProfile can only
         * tell whether one was set.
         */
        public static class ProfileBean {

        }
    }
}
