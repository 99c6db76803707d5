/*
 * Receives WeChat SDK callbacks. onCreate hands the launch intent to UIHelper.WXHandleIntent with
 * this activity as the handler. onResp then turns the result into a broadcast, an EventBus login
 * message or a toast before closing the activity.
 */
package com.jk724.health.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jk724.health.common.util.JKToast;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.view.common.message.LoginMessage;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.WXHandleIntent(getIntent(), this, getApplicationContext());
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // type 2 is a share response, otherwise an auth response
        switch (resp.errCode) {
            case SendAuth.Resp.ErrCode.ERR_OK:
                // A successful share sends a broadcast with the action "ShareActivity" and returns
                // early, so its finish runs without the overridePendingTransition below.
                if (2 == resp.getType()) {
                    Intent intent = new Intent("ShareActivity");
                    sendBroadcast(intent);
                    finish();
                    return;
                } else {
                    LoginMessage loginMessage = new LoginMessage();
                    // The cast is reached only for non-share responses. The authorization code
                    // goes out in a LoginMessage to EventBus subscribers.
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    loginMessage.setProviderCode(authResp.code);
                    EventBus.getDefault().post(loginMessage);
                }
                break;
            case SendAuth.Resp.ErrCode.ERR_AUTH_DENIED:
            case SendAuth.Resp.ErrCode.ERR_USER_CANCEL:
            // Denied, cancelled and any other error code share one branch, and the toast text
            // depends only on the response type.
            default:
                if (2 == resp.getType()) {
                    JKToast.showToast("取消分享");
                } else {
                    JKToast.showToast("取消授权");
                }
                break;
        }
        // Zero for both animations closes the activity without a transition.
        overridePendingTransition(0, 0);
        finish();
    }
}
