/*
 * Response wrapper whose data carries a UserInfo beside status fields.
 */
package com.jk724.health.bean;

public class UserInfoResponse {

    public UserInfo data;
    public String message;
    public int usetime;
    public int Status;

}
