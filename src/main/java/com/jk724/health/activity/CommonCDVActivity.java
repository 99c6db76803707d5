/*
 * Cordova host that loads a page chosen from the intent's url extra and shows a loading dialog
 * until the web view reports that the page has finished. Payment URLs get a return address
 * appended, the app's own index URLs have "#/" turned into "#", and all other URLs are reduced to
 * their route and loaded under launchUrl.
 */
package com.jk724.health.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jk724.health.utils.JK724Utils;

import org.apache.cordova.CordovaActivity;

public class CommonCDVActivity extends CordovaActivity {

    public static  String TAG="CommonCDVActivity";
    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        dialog = JK724Utils.showLoadingDialog(this);
        Intent intent = getIntent();
        String url=intent.getStringExtra("url");
        if (url.startsWith("https://www.healthshop.example/lianpay/Wap/PayMoney")) {
            url+="&url_return="+launchUrl+"#pay-success";
            loadUrl(url);
        }else if (url.startsWith("http://m.healthshop.example/android/index.html")){
            System.out.println(url);
            // Example: index.html#/cart loads as index.html#cart.
            String[] temp = url.split("#/");
            if (temp.length==1) {
                loadUrl(temp[0]);
            }else {
                loadUrl(temp[0]+"#"+temp[1]);
            }
        }else {
            // Only the segment after the first "#/" is kept, up to any second "#/": a#/detail
            // loads as launchUrl#detail.
            String[] temp = url.split("#/");
            if (temp.length==1) {
                url = temp[0];
            }else {
                url= temp[1];
            }
            loadUrl(launchUrl + "#" + url);
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        if ("onPageFinished".equals(id)){
            Log.i("CordovaWebViewImpl","加载了完成");
            dialog.dismiss();
        }
        return super.onMessage(id, data);
    }




}
