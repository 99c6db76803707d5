/*
 * Shows a share sheet for a page described by intent extras. From it the page can be sent to QQ,
 * Qzone, WeChat or Weibo, its link copied, or a QR image of it shown. onCreate normalizes img to
 * one absolute image address and, for logged-in users, appends the referral code to url. The
 * public send methods then read these fields, some on worker threads that post back to the UI
 * thread. Results return through onActivityResult to mIUiListener, onNewIntent to the
 * WbShareCallback methods, or a ShareActivity broadcast caught by WeixinShareReceiver.
 */
package com.jk724.health.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.util.ImageUtils;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.QRCodeUtil;
import com.jk724.health.common.util.QRImgDialog;
import com.jk724.health.common.util.ShareDialog;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

@Route(path = "/share/activity-path")
public class ShareActivity extends BaseActivity implements WbShareCallback {

    private Tencent mTencent;
    private WbShareHandler shareHandler;
    private WeixinShareReceiver wxReceiver;
    private ShareDialog shareDialog;
    /**
     * Filled from the intent extra of the same name; package-private so injection can write it.
     */
    @Autowired
    String title;
    @Autowired
    String desc;
    @Autowired
    String img;
    @Autowired
    String url;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the img and url handling below, which reads these fields.
        RouterHelper.inject(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();

        shareHandler.setProgressColor(0xff33b5e5);
        // Registered here and unregistered in onDestroy. Any broadcast with action ShareActivity
        // counts as a finished share.
        wxReceiver = new WeixinShareReceiver();
        IntentFilter filter = new IntentFilter("ShareActivity");
        registerReceiver(wxReceiver, filter);
        shareDialog = new ShareDialog(this);
        shareDialog.show();

        // img may list several images separated by |, and only the first is kept. A value not
        // starting with http gets the image host prepended, so a|b becomes the host followed by a.
        if (img != null){
            if (img.contains("|")){
                img = img.split("\\|")[0];
            }
            if (img.startsWith("http")){

            }else {
                img = "https://img.shop.example" + img;
            }
        }

        if (url!= null){
            // Adds the referral code only for logged-in users, and only once. A url without ?
            // gains ?icd= plus the code, one with ? gains &icd=, and one already holding icd= is
            // left alone.
            if (UserConstant.isLogin && !url.contains("icd=")){
                url = url + (url.contains("?") ? "&" : "?") + "icd=" + JK724Utils.getReferralCode();
            }
        }
    }

    public void sendTXQQShare(){
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1); //QQ分享要求必须以下字段
        bundle.putString("title", title); //必填分享标题
        bundle.putString("summary", desc); //选填摘要
        bundle.putString("targetUrl", url); //必填跳转URL
        // An empty img falls back to a fixed default image; a value with no http anywhere in it
        // gets the image host prefixed.
        if (TextUtils.isEmpty(img)){
            img = "http://img01.shop.example/upload/img/2016/08/23/17233721325.png";
        }else {
            if (!img.contains("http")){
                img = "https://img.shop.example"+img;
            }
        }
        bundle.putString("imageUrl", img); //选填图片URL
        bundle.putString("appName", "示例商城"); //选填应用名称

