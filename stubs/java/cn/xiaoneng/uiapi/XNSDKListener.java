/*
 * Stand-in for the Xiaoneng (Ntalker) chat SDK (cn.xiaoneng.uiapi): events from the chat SDK.
 */
package cn.xiaoneng.uiapi;

public interface XNSDKListener {
    void onChatMsg(boolean isSend, String nickname, String content, String photo, String timeStr, long messageId);

    void onUnReadMsg(String fromId, String msgContent, String date, String status, int count);

    void onClickMatchedStr(String arg0, String arg1);

    void onClickUrlorEmailorNumber(int arg0, String url);

    void onClickShowGoods(int arg0, int arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7);

    void onError(int errtype);
}
