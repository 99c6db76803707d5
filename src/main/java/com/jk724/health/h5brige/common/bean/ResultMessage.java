/*
 * Holds a reply result: a success flag, an error text and a Data payload of token fields plus user
 * details. Data and its nested UserInfoBean and ProfileBean are plain mutable beans, filled
 * through setters and read through getters. Nothing here validates or derives values.
 */
package com.jk724.health.h5brige.common.bean;

import com.jk724.health.common.net.support.bean.LoginResponse;

/**
 * Fields are public and set by the constructor, and callers may also overwrite them directly.
 */
public class ResultMessage {
    public boolean success;
    public String error;
    public Data data;

    public ResultMessage(boolean success, String error, Data data) {
        this.success = success;
        this.error = error;
        this.data = data;
    }

    /**
     * Token payload. providerKey starts as an empty string, while the other reference fields start
     * null and expiredIn starts at 0 until a setter runs.
     */
    public static class Data {
        private String providerKey = "";
        private String authToken;
        private int expiredIn;


        private String tokenIssued;
        private String referralCode;
        /**
         * Typed as LoginResponse's UserInfoBean, not the UserInfoBean nested below, so getUserInfo
         * and setUserInfo accept only the LoginResponse type.
         */
        private LoginResponse.ResultBean.UserInfoBean userInfo;

        public String getProviderKey() {
            return providerKey;
        }

        public void setProviderKey(String providerKey) {
            this.providerKey = providerKey;
        }

        public String getAuthToken() {
            return authToken;
        }

        public void setAuthToken(String authToken) {
            this.authToken = authToken;
        }

        public int getExpiredIn() {
            return expiredIn;
        }

        public void setExpiredIn(int expiredIn) {
            this.expiredIn = expiredIn;
        }

        public String getTokenIssued() {
            return tokenIssued;
        }

        public void setTokenIssued(String tokenIssued) {
            this.tokenIssued = tokenIssued;
        }

        public String getReferralCode() {
            return referralCode;
        }

        public void setReferralCode(String referralCode) {
            this.referralCode = referralCode;
        }

        public LoginResponse.ResultBean.UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(LoginResponse.ResultBean.UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }


        /**
         * Separate user bean. Its profile field and accessors use LoginResponse's ProfileBean
         * rather than the ProfileBean nested inside this class.
         */
        public static class UserInfoBean {

            private String name;
            /**
             * gender : 1
             * birthday : null
             */

            private LoginResponse.ResultBean.UserInfoBean.ProfileBean profile;


            private String fullName;

            /**
             * Typed Object, so any value, including null, is kept as given, and readers must check
             * the runtime type before using it.
             */
            private Object headImgURL;
            private String idCardNumber;
            private Object weChatQRCodeImgURL;

            /**
             * Primitive int, so an unset id reads as 0 rather than null.
             */
            private int userId;


            public UserInfoBean() {
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public LoginResponse.ResultBean.UserInfoBean.ProfileBean getProfile() {
                return profile;
            }

            public void setProfile(LoginResponse.ResultBean.UserInfoBean.ProfileBean profile) {
                this.profile = profile;
            }


            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }


            public Object getHeadImgURL() {
                return headImgURL;
            }

            public void setHeadImgURL(Object headImgURL) {
                this.headImgURL = headImgURL;
            }

            public String getIdCardNumber() {
                return idCardNumber;
            }

            public void setIdCardNumber(String idCardNumber) {
                this.idCardNumber = idCardNumber;
            }

            public Object getWeChatQRCodeImgURL() {
                return weChatQRCodeImgURL;
            }

            public void setWeChatQRCodeImgURL(Object weChatQRCodeImgURL) {
                this.weChatQRCodeImgURL = weChatQRCodeImgURL;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }


            /**
             * Nested profile bean that the accessors above do not reference. birthday is Object,
             * so null or a non-string value can be stored, and gender is an int code that defaults
             * to 0.
             */
            public static class ProfileBean {

                private Object birthday;
                private int gender;


                public Object getBirthday() {
                    return birthday;
                }

                public void setBirthday(Object birthday) {
                    this.birthday = birthday;
                }

                public int getGender() {
                    return gender;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }
            }

        }

    }
}
