/*
 * Compile-time constants shared across the app: third-party login keys and Weibo OAuth settings,
 * preference keys for the first-start flag, cookie id and cart count, logging and test switches,
 * and a permission request code.
 */
package com.jk724.health.common.constant;

public class AppConstant {

    public static final boolean TEST = false;

    //微信APP_ID
    public static final String WXIN_APP_ID = "YOUR_WXIN_APP_ID";
    //微信APP_SECRET
    public static final String WXIN_APP_SECRET = "YOUR_WXIN_APP_SECRET";
    //微博APP_KEY
    public static final String WB_APP_KEY = "YOUR_WB_APP_KEY";
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * Weibo OAuth scope as one comma-separated string; the three literals are joined at compile
     * time with no spaces between entries.
     */
    public static final String SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog,invitation_write";
    public static final String TX_APP_ID = "YOUR_TX_APP_ID";

    public static final String IS_FIRST_START = "firstStart";//是否第一次启动

    public static final String COOKIEID = "cookieId";//cookie

    public static final String SHOP_CAR_PRODUCT_COUNT = "carcount";//购物车数量

    public static final boolean SHOWLOG=false;

    public static final String HUAWEI="HUAWEI";//华为设备

    public static final int PERMISSION_REQUEST_CODE = 1;
}
