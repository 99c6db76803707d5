/*
 * Models the sign-in reply as nested types: the result holds the token, its lifetime, an issue
 * timestamp, a referral code and a user record, which in turn holds a profile with gender and
 * birthday. Every field has a getter and setter, so the same tree can be read from the reply and
 * written back out as JSON.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 登录、第三方登录、绑定手机号的返回。result 整体以 JSON 存入本地（用户信息），authToken 存为 token。
 * providerKey 非空表示第三方账号还需绑定手机号。
 */
public class LoginResponse extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Holds both session data and the user record, so one parse yields everything the code needs
     * after sign-in.
     */
    public static class ResultBean {
        /**
         * authToken : token
         * providerKey : null
         * expiredIn : 86400
         * tokenIssued : 2018-04-24T20:21:24+0800
         * referralCode : ABC123
         * userInfo : {"userId":1,"name":"name","fullName":"fullName","headImgURL":null,"idCardNumber":null,"weChatQRCodeImgURL":null,"profile":{"gender":1,"birthday":null}}
         */

        private String authToken;
        private String providerKey;
        /**
         * Primitive int, so a missing key reads as 0 and cannot be told apart from an explicit
         * zero.
         */
        private int expiredIn;
        /**
         * Timestamp kept as an unparsed String with a colon-less offset such as +0800.
         */
        private String tokenIssued;
        private String referralCode;
        /**
         * Null when the key is absent; check it before reaching into its nested profile.
         */
        private UserInfoBean userInfo;

        public String getAuthToken() {
            return authToken;
        }

        public void setAuthToken(String authToken) {
            this.authToken = authToken;
        }

        public String getProviderKey() {
            return providerKey;
        }

        public void setProviderKey(String providerKey) {
            this.providerKey = providerKey;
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

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class UserInfoBean {
            /**
             * userId : 1
             * name : name
             * fullName : fullName
             * headImgURL : null
             * idCardNumber : null
             * weChatQRCodeImgURL : null
             * profile : {"gender":1,"birthday":null}
             */

            private int userId;
            /**
             * Two separate name fields; nothing here derives one from the other.
             */
            private String name;
            private String fullName;
            /**
             * URL fields stay null when unset, as the sample shows, so image loading must allow a
             * null value.
             */
            private String headImgURL;
            private String idCardNumber;
            private String weChatQRCodeImgURL;
            /**
             * Nested profile; it may be null, so check it before reading gender or birthday.
             */
            private ProfileBean profile;

            /**
             * Primitive int id, so a missing key yields 0, which callers cannot tell from a real
             * id of 0.
             */
            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getHeadImgURL() {
                return headImgURL;
            }

            public void setHeadImgURL(String headImgURL) {
                this.headImgURL = headImgURL;
            }

            public String getIdCardNumber() {
                return idCardNumber;
            }

            public void setIdCardNumber(String idCardNumber) {
                this.idCardNumber = idCardNumber;
            }

            public String getWeChatQRCodeImgURL() {
                return weChatQRCodeImgURL;
            }

            public void setWeChatQRCodeImgURL(String weChatQRCodeImgURL) {
                this.weChatQRCodeImgURL = weChatQRCodeImgURL;
            }

            public ProfileBean getProfile() {
                return profile;
            }

            public void setProfile(ProfileBean profile) {
                this.profile = profile;
            }

            /**
             * Gender is a primitive int, so an absent value reads 0, while birthday is a String
             * that stays null when unset.
             */
            public static class ProfileBean {
                /**
                 * gender : 1
                 * birthday : null
                 */

                private int gender;
                /**
                 * Date kept as an unparsed String; no format is enforced here.
                 */
                private String birthday;

                public int getGender() {
                    return gender;
                }

                public void setGender(int gender) {
                    this.gender = gender;
                }

                public String getBirthday() {
                    return birthday;
                }

                public void setBirthday(String birthday) {
                    this.birthday = birthday;
                }
            }
        }
    }
}