        mTencent.shareToQQ(this, bundle, mIUiListener);
    }

    public void sendTXZoneShare(){
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl",url);
        // Qzone takes its images as a list, here holding one address.
        ArrayList<String> imageUrls = new ArrayList<String>();
        if (TextUtils.isEmpty(img)){
            img = "http://img01.shop.example/upload/img/2016/08/23/17233721325.png";
        }else {
            if (!img.contains("http")){
                img = "https://img.shop.example"+img;
            }
        }
        imageUrls.add(img);
        params.putStringArrayList("imageUrl", imageUrls);

        mTencent.shareToQzone(this, params, mIUiListener);
    }

    /**
     * type 0 sends to a WeChat chat and any other value to the timeline. The image is loaded on a
     * worker thread.
     */
    public void sendToWX(final int type){
        if (TextUtils.isEmpty(img)){
            img = "http://img01.shop.example/upload/img/2016/08/23/17233721325.png";
        }
        // Copied into a final local so the worker thread can read it.
        final String iUrl = img;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bmp = null;
                if (!TextUtils.isEmpty(iUrl)){
                     bmp = ImageUtils.getbitmap(iUrl);
                }
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                msg.description = desc;
                if (bmp != null){
                    // The default image is encoded whole into thumbData; other images go through
                    // ImageUtils.comp before setThumbImage. A null bitmap leaves the message
                    // without a thumbnail.
                    if ("http://img01.shop.example/upload/img/2016/08/23/17233721325.png".equals(iUrl)){
                        msg.thumbData = ImageUtils.bmpToByteArray(bmp,true);
                    }else {
                        msg.setThumbImage(ImageUtils.comp(bmp));
                    }
                }
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The timestamp suffix keeps the transaction id distinct for each request.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                req.scene = type==0?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
                UIHelper.sendShareRequest(req,getApplicationContext());
            }
        }).start();
    }

    /**
     * Copies the url up to the first icd, dropping the referral part added in onCreate; a url
     * without icd is copied whole.
     */
    public void copyText(){
        String copyUrl = null;
        if (url.contains("icd")){
            copyUrl = url.split("icd")[0];
        }else {
            copyUrl = url;
        }
        UIHelper.setClipBoardText(this,copyUrl);
        showToast("拷贝成功");
    }

    public void showQRImg(){
        final QRImgDialog qrImgDialog = new QRImgDialog(mContext);
        // The timestamped name gives each QR image its own file.
        final String filePath = UIHelper.getFileRoot(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread( new Runnable() {
            @Override
            public void run() {
                // Writes an 800 by 800 QR code of the trimmed url, built with the img bitmap, to
                // filePath. The dialog is shown on the UI thread, by decoding that file, only when
                // this returns true.
                boolean result = QRCodeUtil.createQRImage(url.trim(), 800, 800, ImageUtils.getbitmap(img),filePath);
                if (result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            qrImgDialog.setImageQR(BitmapFactory.decodeFile(filePath));
                            qrImgDialog.show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The text part is built on the caller's thread. The image is loaded on a worker thread, and
     * the finished message is handed to shareHandler back on the UI thread.
     */
    public  void sendWbShare(){
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = getTextObj();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageObject imageObject = new ImageObject();
                if (TextUtils.isEmpty(img)){
                    img = "http://img01.shop.example/upload/img/2016/08/23/17233721325.png";
                }
                Bitmap bitmap = ImageUtils.getbitmap(img);
                imageObject.setImageObject(bitmap);
                weiboMessage.imageObject = imageObject;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareHandler.shareMessage(weiboMessage, false);
                    }
                });
            }
        }).start();

    }
// ========================================QQ分享回调================================================
    IUiListener mIUiListener = new IUiListener(){

        // Receives QQ and Qzone results, which arrive through onActivityResult below.
        @Override
        public void onComplete(Object o) {
            showToast("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            showToast("分享失败");
        }

        @Override
        public void onCancel() {
            showToast("取消分享");
        }
    };
// ==========================================================================================

    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        textObject.text = desc;
        textObject.title = title;
        textObject.actionUrl = url;
        return textObject;
    }

    /**
     * Weibo returns its result as a new intent to this activity; doResultIntent turns it into a
     * call to one of the onWbShare methods below.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        shareHandler.doResultIntent(intent, this);
    }
    /**
     * Each Weibo outcome shows a toast and closes the share sheet.
     */
    @Override
    public void onWbShareSuccess() {
        showToast("分享成功");
        shareDialog.dismiss();
    }

    @Override
    public void onWbShareCancel() {
        showToast("取消分享");
        shareDialog.dismiss();
    }

    @Override
    public void onWbShareFail() {
        showToast("分享失败");
        shareDialog.dismiss();
    }

    /**
     * 微信分享广播接收器
     *
     */
    private class WeixinShareReceiver extends BroadcastReceiver {
        /**
         * Any broadcast matching the filter from onCreate is treated as success; the intent's
         * contents are not checked.
         */
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            showToast("分享成功");
            shareDialog.dismiss();
        }
    }

    /**
     * Unregisters the receiver registered in onCreate and dismisses the dialog so it is not left
     * attached to the destroyed activity.
     */
    @Override
        protected void onDestroy() {
            super.onDestroy();
        unregisterReceiver(wxReceiver);
        if (shareDialog != null){
            shareDialog.dismiss();
        }
        }

        /**
         * Forwards results to the Tencent SDK so QQ and Qzone outcomes reach mIUiListener.
         */
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }
    }
