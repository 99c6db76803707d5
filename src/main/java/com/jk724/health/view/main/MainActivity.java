/*
 * Hosts a bottom TabLayout over a non-swiping ViewPager of five fragments and keeps the tab bar
 * and pager in step with two listeners. Tabs 3 and 4 are blocked while UserConstant.isLogin is
 * false: the previous tab is reselected and the login route is opened instead. Page load and exit
 * analytics events are sent from tab changes and from onResume/onPause, all keyed on the static
 * currentPos. A broadcast receiver registered in onCreate and removed in onDestroy refreshes the
 * cart badge or reloads the held fragments. On start, a version check may show an upgrade dialog
 * that downloads the APK.
 */
package com.jk724.health.view.main;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.URLConfig;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.net.support.bean.AppVersionResponce;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.A_Badge;
import com.jk724.health.common.ui.viewpager.NoScrollViewPager;
import com.jk724.health.common.util.DeviceUtil;
import com.jk724.health.common.util.SPUtil;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.jk724.health.view.cart.CartFragment;
import com.jk724.health.view.college.CollegeFragment;
import com.jk724.health.view.common.base.BaseActivity;
import com.jk724.health.view.common.base.BaseFragment;
import com.jk724.health.view.found.FoundFragment;
import com.jk724.health.view.home.HomeFragment;
import com.jk724.health.view.my.MyFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/main/home")
public class MainActivity extends BaseActivity {
    @BindView(R.id.nscroll_vp_main)
    NoScrollViewPager vp_main;
    @BindView(R.id.tl_navigetion_bar)
    TabLayout mNavigetion;
    //底部tab的文字
    private final String[] navigetionNames = new String[]{"首页", "商学院", "发现", "购物车", "我的"};
    //底部tab的文字对应的图标
    private final int[] navigetionIcons = new int[]{R.drawable.btn_home, R.drawable.btn_college, R.drawable.btn_found, R.drawable.btn_shoppingcart, R.drawable.btn_my};
    /**
     * Cache of fragments by page index, filled lazily by getItem and overwritten by
     * instantiateItem, so each index maps to the fragment the pager actually shows.
     */
    private Map<Integer, Fragment> fragmentMap;
    public A_Badge wgt_badge;//消息角标
    //首页
    private HomeFragment homeFragment;
    private CollegeFragment collegeFragment;
    private FoundFragment foundFragment;
    private CartFragment cartFragment;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or the
     * receiver leaks or unregistering fails.
     */
    private MainReceiver mMainReceiver;
    //保存上次选择的页面
    private static int lastPos = 0;//0:首页  1:商学院  2:发现  3:购物车  4:我的
    /**
     * Static so the nested static tab listener can write it, and so the page chosen for analytics
     * outlives a recreated activity; it is set from the selected tab's index.
     */
    private static int currentPos = 0;

    /**
     * Set in setupActivityComponent; checkUpdata dereferences it, so it must be assigned before
     * onCreate reaches the version check.
     */
    private NetApi netApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //绑定ButterKnife
        ButterKnife.bind(this);
        // The tab bar and pager are built before the version check and receiver, so any dialog or
        // broadcast finds the views and badge ready.
        initNavigetionBar();
        //检查版本更新
        checkUpdata();

