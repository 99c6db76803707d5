/*
 * Wraps a customer-service chat SDK behind static calls. login and logout pass the app user's
 * identity to the SDK singleton. openChat copies optional keys from a JSON object into chat
 * parameters and a reception group, then starts a chat window. settingid, groupName and chatparams
 * are static state that openChat overwrites on each call before passing them to startChat.
 */
package com.jk724.health.thirdparty;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.umeng.socialize.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class XNCustomerService {
    public static  String siteid  =  "YOUR_SITE_ID";//企业编号
    public static  String sdkkey  =   "YOUR_SDK_KEY";

    static  String settingid = "YOUR_SETTING_ID";//默认的接待组
    static  String groupName = "";//客服组名称

    /**
     * Rebuilt on every openChat, so fields absent from one call's JSON never carry over from an
     * earlier chat.
     */
    static ChatParamsBody chatparams = null;
    // 存放客服uid(kfuid)
    String kfuid="";
    //存放客服昵称
    String kfname = "";


    /**
     * 登录jk724的用户
     * @param userid
     * @param username
     */
    public static void login(String userid, String username){
        Ntalker.getInstance().login(userid, username, 0);
    }

    /**
     * 用户注销接口
     */
    public static void  logout(){
        Ntalker.getInstance().logout();
    }



    /**根据参数打开聊天窗口**/
    public static void openChat(Context context, JSONObject param) {
        chatparams = new ChatParamsBody();

        // Each key is optional. A missing string key leaves the new ChatParamsBody's own value,
        // while the three integer type keys fall back to 0 explicitly.
        try {
            // ------------------------- 打开聊天窗口参数设置 ---------------------------
            if(param.has("startPageTitle")){
                chatparams.startPageTitle = param.getString("startPageTitle");//商品的标题
            }
            if(param.has("startPageUrl")){
                chatparams.startPageUrl = param.getString("startPageUrl");//商品的连接
            }
            if(param.has("matchstr")){
                chatparams.matchstr = param.getString("matchstr");//商品的关键字
            }
            if(param.has("erpParam")){
                chatparams.erpParam = param.getString("erpParam");//自定义内容
            }

            if(param.has("appgoodsinfo_type")){
                chatparams.itemparams.appgoodsinfo_type = param.getInt("appgoodsinfo_type");
            }else{
                chatparams.itemparams.appgoodsinfo_type = 0;
            }
            if(param.has("clientgoodsinfo_type")){
                chatparams.itemparams.clientgoodsinfo_type = param.getInt("clientgoodsinfo_type");
            }else{
                chatparams.itemparams.clientgoodsinfo_type = 0;
            }
            if(param.has("clicktoshow_type")){
                chatparams.itemparams.clicktoshow_type = param.getInt("clicktoshow_type");
            }else{
                chatparams.itemparams.clicktoshow_type = 0;
            }
            if(param.has("itemparam")){
                chatparams.itemparams.itemparam = param.getString("itemparam");
            }
            if(param.has("goods_id")){
                chatparams.itemparams.goods_id = param.getString("goods_id");
            }
            if(param.has("goods_name")){
                chatparams.itemparams.goods_name = param.getString("goods_name");
            }
            if(param.has("goods_price")){
                chatparams.itemparams.goods_price = param.getString("goods_price");
            }
            if(param.has("goods_image")){
                chatparams.itemparams.goods_image = param.getString("goods_image");
            }
            if(param.has("goods_url")){
                chatparams.itemparams.goods_url = param.getString("goods_url");
            }
            if(param.has("goods_showurl")){
                chatparams.itemparams.goods_showurl = param.getString("goods_showurl");
            }

            // settingid and groupName are static, so they are reset when absent; otherwise a value
            // from a previous call would leak into this chat.
            if(param.has("settingid")){
                settingid= param.getString("settingid");
            }else{
                settingid   =  "YOUR_SETTING_ID";//默认的接待组
            }
            if(param.has("groupName")){
                groupName= param.getString("groupName");
            }else{
                groupName = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 调用startChat来打开窗口
        int ret = Ntalker.getInstance().startChat(context, settingid, groupName, null, null, chatparams, false);
        // The return code is only logged; openChat returns nothing, so callers learn no result.
        Log.e("XNCustomerService", "startChat:"+ret);
    }
}
