/*
 * Stand-in for the Xiaoneng (Ntalker) chat SDK (cn.xiaoneng.uiapi): no chat service here. It keeps
 * the site, the logged-in user and the last chat request; startChat opens nothing and reports
 * an error (-1) to the listener and as its result.
 */
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;

public class Ntalker {

    /**
     * Result of startChat: there is no chat service to connect to.
     */
    private static final int ERROR_NO_SERVICE = -1;

    private static final Ntalker INSTANCE = new Ntalker();

    private String siteId;
    private String sdkKey;
    private boolean debug;
    private String userId;
    private String userName;
    private int userLevel;
    private XNSDKListener listener;
    private String lastSettingId;
    private ChatParamsBody lastChatParams;

    private Ntalker() {
    }

    public static Ntalker getInstance() {
        return INSTANCE;
    }

    public int initSDK(Context context, String siteid, String sdkkey) {
        this.siteId = siteid;
        this.sdkKey = sdkkey;
        return 0;
    }

    public void enableDebug(boolean enable) {
        this.debug = enable;
    }

    public void setSDKListener(XNSDKListener listener) {
        this.listener = listener;
    }

    public int login(String userid, String username, int level) {
        this.userId = userid;
        this.userName = username;
        this.userLevel = level;
        return 0;
    }

    public int logout() {
        this.userId = null;
        this.userName = null;
        this.userLevel = 0;
        return 0;
    }

    public int startChat(Context context, String settingid, String groupName, String kfuid, String kfname,
                         ChatParamsBody chatparams) {
        this.lastSettingId = settingid;
        this.lastChatParams = chatparams;
        if (listener != null) {
            listener.onError(ERROR_NO_SERVICE);
        }
        return ERROR_NO_SERVICE;
    }

    /**
     * The SDK's overload with one more flag, called by the older generation; the flag changes
     * nothing here, as no chat opens.
     */
    public int startChat(Context context, String settingid, String groupName, String kfuid, String kfname,
                         ChatParamsBody chatparams, boolean showChatPage) {
        return startChat(context, settingid, groupName, kfuid, kfname, chatparams);
    }
}