        // Broadcasts must carry the action "MainActivity"; the receiver then branches on the
        // "action" extra rather than the intent action.
        IntentFilter filter = new IntentFilter("MainActivity");
        mMainReceiver = new MainReceiver();
        // 注册广播接收
        registerReceiver(mMainReceiver, filter);
    }

    /**
     * 检测更新
     */
    private void checkUpdata() {
        // Created up front so either download button can configure and hand this same dialog to
        // UIHelper.downFile; horizontal, determinate style lets it show a progress value.
        final ProgressDialog m_progressDlg = new ProgressDialog(this);
        m_progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        m_progressDlg.setIndeterminate(false);
        // The request runs on an IO thread and its result is delivered on the main thread, so the
        // dialog calls in the callback run on the UI thread.
        netApi.getCheckUpdata(DeviceUtil.getVersionName(mContext))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<AppVersionResponce>() {
                    @Override
                    public void onNextSuccess(AppVersionResponce value) {
                        AppVersionResponce.ResultBean result = value.getResult();
                        AppVersionResponce.ResultBean.AppVersionBean versionBean = result.getAppVersion();
                        // A dialog appears only when the server sets forceToUpgrade; otherwise
                        // nothing is shown.
                        if (result.isForceToUpgrade()) { //是否强制更新
                            // isIsMust chooses between a non-cancelable dialog with one upgrade
                            // button and a cancelable one that also offers a decline button.
                            if (versionBean.isIsMust()) { //是否必须更新
                                showSimpleAlertDialog("软件更新提示", versionBean.getRemark(), false
                                        , "立即升级", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                m_progressDlg.setTitle("正在下载");
                                                m_progressDlg.setMessage("请稍候...");
                                                // The progress dialog is made non-cancelable before
                                                // the download starts, so the user cannot dismiss it
                                                // by back press or outside touch while the file
                                                // loads.
                                                m_progressDlg.setCancelable(false);
                                                m_progressDlg.setCanceledOnTouchOutside(false);
                                                UIHelper.downFile(MainActivity.this, URLConfig.URL_DOWNLOAD_HOST + "/APP/Android/release/4.0.0/app-release.apk", m_progressDlg);

                                                // Closes only the alert; the progress dialog passed
                                                // to downFile stays up.
                                                dismissDialog();
                                            }
                                        });

                            } else { //非强制升级,用户可以选择取消
                                showSimpleAlertDialog("软件更新提示", versionBean.getRemark(), true
                                        , "暂不升级", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dismissDialog();
                                            }
                                        }, "去升级", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                m_progressDlg.setTitle("正在下载");
                                                m_progressDlg.setMessage("请稍候...");
                                                m_progressDlg.setCancelable(false);
                                                m_progressDlg.setCanceledOnTouchOutside(false);
                                                UIHelper.downFile(MainActivity.this, URLConfig.URL_DOWNLOAD_HOST + "/APP/Android/release/4.0.0/app-release.apk", m_progressDlg);

                                                dismissDialog();
                                            }
                                        });
                            }
                        }
                    }

                    // Failures of the version check are ignored, so startup continues with no
                    // dialog.
                    @Override
                    public void onErrorHappend(Throwable e) {
                    }
                });
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        this.netApi = appComponent.getNetApi();
    }

    //初始化底部状态栏
    private void initNavigetionBar() {
        initIcon();
        //设置ViewPager
        fragmentMap = new HashMap<>();
        // Pages come from fragmentMap when present; creatFragment is called only for an index not
        // cached yet.
        vp_main.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = fragmentMap.get(position);
                if (fragment == null) {
                    fragment = creatFragment(position);
                    fragmentMap.put(position, fragment);
                }
                return fragment;
            }

            // After a recreate the pager shows the restored fragments without calling getItem,
            // so the fields are pointed at the fragments that are really shown.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                // Updating the map here keeps later getItem lookups consistent with restored
                // fragments; MyFragment has no field, so it is only cached.
                fragmentMap.put(position, fragment);
                if (fragment instanceof HomeFragment) homeFragment = (HomeFragment) fragment;
                else if (fragment instanceof CollegeFragment) collegeFragment = (CollegeFragment) fragment;
                else if (fragment instanceof FoundFragment) foundFragment = (FoundFragment) fragment;
                else if (fragment instanceof CartFragment) cartFragment = (CartFragment) fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                // Page count follows the tab name array, so names, icons and creatFragment cases
                // must stay the same length (five).
                return navigetionNames.length;
            }
        });
        // With five pages a limit of four keeps every created page alive, so the fragment fields
        // that refreshData calls into stay attached.
        vp_main.setOffscreenPageLimit(4);
        // Paging selects the matching tab, and the next listener turns tab taps into page changes;
        // together they keep both in sync in either direction.
        vp_main.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mNavigetion));
        mNavigetion.addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(vp_main));
    }

    //初始化底部栏图标
    private void initIcon() {
        // Tabs are added in array order, so a tab's index is the pager index that creatFragment
        // and the login check use.
        for (int i = 0; i < navigetionIcons.length; i++) {
            mNavigetion.addTab(mNavigetion.newTab().setCustomView(creatTab(navigetionNames[i], navigetionIcons[i])));
        }
    }

    //自定义Tab
    private View creatTab(String name, int iconResource) {
        View newtab = LayoutInflater.from(this).inflate(R.layout.item_main_navigation, null);
        ((ImageView) newtab.findViewById(R.id.tabicon)).setImageResource(iconResource);
        ((TextView) newtab.findViewById(R.id.tabtext)).setText(name);
        // Only the cart tab's view holds the badge the receiver updates; wgt_badge stays null
        // until this tab is built.
        if ("购物车".equals(name)) {
            wgt_badge = (A_Badge) newtab.findViewById(R.id.wgt_badge);
        }
        return newtab;
    }

    //创建Fragment
    private Fragment creatFragment(int position) {
        BaseFragment fragment;
        switch (position) {
            case 0:
                homeFragment = new HomeFragment();
                // The pager's current measured height is passed to the home fragment at the moment
                // it is created.
                int height = vp_main.getHeight();
                homeFragment.setHeight(height);
                fragment = homeFragment;
                break;
            case 1:
                collegeFragment = new CollegeFragment();  //商学院
                fragment = collegeFragment;
                break;
            case 2:
                foundFragment = new FoundFragment();  //发现
                fragment = foundFragment;
                break;

            case 3:
                cartFragment = new CartFragment();
                fragment = cartFragment;
                break;
            // The "my" page and any out-of-range index both yield a new MyFragment that no field
            // keeps, so refreshData never reaches it.
            case 4:
                fragment = new MyFragment();
                break;
            default:
                fragment = new MyFragment();
                break;
        }
        return fragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String pos = intent.getStringExtra("jumpToIndex");
        // Only an intent with jumpToIndex equal to "change" switches pages; index defaults to 0,
        // the home page.
        if ("change".equals(pos)) {
            int index = intent.getIntExtra("index", 0);
            changeItem(index);
        }

    }

    private void changeItem(int index) {
        // Changing the page also selects the matching tab through the page listener, which runs
        // the login check for tabs 3 and 4.
        vp_main.setCurrentItem(index);
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //连续按两次返回键就退出
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at t shows the hint and stores t; a second press before t+2000 ms
            // takes the else branch, a later one shows the hint again.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showToast("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                // The task is moved to the background instead of finishing the activity, so the
                // app state is kept.
                this.moveTaskToBack(true);
            }
            // Returning true consumes the back press, so the default finish never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static, so it reaches the activity only through the static position fields and the pager it
     * is given.
     */
    public static class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager mViewPager;
        /**
         * The tab most recently unselected; onTabSelected reselects it to undo a blocked choice.
         */
        private TabLayout.Tab lastTab;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            //记录当前选择的页面
            currentPos = tab.getPosition();
            int position = tab.getPosition();

            // Not logged in and tab 3 or 4 chosen: the pager does not move, the earlier tab is
            // selected again and the login route is opened with the requested index.
            if (!UserConstant.isLogin) {
                //需要登录并且没有登录的，强制登录
                if (position == 3 || position == 4) {
                    lastTab.select();
                    RouterHelper.jumpToLogin("login", position);
                } else {
                    mViewPager.setCurrentItem(position);
                }
            } else {
                mViewPager.setCurrentItem(position);
            }

            //埋点
            String name = "";
            // Only pages 0, 3 and 4 have analytics names; pages 1 and 2 leave the name empty and
            // send no event.
            switch (currentPos) {
                case 0:
                    name = "home";
                    break;
                case 3:
                    name = "shopping-cart";
                    break;
                case 4:
                    name = "user-center";
                    break;
            }
            if (!TextUtils.isEmpty(name)) {
                JKApplication.getApp().upBurypData(name, "OnLoad", "load", "");
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            //记录上一次选择的页面
            lastPos = tab.getPosition();
            this.lastTab = tab;

            //埋点
            String name = "";
            // Uses currentPos rather than the unselected tab, so the exit event is named after the
            // page last recorded by onTabSelected.
            switch (currentPos) {
                case 0:
                    name = "home";
                    break;
                case 3:
                    name = "shopping-cart";
                    break;
                case 4:
                    name = "user-center";
                    break;
            }
            if (!TextUtils.isEmpty(name)) {
                JKApplication.getApp().upBurypData(name, "OnExit", "exit", "");
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    public class MainReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The "action" extra picks the work: badge refresh, data reload after login or logout,
            // or a cart reload.
            String action = intent.getStringExtra("action");
            if ("shopCount".equals(action)) { //购物车数量刷新
                // The cart count is read from stored preferences under "carcount", defaulting to
                // 0, rather than from the broadcast.
                int shopCarCount = (Integer) SPUtil.getParam(mContext, "carcount", 0);
                wgt_badge.showNums(shopCarCount, false);
            } else if ("LoginSuccess".equals(action) || "outLogin".equals(action)) {
                //登录成功通知刷新数据
                refreshData();
            } else if ("refreshCar".equals(action)) {
                // The cart fragment exists only after its page has been created or restored, hence
                // the null check.
                if (cartFragment != null) {
                    cartFragment.loadData();
                }
            }
        }
    }

    /**
     * Reloads only the fragments already created; a page never opened is skipped and will load
     * when first created.
     */
    private void refreshData() {
        if (homeFragment != null) {
            homeFragment.getHomeData();
        }
        if (collegeFragment != null) {
            collegeFragment.loadData();
        }
        if (cartFragment != null) {
            cartFragment.loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String name = "";
        // Sends a load event for the current page each time the activity resumes, matching the tab
        // listener's events.
        switch (currentPos) {
            case 0:
                name = "home";
                break;
            case 3:
                name = "shopping-cart";
                break;
            case 4:
                name = "user-center";
                break;
        }

        if (!TextUtils.isEmpty(name)) {
            JKApplication.getApp().upBurypData(name, "OnLoad", "load", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate; super.onDestroy runs first, then the receiver
        // is removed.
        unregisterReceiver(mMainReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        String name = "";
        // Mirror of onResume: an exit event for the current page, with the same names and the same
        // skip for pages 1 and 2.
        switch (currentPos) {
            case 0:
                name = "home";
                break;
            case 3:
                name = "shopping-cart";
                break;
            case 4:
                name = "user-center";
                break;
        }
        if (!TextUtils.isEmpty(name)) {
            JKApplication.getApp().upBurypData(name, "OnExit", "exit", "");

        }
    }
}
