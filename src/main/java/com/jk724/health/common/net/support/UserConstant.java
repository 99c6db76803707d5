/*
 * Holds the signed-in user's session and membership state in static fields shared by the whole
 * app. setUserVip copies a server AccountLevelResult in, getToken reloads TOKEN from JK724Utils on
 * each call (BasicParamsInterceptor calls it for every request), and outLogin puts the login,
 * token, level and rights flags back to their starting values.
 */
package com.jk724.health.common.net.support;

import com.jk724.health.common.net.support.bean.AccountLevelResult;
import com.jk724.health.common.util.JK724Utils;

/**
 * @desc :用户常量类
 */
public class UserConstant
{
    public static boolean isLogin =false;
    public static String TOKEN;
    public static boolean hasAllRights =true;
    public static String QRImg;
    public static String idCard;
    public static String ReferPageName ="";
    public static String SessionId;
    public static int userLevel =0;
    public static String userLevelName;
    public static String nextLevelName;//下一级别
    public static int nextLevel =0;
    public static boolean isSheik =false;
    public static boolean isSignedContract = false;


    public static void setUserVip(AccountLevelResult result){
        // A null result leaves every field unchanged.
        if(result!=null){
            setUserLevel(result.getLevelId());
            userLevelName = result.getLevelName();
            nextLevel = result.getNexLevelId();
            nextLevelName = result.getNexLevelName();
            hasAllRights= result.isHasAllRights();
            isSheik = result.isIsSheik();
            isSignedContract = result.isIsSignedContract();

        }
    }


    public static  String getToken(){
        TOKEN = JK724Utils.getToken();
        return TOKEN;
    }
    //退出登录恢复原状态
    public static void outLogin(){
        // Level names, nextLevel, QRImg, idCard, SessionId and ReferPageName are not reset here.
        isLogin = false;
        TOKEN = null;
        userLevel=0;
        isSheik = false;
        isSignedContract = false;
        hasAllRights= true;
    }

    public static void setUserLevel(int userLevel) {
        if(UserConstant.userLevel!=userLevel){
            UserConstant.userLevel = userLevel;
        }
    }

}
