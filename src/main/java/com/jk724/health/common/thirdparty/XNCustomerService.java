/*
 * Connects the app to a third-party customer-service chat SDK through its Ntalker singleton. login
 * and logout pass the user straight to the SDK. openChat turns a JSON object into a
 * ChatParamsBody, chooses the setting id and group name, registers an XNListener and then starts
 * the chat screen. The chat parameters, setting id and group name are kept in static fields, so
 * each openChat call overwrites them for the whole process and no instance of the class is needed.
 */
package com.jk724.health.common.thirdparty;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;
import cn.xiaoneng.uiapi.XNSDKListener;

import com.jk724.health.common.router.RouterHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class XNCustomerService {
    public static String siteid = "YOUR_SITE_ID";
    public static String sdkkey = "YOUR_SDK_KEY";
    /**
     * openChat reassigns settingid and groupName on every call. These starting values are used
     * only if a JSONException stops the first call before it reaches them.
     */
    static String settingid = "YOUR_SETTING_ID";
    static String groupName = "";

    /**
     * openChat builds a new one at its start, so no field carries over from an earlier chat.
     */
    static ChatParamsBody chatparams = null; //接待参数
    String kfuid = "";  //客服id
    String kfname = ""; //客服名称

    /**
     * Only link clicks are acted on; the other SDK callbacks are left empty.
     */
    public static class XNListener implements XNSDKListener
    {
        private Context context;
        public XNListener(Context context)
        {
            // Keeps the application context rather than the one passed in, so a listener the SDK
            // still holds does not keep an Activity alive. A null context stays null, which turns
            // off link handling.
            this.context = context != null ? context.getApplicationContext() : null;
        }
        @Override
        public void onChatMsg(boolean isSend, String nickname, String content,
                              String photo, String timeStr, long messageId) {



        }

        @Override
        public void onUnReadMsg(String fromId, String msgContent, String date,
                                String status, int count) {

        }

        @Override
        public void onClickMatchedStr(String arg0, String arg1) {

        }

        @Override
        public void onClickUrlorEmailorNumber(int arg0, String url) {
            // Links go through the app's router only when a context was given; otherwise the click
            // is ignored.
            if(context != null) {
                RouterHelper.openUrl(url);
            }
        }

        @Override
        public void onClickShowGoods(int arg0, int arg1, String arg2,
                                     String arg3, String arg4, String arg5, String arg6, String arg7) {
        }

        @Override
        public void onError(int errtype) {

        }

    }

    public static void login(String userid, String username)
    {
        Ntalker.getInstance().login(userid, username, 0);
    }

    public static void logout()
    {
        Ntalker.getInstance().logout();
    }

    public static void openChat(Context context,  JSONObject json)
    {
        chatparams = new ChatParamsBody();

        // json must not be null, since json.has would throw a NullPointerException. A
        // JSONException, for example a non-numeric appgoodsinfo_type, skips every key after it and
        // is only printed. The chat still opens with the fields set so far, and settingid and
        // groupName keep the values from the previous call.
        try {

            if (json.has("startPageTitle")) {
                chatparams.startPageTitle = json.getString("startPageTitle");
            }
            if (json.has("startPageUrl")) {
                chatparams.startPageUrl = json.getString("startPageUrl");
            }
            if (json.has("matchstr")) {
                chatparams.matchstr = json.getString("matchstr");
            }
            if (json.has("erpParam")) {
                chatparams.erpParam = json.getString("erpParam");
            }

            /**
             * 0 浮现 其余均为对话框
             */
            if (json.has("appgoodsinfo_type")) {
                // Each of the three type keys falls back to 0 when absent.
                chatparams.itemparams.appgoodsinfo_type = json.getInt("appgoodsinfo_type");
            }else{
                chatparams.itemparams.appgoodsinfo_type = 0;
            }

            if (json.has("clientgoodsinfo_type")) {
                chatparams.itemparams.clientgoodsinfo_type = json.getInt("clientgoodsinfo_type");
            }else
            {
                chatparams.itemparams.clientgoodsinfo_type = 0;
            }

            /**
             * 对话框是否全部显示  1是全部显示  0是点击到对话框显示
             */
            if (json.has("clicktoshow_type")) {
                chatparams.itemparams.clicktoshow_type = json.getInt("clicktoshow_type");
            }else
            {
                chatparams.itemparams.clicktoshow_type = 0;
            }

            /**
             * 是否展示 商品信息连接  1是显示  0是不显示
             */
            chatparams.clickurltoshow_type = 1;

            if (json.has("itemparam")) {
                chatparams.itemparams.itemparam = json.getString("itemparam");
            }

            if (json.has("goods_id")) {
                chatparams.itemparams.goods_id = json.getString("goods_id");
            }

            if (json.has("goods_name")) {
                chatparams.itemparams.goods_name = json.getString("goods_name");
            }
            if (json.has("goods_price")) {
                chatparams.itemparams.goods_price = json.getString("goods_price");
            }
            if (json.has("goods_image")) {
                chatparams.itemparams.goods_image = json.getString("goods_image");
            }
            if (json.has("goods_url")) {
                chatparams.itemparams.goods_url = json.getString("goods_url");
            }
            if (json.has("goods_showurl")) {
                chatparams.itemparams.goods_showurl = json.getString("goods_showurl");
            }

            // A missing settingid resets to the built-in value instead of keeping the last chat's
            // value; groupName below works the same way.
            if (json.has("settingid")) {
                settingid = json.getString("settingid");
            }else{

                settingid = "YOUR_SETTING_ID";

            }

            if (json.has("groupName")) {
                groupName = json.getString("groupName");
            }else
            {
                groupName = "示例商城";
            }


        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }



        //设置H5页面点击监听
        Ntalker.getInstance().setSDKListener(new XNListener(context));

        //开始跳转接口调用
        Ntalker.getInstance().startChat(context, settingid, groupName, null, null, chatparams);

    }




}
