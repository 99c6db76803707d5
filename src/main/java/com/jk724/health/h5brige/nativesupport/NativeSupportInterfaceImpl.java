/*
 * Receives JSON messages from a web page through the JS bridge. Each message is parsed into a
 * JSMessage with the application's shared Gson and dispatched on its tagname to title-bar updates,
 * navigation, sharing, native storage or data lookups. UI work goes to the NativeView in mView.
 * Replies are built as a JavaScript call into window.jk724Fun, keyed by the message's callback
 * name, and run through mView.callJS. mView is set by field injection after construction, or
 * replaced through setView, and must be non-null before handler runs.
 */
package com.jk724.health.h5brige.nativesupport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.util.DeviceUtil;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.SPUtil;
import com.jk724.health.data.JKApplication;
import com.jk724.health.h5brige.NativeView;
import com.jk724.health.h5brige.common.bean.JSMessage;
import com.jk724.health.h5brige.common.bean.ResultMessage;
import com.jk724.health.h5brige.common.helper.SharedPreferenceHelper;
import com.jk724.health.h5brige.common.helper.ToastShowHelper;
import com.jk724.health.h5brige.common.jsbridge.CallBackFunction;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeSupportInterfaceImpl implements NativeSupportInterface {

    /**
     * Package-private so the members injector can assign it directly; it is filled only after the
     * constructor has returned.
     */
    @Inject
    NativeView mView;

    /**
     * Context for the SPUtil write made by updatenativedata.
     */
    private Context mContext;
    @Inject
    public NativeSupportInterfaceImpl(Context context) {
        mContext = context;
    }

    /**
     * Replaces the injected view; later messages go to the new one.
     */
    public void setView(NativeView mView) {
        this.mView = mView;
    }

    /**
     * Parses the bridge payload and dispatches it. Any exception, from malformed JSON, a missing
     * param map or a value of the wrong type, is printed and dropped, so the page gets no reply
     * for that message. Replies are sent through mView.callJS.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void handler(String data, CallBackFunction function) {
        Gson gson = JKApplication.getApp().getGson();
        JSMessage message = null;
        try {
            message = gson.fromJson(data, JSMessage.class);
            dealJsonData(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null message is ignored; Gson returns null for empty input. An unknown tagname falls to
     * default and also sends no reply.
     */
    private void dealJsonData(JSMessage message) {
        if (message != null) {
            switch (message.tagname){
                //设置页头
                case "updateheaderleft":
                    mView.updataLeft(message.param);
                    break;
                case "updateheadercenter":

                    // Expects param to hold a string under value; any other type throws
                    // ClassCastException, which handler catches.
                    mView.updataCenter((String) message.param.get("value"));
                    break;
                case "updateheaderright":
                    mView.updataRight(message.param);
                    break;
                case "showheader":
                    mView.showTitleBar(true);
                    break;
                case "hideheader":
                    mView.showTitleBar(false);
                    break;
                case "updateheaderopacity":
                    Map<String, Object> param = message.param;
                    if (param != null){
                        // Gson reads untyped JSON numbers in a map as Double, so opacity 0.5
                        // arrives here as 0.5; a string value would fail the cast.
                        Double opacity = (Double) param.get("opacity");
                        mView.setTitleAlpha(opacity);
                    }
                    break;

                case "getUserInfo":
                    getUserInfo(message);
                    break;

                case "getnativedata":
                    getNativeData(message);
                    break;

                case "forward":
                    forwardPage(message);
                    break;
                case "back":
                    mView.back();
                    break;
                case "share":
                    mView.share(message.param);
                    break;
                case "updatenativedata":
                    Map<String, Object> paraSave = message.param;
                    if (paraSave != null){
                        // Passes the actions value as the key and the data value as the value to
                        // SPUtil.setParam. For example, actions cookieId with data abc stores abc,
                        // which getnativedata's cookieId case can later read back.
                        SPUtil.setParam(mContext,(String)paraSave.get("actions"),paraSave.get("data"));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 返回用户信息json字符串
     * @param message
     */
    private void getUserInfo(JSMessage message) {
        // The stored user info is a JSON string parsed into ResultMessage.Data. If it is null,
        // Gson returns null and the reply carries null data but is still marked successful.
        Gson gson = JKApplication.getApp().getGson();
        String userInfo = JK724Utils.getUserInfo();
        ResultMessage.Data data = gson.fromJson(userInfo, ResultMessage.Data.class);
        ResultMessage resultMessage = new ResultMessage(true, null, data);
        callJSCallBack(message.callback,resultMessage);
    }

    /**
     * Answers one lookup chosen by the param actions. Each case builds a one-key JSON object and
     * passes its text, quoted as a JS string, to the page callback: actions sessionId with
     * callback cb runs window.jk724Fun["cb"] with the text of a sessionId object. An unknown
     * action sends nothing, and a null param or actions throws into handler's catch.
     */
    private void getNativeData(JSMessage message) {
        JSONObject jsonObject = new JSONObject();
        String action = (String) message.param.get("actions");

        switch (action) {
            case "referrerPage":
                try {
                    jsonObject.put("referrerPage", UserConstant.ReferPageName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mView.callJS("window.jk724Fun[" + toJsString(message.callback) + "](" + toJsString(jsonObject.toString()) + ");");
                break;
            case "cookieId":
                try {
                    // Reads the cookieId key, the key updatenativedata can write, defaulting to an
                    // empty string.
                    jsonObject.put("cookieId", SPUtil.getParam(JKApplication.getApp(),"cookieId",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mView.callJS("window.jk724Fun[" + toJsString(message.callback) + "](" + toJsString(jsonObject.toString()) + ");");
                break;
            case "sessionId":
                try {
                    jsonObject.put("sessionId", UserConstant.SessionId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mView.callJS("window.jk724Fun[" + toJsString(message.callback) + "](" + toJsString(jsonObject.toString()) + ");");
                break;
            case "deviceInfo":
                try {
                    jsonObject.put("deviceId", DeviceUtil.getDeviceId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mView.callJS("window.jk724Fun[" + toJsString(message.callback) + "](" + toJsString(jsonObject.toString()) + ");");
                break;
            default:
                break;
        }
    }

    private void getData(JSMessage message) {
        SharedPreferenceHelper.getStorage(message.param);
    }

    private void saveData(JSMessage message) {

    }

    private void removeData(JSMessage message) {
        boolean b = SharedPreferenceHelper.removeStorage(message.param);
        ResultMessage resultMessage = new ResultMessage(b, null, null);
        callJSCallBack(message.callback, resultMessage);
    }

    private void showLoadingToast(JSMessage message) {
        boolean isSuccess = ToastShowHelper.showToast((Context) mView, message.param);
        String errMsg = null;
        if (!isSuccess) {
            errMsg = "解析有误";
        }
        ResultMessage resultMessage = new ResultMessage(isSuccess, errMsg, null);
        callJSCallBack(message.callback, resultMessage);
    }


    /**
     * 显示加载框
     *
     * @param isShow is show Loaing
     * @param call   CallBackFunction;function(data){} js 调用
     */
    private void showLoading(boolean isShow, String call) {
        mView.showLoading(isShow);
        ResultMessage resultMessage = new ResultMessage(true, null, null);
        callJSCallBack(call, resultMessage);
    }

    /**
     * 页面前进
     *
     * @param message
     */
    private void forwardPage(JSMessage message) {
        // Routing for the whole message is decided in RouterHelper; nothing is sent back to the
        // page.
        RouterHelper.h5jumpRule(message);
    }

    /**
     * Sends resultMessage to the page callback named data; a null or empty name sends nothing.
     * Null fields are serialized as null and HTML characters are left unescaped. The JSON is
     * passed as a quoted string argument, not as an object literal.
     */
    private void callJSCallBack(String data, ResultMessage resultMessage) {
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new GsonBuilder().serializeNulls().setPrettyPrinting().disableHtmlEscaping().create();
            String s = gson.toJson(resultMessage);
            mView.callJS("window.jk724Fun[" + toJsString(data) + "](" + toJsString(s) + ");");
        }
    }

    /**
     * JSONObject.quote wraps the value in double quotes and escapes quotes, backslashes and
     * control characters. U+2028 and U+2029 are also escaped, because they end a line inside a
     * JavaScript string literal and would break the script given to callJS.
     */
    private static String toJsString(String value) {
        return JSONObject.quote(value).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

}
