/*
 * Profile fields of one user as held in UserInfo.Info, including a session string.
 */
package com.jk724.health.bean;

public class UserDetailInfo {

    public int ID;
    public String UserPic;
    public String NickName;
    public int IsActive;
    public String session;
    public String BirthDay;
    public boolean IsNurtit;
    public boolean IsEdit;
    public String MOV;
    public String PyCode;
    public String Gender;

}
