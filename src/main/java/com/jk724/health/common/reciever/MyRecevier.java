/*
 * Broadcast receiver that reacts to two push-service actions. A received-message action goes to an
 * empty handler. An opened-notification action reads the extra JSON, takes its Extras string and
 * parses that with Gson into a JpushExtraEntity. The entity's action name then selects order
 * detail, product detail or the home tab. If there is no action but there is a link URL, the URL
 * is opened; otherwise navigation falls back to home tab index 0.
 */
package com.jk724.health.common.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.net.support.bean.JpushExtraEntity;
import com.jk724.health.common.router.RouterHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRecevier extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {//jpush状态栏通知
            Bundle bundle = intent.getExtras();
            initNotification(context, bundle);
        }
        // This is a separate if rather than an else-if, but an intent carries a single action, so
        // at most one branch applies.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {////jpush正在运行的时候，状态栏通知，点击跳转
            // A missing or empty EXTRA string sends the user to the home tab without parsing
            // anything.
            String recerveData = intent.getExtras().getString("cn.jpush.android.EXTRA");
            if (TextUtils.isEmpty(recerveData)) {
                RouterHelper.jumpToMainIndex(0);
                return;
            }
            try {
                JSONObject jo_pushData = new JSONObject(recerveData);
                if (jo_pushData != null) {
                    String pushExtra = jo_pushData.optString("Extras");

                    Gson gson = new Gson();
                    // If Gson returns a null entity, the outer else branch routes the user home.
                    JpushExtraEntity JpushExtra = gson.fromJson(pushExtra, JpushExtraEntity.class);
                    if (JpushExtra != null) {
                        if (!TextUtils.isEmpty(JpushExtra.getAction())) {
                            String action = JpushExtra.getAction();
                            // A non-empty action takes precedence over the link URL; the URL is
                            // tried only when the action is empty.
                            switch (action) {
                                case "order-details":
                                    // order details need a logged-in user
                                    if (!UserConstant.isLogin) {
                                        RouterHelper.jumpToMainIndex(0);
                                        break;
                                    }
                                    RouterHelper.jumpToOrderDetail(JpushExtra.getActionParams().getOrderNumber(),-1);
                                    break;
                                case "product":
                                    RouterHelper.jumpToProductDetail(JpushExtra.getActionParams().getId());
                                    break;
                                // Unknown action names fall back to home tab index 0, the same
                                // target as the other fallbacks.
                                default:
                                    RouterHelper.jumpToMainIndex(0);
                                    break;
                            }
                        } else if (!TextUtils.isEmpty(JpushExtra.getLinkUrl())) {
                            RouterHelper.openUrl(JpushExtra.getLinkUrl());
                        } else {
                            RouterHelper.jumpToMainIndex(0);
                        }
                    } else {
                        RouterHelper.jumpToMainIndex(0);
                    }
                }
            } catch (JSONException e) {
                // If the outer data cannot be parsed as JSON, the failure is only printed and no
                // navigation happens.
                e.printStackTrace();
            }
        }
    }

    /**
     * This method has no body, so received messages have no visible effect here.
     */
    private void initNotification(Context context, Bundle bundle) {

    }
}
