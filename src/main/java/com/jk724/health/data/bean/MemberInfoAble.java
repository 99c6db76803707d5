package com.jk724.health.data.bean;

/**
 * All member fields are Strings; the three invite-related getters return separate values.
 */
public interface MemberInfoAble {

    //姓名
    String getName();

    //邀请码
    String getQRCode();

    //电话
    String getPhone();

    //邀请二维码
    String getInvalidUrl();


    //邀请code码
    String getInvalidCode();
}
