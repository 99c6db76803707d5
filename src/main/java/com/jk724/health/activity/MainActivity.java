/*
 * Hosts a bottom bar of five tabs, each showing one fragment in a shared container, and keeps a
 * badge on the cart tab with the cart count fetched from the server. A tab's fragment is created
 * on its first click, by reflection from the class name in mInstance, and is then kept in mCache.
 * Later clicks only show and hide fragments; the dietician tab uses a shared fragment that is
 * added up front. mSelectorView remembers the current tab so the next click can hide its fragment.
 * EventBus events, new intents with a showPage extra, and a double back press also change tabs or
 * close the activity.
 */
package com.jk724.health.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.xiaoneng.uiapi.Ntalker;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.bean.BaseResponse;
import com.jk724.health.bean.CartCountResponse;
import com.jk724.health.bean.ProductAllInfo;
import com.jk724.health.fragment.CommonCDVFragment;
import com.jk724.health.fragment.FragmentOne;
import com.jk724.health.manager.UpdateManager;
import com.jk724.health.thirdparty.XNCustomerService;
import com.jk724.health.utils.BadgeViewUtil;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.jk724.health.utils.SteepTitleBarUtil;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Filled by the generated binder during ButterKnife.bind in onCreate, and set back to null on
     * unbind.
     */
    public  @Bind(R.id.tv_navigation_cart)      LinearLayout mCart;
    public  @Bind(R.id.tv_navigation_category)  LinearLayout mCategory;
    public  @Bind(R.id.tv_navigation_dietician) LinearLayout mDietician;
    public  @Bind(R.id.tv_navigation_my)        LinearLayout mMy;
    public  @Bind(R.id.tv_navigation_special)   LinearLayout mHome;

    /**
     * Maps a tab view to a fully qualified fragment class name; it is read only for tabs whose
     * fragment is not yet in mCache.
     */
    Map<View,String>mInstance;
    /**
     * Maps a tab view to its fragment once created; setViewSelector reads it to show or hide a
     * tab's fragment.
     */
    Map<View, Fragment> mCache ;
    private    View mSelectorView;
    protected  static final String TAG = "MainActivity";

    private OkHttpClient mOkHttpClient;
    private Request.Builder requestBuilder;
    private Callback callback;

    /**
     * Written on the OkHttp callback thread and read by runnable on the UI thread.
     */
    private int cartCount = 0;

    /**
     * Posted to the UI thread because the badge on mCart may only be changed there.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            BadgeViewUtil.setRedPoint(cartCount, mCart, MainActivity.this);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If restoring saved state throws, creation is retried with no saved state, so the
        // activity starts fresh.
        try {
            super.onCreate(savedInstanceState);
        }catch (Exception e){
            super.onCreate(null);
        }
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        SteepTitleBarUtil.initSystemBar(this, R.color.white);
        setContentView(R.layout.activity_main);
        checkVersion();

        EventBus.getDefault().register(this);
        // Binding must follow setContentView and precede init, which sets listeners on the bound
        // tab views.
        ButterKnife.bind(this);
        init();
        Ntalker.getInstance().initSDK(getApplicationContext(), XNCustomerService.siteid,XNCustomerService.sdkkey);
        Ntalker.getInstance().enableDebug(true);
    }

    private void checkVersion() {
        UpdateManager updateManager = new UpdateManager(this);
        updateManager.checkUpdate();
    }

    private void initOkHttpValues() {
         mOkHttpClient = new OkHttpClient();

        requestBuilder = new Request.Builder().url("https://api.shop.example/Product/GetCartCount");

        callback = new Callback() {
            // Network failures are ignored, so the badge keeps its last value.
            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Runs on an OkHttp worker thread. A body that fails to parse leaves carts null,
                // and nothing changes.
                String result = response.body().string();
                Log.i(TAG, result);
                CartCountResponse carts = null;
                try{
                    Gson gson = new Gson();
                    carts = gson.fromJson(result, CartCountResponse.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                if(carts != null&&carts.Status ==200){
                    ProductAllInfo detail = carts.data;
                    // Only the first CartInfo entry is used; for example, a CartCount of "3"
                    // becomes 3 and the badge shows 3. Missing data or an empty list leaves the
                    // badge as it was.
                    if(detail!=null&&!MyUtils.isListEmpty(detail.CartInfo)){
                        cartCount = Integer.parseInt(detail.CartInfo.get(0).CartCount);
                        runOnUiThread(runnable);
                    }
                }

            }
        };
    }

    /**
     * Order matters: the client must exist before getCartCount uses it, and listeners must be set
     * before initNavigation clicks the home tab.
     */
    private void init() {
        initOkHttpValues();
        initOnclick();
        initNavigation();
        getCartCount();


    }

    private void initOnclick() {
        mCart.setOnClickListener(this);
        mMy.setOnClickListener(this);
        mHome.setOnClickListener(this);
        mDietician.setOnClickListener(this);
        mCategory.setOnClickListener(this);
    }
    private void initNavigation() {
        mCache     = new HashMap<View, Fragment>();
        mInstance  = new HashMap<View,String>();
        mInstance.put(mHome, "com.jk724.health.fragment.FragmentOne");
        mInstance.put(mCategory, "com.jk724.health.fragment.NewCategoryFragment");
        mInstance.put(mCart, "com.jk724.health.fragment.NewCartFragment");
        mInstance.put(mMy,"com.jk724.health.fragment.MyFragment");
        // The dietician fragment is a shared instance placed straight into the cache. It is added
        // and hidden at once, so a later show can reveal it without any reflection.
        mCache.put(mDietician, CommonCDVFragment.getInstance());

        getFragmentManager().beginTransaction().add(R.id.main_fragment_container, CommonCDVFragment.getInstance()).hide(CommonCDVFragment.getInstance()).commit();
        // Clicking home here creates its fragment and makes it the first current tab.
        mHome.performClick();
    }
    @Override
    public void onClick(View v) {
        // On a tab's first click the cache misses, so its fragment is created and added. mFragment
        // stays null in that case, so showTitle below only runs for a home fragment that was
        // already cached.
        Fragment  mFragment = mCache.get(v);
        if (mFragment==null) {
            instanceFragment(v);
        }
        // Hides the previous tab's fragment and makes that tab clickable again.
        if (mSelectorView!=null) {
            this.setViewSelector(mSelectorView, false);
        }
        if (mFragment instanceof FragmentOne) {
            FragmentOne mHomeFragment=(FragmentOne)mFragment;
            mHomeFragment.showTitle();
        }
        // The new tab becomes selected and unclickable, so tapping it again does nothing until
        // another tab is chosen.
        this.setViewSelector(v, true);
        mSelectorView=v;
    }
    /**
     * The named class needs a public no-argument constructor. If reflection fails, the error is
     * printed, nothing is cached, and the tab has no fragment.
     */
    private void instanceFragment(View v) {
        String instance 		=mInstance.get(v);
        try {
            Fragment mFragment=(Fragment)Class.forName(instance).newInstance();
            mCache.put(v,mFragment);
            getFragmentManager().beginTransaction().add(R.id.main_fragment_container, mFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void setViewSelector(View v,boolean isSelector) {
        // Each time the dietician tab is selected, its page is pointed at the dietitian sub-path
        // and reloaded.
        if (v ==mDietician&&isSelector){
            CommonCDVFragment.getInstance().setSubUrl("dietitian");
            CommonCDVFragment.getInstance().loadUrl();
        }
        v.setSelected(isSelector);
        v.setClickable(!isSelector);
        Fragment fragment=mCache.get(v);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (isSelector) {
            transaction.show(fragment);
        }else {
            transaction.hide(fragment);
        }
        transaction.commit();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // The showPage extra picks the tab to select; a missing or unknown value keeps the current
        // tab.
        String state = intent.getStringExtra("showPage");
        if("home".equals(state)){
            mHome.performClick();
        }
        else if("cart".equals(state)){
            mCart.performClick();
        }
        else if("dietician".equals(state)){
            mDietician.performClick();
        }
        else if("category".equals(state)){
            mCategory.performClick();
        }
        else if("my".equals(state)){
            mMy.performClick();
        }
        super.onNewIntent(intent);
    }

    /**
     * Selects the home tab by simulating a click on mHome.
     */
    public void goToCategory() {

        mHome.performClick();
    }


    private static Handler handler = new Handler();

    /**
     * True for three seconds after the first back press; a second press within that window closes
     * the activity.
     */
    private boolean canClose = false;
    @Override
    public void onBackPressed() {
        if(canClose){
            super.onBackPressed();
        }
       else {
            MyUtils.ShowToast(this,"再按一次离开724 ");
            canClose=true;
            // Resets after 3000 ms, so two presses further apart only show the toast again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    canClose = false;
                }
            },3000);
        }
    }

    public static interface MyOnTouchListener {
        public boolean dispatchTouchEvent(MotionEvent ev);
    }

    private ArrayList<MyOnTouchListener> onTouchListeners = new ArrayList<MyOnTouchListener>(10);
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each registered listener sees the event first. Their return values are ignored, and
        // normal dispatch always follows.
        for (MyOnTouchListener listener : onTouchListeners) {
            listener.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void registerMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.add(myOnTouchListener);
    }

    public void unregisterMyOnTouchListener(MyOnTouchListener myOnTouchListener) {
        onTouchListeners.remove(myOnTouchListener);
    }

    public void getCartCount() {
        int userID = MyUtils.getUserID(this);
        // A user id of 0 skips the request and leaves the badge unchanged.
        if(userID!=0) {
            // The shared builder gets a fresh form body from JK724Utils on every call. The reply
            // goes to the callback built in initOkHttpValues.
            mOkHttpClient.newCall(requestBuilder.post(JK724Utils.getFormEncodingBuilder(this).build()).build()).enqueue(callback);
        }
    }

    /**
     * Receives BaseResponse posts from EventBus: status 1 shows the home title, 0 closes the
     * activity, -1 refreshes the cart count, and any other value is ignored.
     */
    public void onEvent(BaseResponse status){
        switch (status.Status){
            case 1:
                showHomeTitle();
                break;
            case 0:
                finish();
                break;
            case -1:
                getCartCount();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering to a destroyed activity; unbind then clears
        // the tab view fields.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public void showHomeTitle() {
        // Relies on the home fragment that initNavigation's click on mHome placed in the cache.
        FragmentOne fragment = (FragmentOne) mCache.get(mHome);
        fragment.showTitle();
    }

    @Override
    protected void onResume() {
        // JPush is told of resume and pause in step with the activity's own lifecycle.
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }
}
