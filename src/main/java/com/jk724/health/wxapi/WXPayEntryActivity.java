/*
 * Receives WeChat payment results. Only while WeChatForAndroid.isCurrentCall is set, it posts a
 * PayOverMessage with the outcome on EventBus. It finishes and clears that flag on every response.
 */
package com.jk724.health.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jk724.health.common.thirdparty.pay.WeChatForAndroid;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.view.common.message.PayOverMessage;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.WXHandleIntent(getIntent(), this, getApplicationContext());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent; without it the original launch intent
        // would be handled again.
        setIntent(intent);
        UIHelper.WXHandleIntent(getIntent(), this, getApplicationContext());
    }

    @Override
    public void onResp(BaseResp resp) {
        if (WeChatForAndroid.isCurrentCall) {
            PayOverMessage payOverMessage = new PayOverMessage();

            // 0 成功，-2 用户取消，其他为失败
            switch (resp.errCode) {

                case BaseResp.ErrCode.ERR_OK:
                    // Only response type 5 sets a state here; an ERR_OK response of any other type
                    // is posted with payState as it was constructed.
                    switch (resp.getType()) {
                        case 5:
                            //支付成功
                            payOverMessage.setPayState(3);
                            break;
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // Cancel maps to 2 and every other error code falls to the default, so an
                    // errCode of -1 posts state 1.
                    payOverMessage.setPayState(2);
                    break;
                default:
                    payOverMessage.setPayState(1);
                    break;
            }
            EventBus.getDefault().post(payOverMessage);
        }
        finish();
        // Resetting the flag means a later response that no new payment call started posts
        // nothing.
        WeChatForAndroid.isCurrentCall = false;//支付结束，重置状态
    }


    @Override
    public void onReq(BaseReq req) {
        // Any incoming request simply closes the activity.
        finish();
    }
}
