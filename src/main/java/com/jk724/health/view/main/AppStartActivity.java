/*
 * Splash screen run at launch. onCreate sets up sharing and analytics and saves an icon bitmap for
 * sharing. It then asks for phone-state and storage permissions, fetches the native/web view map,
 * sets a per-launch session ID and stores a lasting cookie ID. The permission listener's success
 * callback leads to beginStart, which opens the main screen after two seconds; its failure
 * callback closes the activity. The back key is swallowed, so the splash cannot be left early.
 */
package com.jk724.health.view.main;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.jk724.health.common.constant.AppConstant;
import com.jk724.health.R;
import com.jk724.health.common.net.TaskQueue;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.net.support.bean.ViewConfigResponce;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.PermissionUtil;
import com.jk724.health.common.util.SPUtil;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.jk724.health.view.common.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class AppStartActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);
        //分享初始化
        UIHelper.initWXApi(getApplicationContext());
        //友盟setting
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // 生成本地上传分享图片
        UIHelper.saveMyBitmap("upload", BitmapFactory.decodeResource(getResources(), R.drawable.icon));
        // The permission request and the view-map fetch run independently; nothing waits for the
        // map before navigating.
        requestPersion();
        getViewMap();
        // A new random session ID is made on every launch, while cookieId is generated only when
        // none is stored and is reused afterwards.
        UserConstant.SessionId = UIHelper.getRandomStr();
        String cookieId = (String) SPUtil.getParam(mContext, "cookieId", "");
        if (TextUtils.isEmpty(cookieId)) {
            SPUtil.setParam(mContext, "cookieId", UUID.randomUUID().toString());
        }

    }

    /**
     * Empty because this screen takes nothing from the injected component.
     */
    @Override
    protected void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    /**
     * Builds a name-to-isNative map from the view configuration and stores it on the application.
     * A name that appears twice keeps its last entry. Errors are ignored, so setView_maps is not
     * called.
     */
    private void getViewMap(){
        Observable<ViewConfigResponce> observable = JKApplication.getApp()
                .getAppComponent()
                .getNetApi()
                .getViewConfiguration();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<ViewConfigResponce>() {
                    @Override
                    public void onNextSuccess(ViewConfigResponce viewConfigResponce) {
                        List<ViewConfigResponce.ResultBean> lisBeans = viewConfigResponce.getResult();
                        Iterator<ViewConfigResponce.ResultBean> iterator=lisBeans.iterator();
                        HashMap<String,Boolean> map=new HashMap<>();
                        while(iterator.hasNext()){
                            ViewConfigResponce.ResultBean bean=iterator.next();
                            map.put(bean.getName(),bean.isIsNative());
                        }
                    JKApplication.getApp().setView_maps(map);
                    }
                    @Override
                    public void onErrorHappend(Throwable e) {
                    }
                });

    }

    /**
     * Waits 2000 ms through TaskQueue, then navigates to the main screen with "home", sets the
     * login flag from whether a token is stored, and closes the splash.
     */
    private void beginStart() {
        TaskQueue taskQueue = new TaskQueue();
        taskQueue.executeDelayed(new Runnable() {
            @Override
            public void run() {

               RouterHelper.jumpToMain("home");
               if (!StringUtils.isEmpty(JK724Utils.getToken())) {
                   UserConstant.isLogin=true;
               }else{
                   UserConstant.isLogin=false;
               }

               finish();
            }
        }, 2000);

    }




    /**
     * 判断是否授权
     */
    private void requestPersion() {
        final String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtil.requestPermisions(this, AppConstant.PERMISSION_REQUEST_CODE, permissions, new PermissionUtil.RequestPermissionListener() {
            @Override
            public void onRequestPermissionSuccess() {
                beginStart();
            }

            @Override
            public void onRequestPermissionFail(int[] grantResults) {
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's permission result on to PermissionUtil so the listener registered in
        // requestPersion can be told the outcome.
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back presses so the user cannot leave during the delay before navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
