/*
 * Application subclass that builds the dependency graph, starts crash reporting, push,
 * customer-service and Weibo SDKs, and forwards network actions to an AppModel. A static,
 * synchronized list of activities is filled and emptied by lifecycle callbacks registered in
 * onCreate, and the static helpers below read, search and finish activities through it. The
 * component and model exist only after onCreate has run initCompoent, so the forwarding methods
 * need onCreate first.
 */
package com.jk724.health.data;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;
import cn.xiaoneng.uiapi.Ntalker;

import com.google.gson.Gson;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.thirdparty.XNCustomerService;
import com.jk724.health.common.util.DisplayUtils;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.data.inject.app.AppModule;
import com.jk724.health.data.inject.app.NetApiModule;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@dagger.Module
public class JKApplication extends MultiDexApplication {

    /**
     * Assigned in the constructor, so it points at the instance the platform creates before
     * onCreate is called.
     */
    protected static JKApplication mInstance;// Application 当前实例
    public static IWXAPI wxapi;

    public JKApplication() {
        mInstance = this;
    }

    /**
     * Without a constructed instance, builds one and calls onCreate on it directly.
     */
    public static JKApplication getApp(){
        if(mInstance == null || !(mInstance instanceof JKApplication)){
            mInstance = new JKApplication();
            mInstance.onCreate();
        }
        return mInstance;
    }

    /**
     * Ordered by creation: onActivityCreated appends, so the last element is the newest live
     * activity.
     */
    private static List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());  //  当前 Activity 堆栈
    private AppComponent mAppComponent; // 依赖管理的injector
    public Gson getGson(){ return mAppComponent.getGson(); }
    public AppComponent getAppComponent(){
        return mAppComponent;
    }

    private AppModel mModel;
    /**
     * Component setup comes before everything else, since getUserLevel and the other forwarding
     * methods dereference mModel; the listener is registered next so activities opened later are
     * tracked.
     */
    @Override public void onCreate() {
        super.onCreate();
        initCompoent();
        registerActivityListener();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        DisplayUtils.init(this);
        ImageLoaderUtils.getInstance();
        RouterHelper.init(this);

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // The alias is built once at startup from the current user id.
        JPushInterface.setAlias(this,1096,"jk724_" +JK724Utils.getUserId());

        Ntalker.getInstance().initSDK(getApplicationContext(), XNCustomerService.siteid, XNCustomerService.sdkkey);
        Ntalker.getInstance().setSDKListener(new XNCustomerService.XNListener(this));
        Ntalker.getInstance().enableDebug(false);

        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
    }

    private void initCompoent(){
        mAppComponent = DaggerAppComponent.builder()
                .netApiModule(new NetApiModule())
                .appModule(new AppModule(this))
                .build();
        // The model receives the NetApi built by the component and keeps it for all later
        // requests.
        mModel = new AppModel(mAppComponent.getNetApi());
    }

    public void getUserLevel(){ mModel.getUserLevel(); }

    public  void upBurypData(String pageName, String eventName, String actionName, String parameters){
        // For an exit event the page name is stored before uploading, so ReferPageName holds the
        // last page left.
        if("OnExit".equals(eventName)){
            UserConstant.ReferPageName = pageName;//确保这个为最后一个业务页面
        }
        mModel.upBurypData(pageName,eventName,actionName,parameters);
    }

    public void agreeAgrement(String signContractType){
        mModel.agreeAgrement(signContractType);
    }
    /**
     * 自定义文件路径
     */
    public String getFilesDirPath() {
        return getFilesDir().getAbsolutePath();
    }
    /**
     * 自定义缓存路径
     */
    public String getCacheDirPath() {
        return getCacheDir().getAbsolutePath();
    }
    //获取一下view的点击状态
    private Map<String, Boolean> view_maps = new HashMap<>();
    public Map<String, Boolean> getView_maps() {
        return view_maps;
    }
    public void setView_maps(Map<String, Boolean> view_maps) {
        this.view_maps = view_maps;
    }

//    ---------------------------activity stack----------------------------------------
    public void  pushActivity(Activity activity){
        mActivitys.add(activity);
    }
    public void  popActivity(Activity activity){
        mActivitys.remove(activity);
    }
    /**
     * 获取当前 activity
     **/
    public static Activity currentActivity() {
        Activity activity = null;
        synchronized (mActivitys) {
            if (mActivitys != null && !mActivitys.isEmpty()) {
                activity = mActivitys.get(mActivitys.size() - 1);
            }
        }
        return activity;
    }
    /**
     * 结束当前activity
     */
    public static void finishCurrentActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }
    /**
     * 结束指定的 Activity
     */
    public static void finishActivity(Activity activity) {
        // Null or an empty list makes this a no-op; otherwise the activity is removed before
        // finish, so the destroy callback later finds nothing to pop.
        if (mActivitys != null &&!mActivitys.isEmpty() && activity != null) {
            mActivitys.remove(activity);
            activity.finish();
        }
    }
    /**
     * 结束指定类名的 Activity
     */
    public static void finishActivity(Class<?> cls) {
        if (mActivitys != null && !mActivitys.isEmpty()) {
            // 遍历副本，finishActivity 会从堆栈中移除元素
            for (Activity activity : new ArrayList<>(mActivitys)) {
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        }
    }
    /**
     * 查找指定Activity
     */
    public static Activity findActivity(Class<?> cls) {
        Activity targetActivity = null;
        if (null != mActivitys) {
            Iterator<Activity> iterator = mActivitys.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity.getClass().equals(cls)) {
                    targetActivity = activity;
                    break;
                }
            }
        }
        return targetActivity;
    }
    /**
     * 获取当前栈顶的activity
     */
    public Activity getTopActivity() {
        // Same tail lookup as currentActivity, with index -1 meaning an empty stack.
        synchronized (mActivitys) {
            int index = mActivitys.size() - 1;
            if (index < 0) {
                return null;
            }
            return mActivitys.get(index);
        }
    }
    /**
     * 获取当前栈顶的activity的类名
     */
    public String getTopActivityName() {
        synchronized (mActivitys) {
            final int index = mActivitys.size() - 1;
            if (index < 0) {
                return null;
            }
            return mActivitys.get(index).getClass().getName();
        }
    }
    /**
     * 结束所有 Activity
     */
    public static void finishAllActivity() {
        // Each activity is finished, then the list is cleared in one step, so later destroy
        // callbacks see an empty list and skip.
        if (mActivitys != null) {
            for (Activity activity : mActivitys) {
                activity.finish();
            }
            mActivitys.clear();
        }
    }
    /**
     * 退出应用程序
     */
    public static void appExit() {
        // Any exception from finishing is swallowed, so callers get no signal of a partial exit.
        try {
            finishAllActivity();
        } catch (Exception e) {
        }
    }

    /**
     * 记录所打开的Activity
     */
    private void registerActivityListener() {
        // Only create and destroy change the list; pause, resume, start and stop leave order as
        // creation order.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) { }
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                pushActivity(activity);
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
                // The contains check skips activities already removed by the finish helpers.
                if (mActivitys != null && !mActivitys.isEmpty()) {
                    if (mActivitys.contains(activity)) {
                        popActivity(activity);
                    }
                }
            }
            @Override
            public void onActivityResumed(Activity activity) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        });
    }

}
