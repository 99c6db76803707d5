/*
 * Turns a JSON string of payment parameters into a PayReq and hands it to the app's helper for
 * sending, but only if the payment app is installed. The static isPaying flag stops a second pay
 * call from starting while a request is being built. isCurrentCall is set once a request has gone
 * out.
 */
package com.jk724.health.common.thirdparty.pay;

import android.content.Context;

import com.jk724.health.common.net.support.bean.WechatParamsResult;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.data.JKApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WeChatForAndroid {

    static public boolean isCurrentCall = false;
    static public boolean isPaying = false;

    private PayReq request;
    private Context context;

    public WeChatForAndroid(Context context) {
        this.context = context;
    }

    public void pay(String url) {
        // isPaying is static, so this guard covers all instances, and both exit paths below clear
        // it again.
        if (!isPaying) {
            isPaying = true;
            if (!UIHelper.isWXInstalled(context)) {
               isPaying = false;
               return;
            }
            WechatParamsResult result = JKApplication.getApp().getGson().fromJson(url, WechatParamsResult.class);
            request = new PayReq();
            request.appId = result.getAppid();
            request.partnerId = result.getPartnerid();
            request.prepayId = result.getPrepayid();
            request.packageValue = result.getPackageX();
            request.nonceStr = result.getNoncestr();
            request.timeStamp = result.getTimestamp();
            request.sign = result.getSign();

            UIHelper.sendPayRequest(request, context.getApplicationContext());
            isPaying = false;
            isCurrentCall = true;
        }
    }


    public void onDestroy(){
        this.request = null;
    }

}
