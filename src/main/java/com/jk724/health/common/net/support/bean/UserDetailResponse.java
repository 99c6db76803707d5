/*
 * User detail response: the result is a UserDetailInfo holding identity, referral, level and image
 * fields, and its profile is a UserProfile with gender, birthday and an id. UserProfile is nested
 * in the response class rather than in UserDetailInfo, so it is referred to as
 * UserDetailResponse.UserProfile. Each getter returns its field as stored and each setter
 * overwrites it; no value is derived from another.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

public class UserDetailResponse extends BaseResponse {
    private UserDetailInfo result;

    public UserDetailInfo getResult() {
        return result;
    }

    public void setResult(UserDetailInfo result) {
        this.result = result;
    }

    public static class UserDetailInfo{

        /**
         * Same AccountLevelResult type that UserLevelResponse returns directly and
         * UserCenterResult keeps in its account field.
         */
        private AccountLevelResult accountLevel;
        private String fullName;
        private String idCardNumber;
        /**
         * The int level and its String form are stored independently; setting one does not update
         * the other.
         */
        private int pspAccountLevel;
        private String pspAccountLevelStr;
        private String surname;
        private String referralCode;
        private String weChatQRCodeImgURL;
        /**
         * Null until a profile is stored, so getProfile().getGender() throws NullPointerException
         * on a result with no profile.
         */
        private UserProfile profile;
        private String name;
        private String phoneNumber;
        private String profilePictureId;
        /**
         * Defaults to false and is read through isIsActive.
         */
        private boolean isActive;
        private String headImgURL;
        private String referralQRCodeImgURL;
        /**
         * Primitive id, 0 when never set, separate from the profile's own id.
         */
        private int id;

        public String getReferralCode() {
            return referralCode;
        }

        public void setReferralCode(String referralCode) {
            this.referralCode = referralCode;
        }

        public String getWeChatQRCodeImgURL() {
            return weChatQRCodeImgURL;
        }

        public void setWeChatQRCodeImgURL(String weChatQRCodeImgURL) {
            this.weChatQRCodeImgURL = weChatQRCodeImgURL;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public void setIdCardNumber(String idCardNumber) {
            this.idCardNumber = idCardNumber;
        }

        public String getReferralQRCodeImgURL() {
            return referralQRCodeImgURL;
        }

        public void setReferralQRCodeImgURL(String referralQRCodeImgURL) {
            this.referralQRCodeImgURL = referralQRCodeImgURL;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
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

        public AccountLevelResult getAccountLevel() {
            return accountLevel;
        }

        public void setAccountLevel(AccountLevelResult accountLevel) {
            this.accountLevel = accountLevel;
        }

        public String getSurname() {
            return surname;
        }

        public void setSurname(String surname) {
            this.surname = surname;
        }


        public UserProfile getProfile() {
            return profile;
        }

        public void setProfile(UserProfile profile) {
            this.profile = profile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getHeadImgURL() {
            return headImgURL;
        }

        public void setHeadImgURL(String headImgURL) {
            this.headImgURL = headImgURL;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

    }

    /**
     * Has no link back to UserDetailInfo; setProfile stores the reference it is given, so one
     * instance can be shared by several infos.
     */
    public static class UserProfile {

        /**
         * Boxed Integer, so gender can be null to mean not set, while id is a primitive that falls
         * back to 0.
         */
        private Integer gender;
        /**
         * Kept as the text it was given; nothing here parses or checks its format.
         */
        private String birthday;
        private int id;

        /**
         * Returns null when gender was never set; unboxing that into an int throws
         * NullPointerException.
         */
        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
