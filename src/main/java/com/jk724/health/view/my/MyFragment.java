/*
 * Builds the signed-in user's profile tab: each time the tab resumes, it asks MyModel for the
 * user-center data and for the upgrade-application state. The two ResponseAlbe callbacks
 * registered in setupActivityComponent receive those results. User data passes through
 * setUserInfo, which fills the header, order and coupon badges and level row, and writes several
 * static UserConstant fields. It also rebuilds the level-dependent button grid and can open an
 * agreement dialog on the hosting MainActivity. The isGetting flag is shared by both requests and
 * both callbacks. The stored status later decides which upgrade page the upgrade entry opens,
 * while the other clicks route to screens or web pages, some after logging an analytics event.
 */
package com.jk724.health.view.my;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jk724.health.common.constant.AppConstant;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.URLConfig;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.net.support.bean.AccountLevelResult;
import com.jk724.health.common.net.support.bean.UpDataStateEntity;
import com.jk724.health.common.net.support.bean.UserCenterResponse;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.A_Badge;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.ui.viewpager.LazyLoadFragment;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.PermissionUtil;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.jk724.health.data.my.MyModel;
import com.jk724.health.view.main.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends LazyLoadFragment {

    private MainActivity activity;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.limg_user_icon)
    LoaderImageView limgUserIcon;
    @BindView(R.id.tv_my_name)
    TextView tv_my_Name;
    @BindView(R.id.tv_vip)
    TextView tvvip;
    @BindView(R.id.ll_horner)
    LinearLayout ll_horner;
    @BindView(R.id.iv_vip)
    ImageView ivvip;
    @BindView(R.id.gl_vip)
    GridLayout glvip;
    @BindView(R.id.wgt_waitPay)
    A_Badge wgt_waitPay;
    @BindView(R.id.wgt_waitsend)
    A_Badge wgt_waitsend;
    @BindView(R.id.wgt_waitRes)
    A_Badge wgt_waitRes;
    @BindView(R.id.wgt_badge_coupon)
    A_Badge wgt_badge_coupon;
    @BindView(R.id.fl_draftInvisible)
    FrameLayout fl_draftInvisible;
    @BindView(R.id.my_draft)
    FrameLayout my_draft;
    @BindView(R.id.tv_myWorkHome)
    TextView tvMyWorkHome;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * One flag per grid slot; JK724Utils.setLevelShowButton fills it for the current level and
     * sheik state, and only slots marked true are put back into the grid.
     */
    private boolean isbuttonsShow[] = new boolean[8];

    /**
     * True only until the first onResume, so the loading indicator is shown for the first fetch
     * and later refreshes run without it.
     */
    private boolean isfirstLoad = true;

    /**
     * The grid's eight children, captured on the first showShareButton call; they must be kept
     * here because removeAllViews detaches them and getChildAt can no longer reach them.
     */
    private View views[];
    /**
     * Taken from the last user-center result; a non-empty value shows the workbench and draft
     * entries and is passed to the workbench route.
     */
    private String healthManagerId;

    private MyModel mModel;
    /**
     * Set by getUserInfo before it starts both requests and cleared by either callback; while
     * true, further getUserInfo calls do nothing.
     */
    private boolean isGetting;// 是否正在获取
    public boolean isGettingStatus;// 是否正在获取申请状态
    private String userName;
    /**
     * Upgrade-application state from the second request; it stays null until that request
     * succeeds, and the upgrade click treats null as its own case.
     */
    private Integer status = null;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The tab has no back arrow; the right icon becomes the settings entry handled by the
        // iv_right click.
        ivBack.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.center_set_up);
        tvTitle.setText("我的");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The model must exist before onResume, since getUserInfo calls it directly; going by
        // their casts, the first callback handles user-center data and the second the upgrade
        // state.
        mModel = new MyModel(appComponent.getNetApi());
        mModel.attachView(this);

        mModel.addResponseAble(new ResponseAlbe() {
            @Override
            public void onSuccess(int code, Object o) {
                // Any code other than SUCCESS skips the screen update, but the flag is cleared and
                // loading hidden either way.
                isGetting = false;
                if (code == ResponseAlbe.SUCCESS) {
                    setUserInfo((UserCenterResponse.UserCenterResult) o);
                }
                showLoadding(false);
            }
        }, new ResponseAlbe() {

            @Override
            public void onSuccess(int code, Object o) {
                isGetting = false;
                if (code == ResponseAlbe.SUCCESS) {
                    UpDataStateEntity.ResultBean bean = (UpDataStateEntity.ResultBean) o;
                    // Kept only for the fl_my_upData click; nothing on screen shows it.
                    status = bean.getStatus();
                }
                showLoadding(false);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is released and dropped so the fragment holds no reference to it after
        // destruction.
        if (mModel != null) {
            mModel.onDestory();
            mModel = null;
        }
    }

    //填充用户数据
    private void setUserInfo(UserCenterResponse.UserCenterResult userInfo) {
        // The scroll content becomes visible only once user data arrives.
        scrollView.setVisibility(View.VISIBLE);

        healthManagerId = userInfo.getHealthManagerId();
        // For a non-manager, the draft placeholder is set INVISIBLE rather than GONE so it still
        // takes up its place in the layout.
        if (!TextUtils.isEmpty(healthManagerId)) {
            tvMyWorkHome.setVisibility(View.VISIBLE);
            my_draft.setVisibility(View.VISIBLE);
            fl_draftInvisible.setVisibility(View.GONE);
        } else {
            tvMyWorkHome.setVisibility(View.GONE);
            my_draft.setVisibility(View.GONE);
            fl_draftInvisible.setVisibility(View.INVISIBLE);
        }
        UserConstant.isLogin = true;
        //填充用户信息
        String headImgURL = userInfo.getHeadImgURL();
        // An empty head image URL falls back to the bundled placeholder drawable, still drawn as a
        // circle.
        if (TextUtils.isEmpty(headImgURL)) {
            ImageLoaderUtils.getInstance().loadUriCircleImage(ImageLoaderUtils.getResourceUrl(R.drawable.center_btn_photo), limgUserIcon);
        } else {
            ImageLoaderUtils.getInstance().loadCircleImage(headImgURL, limgUserIcon);
        }

        UserConstant.idCard = userInfo.getIdCardNumber();
        UserConstant.setUserVip(userInfo.getAccountLevel());

        userName = userInfo.getName();
        tv_my_Name.setText(userName);
        // The coupon badge is set only for a positive count; a count of zero leaves the badge
        // untouched.
        if (userInfo.getCouponCount() > 0) {
            wgt_badge_coupon.showNums(userInfo.getCouponCount(), true);
        }
        UserConstant.QRImg = userInfo.getReferralQRCodeImgURL();


        showVip(userInfo.getAccountLevel());

        showRedPointer(userInfo);

        // activity is assigned only when the host is a MainActivity; with any other host the
        // agreement dialog block is skipped.
        if (getActivity() instanceof MainActivity) {
            activity = (MainActivity) getActivity();
        }

        if (activity != null) {
            //判断是否弹出协议框
            if (UserConstant.userLevel == 2 && !UserConstant.isSignedContract) {
                View agreView = LayoutInflater.from(activity).inflate(R.layout.include_agreement_layout, null);
                CheckBox checkBox = agreView.findViewById(R.id.chek_agree);
                TextView chief_agree = agreView.findViewById(R.id.chief_agree);//联系微信
                LinearLayout ll_vip = agreView.findViewById(R.id.ll_vip1);//弹层显示
                TextView tvAgree = agreView.findViewById(R.id.tv_seeUserAgrem);//协议点击
                String title;
                String code;
                String agreementName;
                String finalSignContractType;
                // isSheik selects one of two agreement variants. Each variant sets the dialog
                // title, the link text, the agreement code and name passed to the agreement page,
                // and the contract type sent on confirm, and it toggles two sections of the
                // inflated view.
                if (UserConstant.isSheik) {
                    title = "恭喜您\n已经获得健康社群管理员资格!";
                    tvAgree.setText("《社群管理员协议》");
                    code = "V1-chief-agreement";
                    agreementName = "社群管理员协议";
                    finalSignContractType = "Sheik";
                    chief_agree.setVisibility(View.VISIBLE);//联系微信
                    ll_vip.setVisibility(View.GONE);//弹层隐藏
                } else {
                    title = "恭喜您\n已经获得VIP会员资格!";
                    tvAgree.setText("《平台用户服务协议》");
                    code = "V1-agreement";
                    agreementName = "平台用户服务协议";
                    finalSignContractType = "VIP";
                    chief_agree.setVisibility(View.GONE);
                    ll_vip.setVisibility(View.VISIBLE);
                }
                String finalCode = code;
                String finalNama = agreementName;
                // Tapping the agreement link opens the agreement page and closes the dialog.
                tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouterHelper.jumpToAgreement(finalCode, finalNama);
                        activity.dismissDialog();
                    }
                });

                // Confirming records agreement through agreeAgrement only when the box is ticked;
                // otherwise a toast asks for consent and the dialog stays open.
                activity.showAgreeVipAgreementDialog(title, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkBox.isChecked()) {
                            JKApplication.getApp().agreeAgrement(finalSignContractType);
                            activity.dismissDialog();
                        } else
                            activity.showToast("请同意协议");
                    }
                }, true, agreView);
            }
        }
    }

    //显示vip等级信息
    private void showVip(AccountLevelResult accountLevel) {
        UserConstant.setUserVip(accountLevel);

        // Level ids above 1 show the level name and its icon; 1 or lower hides the honour row. The
        // grid gets levelId minus 1, so level 1 becomes 0, which triggers the placeholder padding.
        if (accountLevel.getLevelId() > 1) {
            tvvip.setText(accountLevel.getLevelName());
            ll_horner.setVisibility(View.VISIBLE);
            ivvip.setImageResource(JK724Utils.getLevelImg(accountLevel.getLevelId()));
        } else {
            ll_horner.setVisibility(View.GONE);
        }
        showShareButton(accountLevel.getLevelId() - 1);//显示桌面按钮
    }

    // 按等级重新排列九宫格中显示的按钮
    private void showShareButton(int levelId) {
        // Captured while the grid still holds all eight children in layout order; later calls
        // reuse this array.
        if (views == null) {
            views = new View[8];
            for (int i = 0; i < views.length; i++) {
                views[i] = glvip.getChildAt(i);
            }
        }

        if (views != null) {
            // A previous level-0 call may have left the first two views INVISIBLE as placeholders,
            // so their visibility is restored before the grid is rebuilt.
            views[0].setVisibility(View.VISIBLE);
            views[1].setVisibility(View.VISIBLE);
        }

        glvip.removeAllViews();

        JK724Utils.setLevelShowButton(isbuttonsShow, levelId, UserConstant.isSheik);

        // Shown buttons are re-added in index order, so their relative order in the layout is kept
        // whatever subset is shown.
        for (int i = 0; i < isbuttonsShow.length; i++) {
            if (isbuttonsShow[i]) {
                glvip.addView(views[i]);
            }
        }

        // At levelId 0, which is account level 1, views[0] and views[1] are appended again as
        // invisible fillers after the shown buttons to fill out the row.
        if (levelId == 0) {
            // 以不可见的占位按钮补齐一行
            views[0].setVisibility(View.INVISIBLE);
            views[1].setVisibility(View.INVISIBLE);
            glvip.addView(views[0]);
            glvip.addView(views[1]);
        }
    }

    private void showRedPointer(UserCenterResponse.UserCenterResult userInfo) {
        // Badge mapping: waitPay shows the pending count, waitRes the delivered count and waitsend
        // the paid count, each with the false flag, unlike the coupon badge.
        wgt_waitPay.showNums(userInfo.getPendingCount(), false);
        wgt_waitRes.showNums(userInfo.getDeliveredCount(), false);
        wgt_waitsend.showNums(userInfo.getPaidCount(), false);
    }


    private void getUserInfo(boolean isShowLoading) {
        // Both requests are started under a single flag, so a resume during a running fetch is
        // ignored.
        if (!isGetting) {
            if (isShowLoading)
                showLoadding(true);
            isGetting = true;
            mModel.getUserInfo();
            mModel.getUpdataState();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Adds nothing to the parent's behaviour; data loading is driven by onResume instead.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches the data, but only the first one passes true to show loading.
        getUserInfo(isfirstLoad);
        isfirstLoad = false;
    }

    private void getApplyStatus() {
        // While isGettingStatus is true, repeat calls are ignored.
        if (!isGettingStatus) {
            isGettingStatus = true;
            showLoadding(true);
            mModel.getLevelStatus();
        }
    }

    public void setApplyStatus(Integer status, String message) {
        // A null status or 1 goes to the apply page, 0 goes to the status page, and any other
        // value goes to the result page with the message and isSuccess false.
        if (status == null || status == 1)
            RouterHelper.jump("/sharebenefit/apply");
        else if (status == 0)
            RouterHelper.jump("/sharebenefit/applystatus");
        else
            RouterHelper.jump("/sharebenefit/applyresult", "applyMessage", message, "isSuccess", false);
    }

    @OnClick({R.id.iv_right, R.id.limg_user_icon, R.id.tv_myWorkHome, R.id.fl_my_waitpay,
            R.id.fl_my_waitsend, R.id.fl_my_waitreceived, R.id.fl_my_order, R.id.my_collection, R.id.my_coupon,
            R.id.my_follow, R.id.my_healthFile, R.id.fl_my_upData, R.id.fl_my_vault, R.id.fl_my_invitation,
            R.id.fl_my_popularize, R.id.fl_my_tribe, R.id.fl_my_returned, R.id.my_call, R.id.fl_my_contact,
            R.id.my_draft, R.id.fl_my_guide, R.id.fl_my_achievement, R.id.my_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_myWorkHome://工作台
                RouterHelper.jumpToManagerHome(healthManagerId);
                break;
            case R.id.iv_right://设置
                RouterHelper.jumpToSetting(userName);
                break;
            case R.id.limg_user_icon://编辑用户信息
                RouterHelper.jumpToPersonalData();
                break;
            case R.id.fl_my_order://我的全部订单
                // Some entries log an analytics event through upBurypData before navigating, using
                // the page name "user-center" plus an action and event name.
                JKApplication.getApp().upBurypData("user-center", "OnGo", "go-my-orders", "");
                RouterHelper.jumpToOrders(0);
                break;
            case R.id.fl_my_waitpay://待支付订单
                // The three order shortcuts log the status strings "1", "2" and "3", matching the
                // tab index passed to jumpToOrders. JSONObject.put only throws for a null key, so
                // the catch exists only because JSONException is a checked exception.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("status", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JKApplication.getApp().upBurypData("user-center", "OnSelect", "select-orders-status", jsonObject.toString());
                RouterHelper.jumpToOrders(1);
                break;
            case R.id.fl_my_waitsend://待发货
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("status", "2");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JKApplication.getApp().upBurypData("user-center", "OnSelect", "select-orders-status", jsonObj.toString());
                RouterHelper.jumpToOrders(2);
                break;
            case R.id.fl_my_waitreceived://待收货
                JSONObject Obj = new JSONObject();
                try {
                    Obj.put("status", "3");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JKApplication.getApp().upBurypData("user-center", "OnSelect", "select-orders-status", Obj.toString());
                RouterHelper.jumpToOrders(3);
                break;
            case R.id.my_coupon://优惠券
                JKApplication.getApp().upBurypData("user-center", "OnGo", "go-coupons", "");
                RouterHelper.jumpToCoupon();
                break;
            case R.id.my_healthFile:// 我的健康档案
                // Many entries open web pages built from URLConfig.URL_API_HOST plus a fixed path.
                RouterHelper.openUrl(URLConfig.URL_API_HOST + "/health-testing/my-testing-list");
                break;
            case R.id.my_collection: // 我的收藏
                RouterHelper.jumpToCollection();
                break;
            case R.id.my_follow:// 我的关注
                RouterHelper.jumpToMyStar();
                break;
            case R.id.fl_my_returned:// 退换货
                // The returns entry logs a customer-service click and opens the service screen.
                JKApplication.getApp().upBurypData("user-center", "OnClick", "click-contact-customerservice", "");
                RouterHelper.startToService(getActivity(), true);
                break;
            case R.id.fl_my_tribe:// 我的部落
                RouterHelper.openUrl(URLConfig.URL_API_HOST + "/profit-share/my-team");
                break;
            case R.id.my_call:// 客服电话
                // Calling requires the CALL_PHONE runtime permission, so the call goes through
                // requestPersion.
                requestPersion();
                break;
            case R.id.my_draft: //草稿箱
                RouterHelper.jump("/my/draft");
                break;
            case R.id.fl_my_vault://我的金库
                RouterHelper.openUrl(URLConfig.URL_API_HOST + "/profit-share/my-profit");
                break;
            case R.id.fl_my_invitation:// 邀请好友
                RouterHelper.openUrl(URLConfig.URL_API_HOST + "/profit-share/recommend-personnel-list");
                break;
            case R.id.fl_my_popularize:// 精准推广
                RouterHelper.openUrl(URLConfig.URL_API_HOST + "/profit-share/my-advertise");
                break;
            case R.id.my_video:
                RouterHelper.jump("/out/college");
                break;
            case R.id.fl_my_upData:
                // Level 1 always opens the VIP request page, whatever the status is. For other
                // levels, null status and status 1 are handled the same way: level 2 without sheik
                // opens the chief request page, and all others open the health-leaders page.
                // Status 0 shows progress, 2 shows failure, and any other value opens nothing.
                if (UserConstant.userLevel == 1)
                    RouterHelper.openUrl(URLConfig.URL_API_HOST + "/profit-share/upgrade-request-VIP");
                else {
                    if (status == null) {
                        if (!UserConstant.isSheik && UserConstant.userLevel == 2)
                            RouterHelper.openUrl(URLConfig.URL_API_HOST + "/profit-share/upgrade-request-chief");
                        else
                            RouterHelper.openUrl(URLConfig.URL_API_HOST + "/profit-share/upgrade-request-health-leaders");
                    } else {
                        switch (status) {
                            case 0:// 正在申请
                                RouterHelper.openUrl(URLConfig.URL_API_HOST + "/profit-share/upgrade-request-process");
                                break;
                            case 1:// 通过
                                if (!UserConstant.isSheik && UserConstant.userLevel == 2)
                                    RouterHelper.openUrl(URLConfig.URL_API_HOST + "/profit-share/upgrade-request-chief");
                                else
                                    RouterHelper.openUrl(URLConfig.URL_API_HOST + "/profit-share/upgrade-request-health-leaders");
                                break;
                            case 2:// 失败
                                RouterHelper.openUrl(URLConfig.URL_API_HOST + "/profit-share/upgrade-request-failed");
                                break;
                        }
                    }
                }
                break;
            case R.id.fl_my_contact:// 联系导师
                RouterHelper.openUrl(URLConfig.URL_API_HOST + "/profit-share/contact-instructor");
                break;
            case R.id.fl_my_guide:// 新手实战指导
                RouterHelper.openUrl(URLConfig.URL_API_HOST + "/marketingTools/pages/activity.html?activitityId=7325cca8-702f-4958-b097-b375eaeb4ae3&ispreview=true");
                break;
            case R.id.fl_my_achievement:// 部落成就
                RouterHelper.openUrl(URLConfig.URL_API_HOST + "/profit-share/tribe-achievement");
                break;
        }
    }

    private void requestPersion() {
        // ACTION_CALL dials directly without the dialer confirmation, which is why the permission
        // is requested first; on refusal only a toast is shown.
        String permissions[] = {Manifest.permission.CALL_PHONE};
        PermissionUtil.requestPermisions(getActivity(), AppConstant.PERMISSION_REQUEST_CODE, permissions, new PermissionUtil.RequestPermissionListener() {
            @Override
            public void onRequestPermissionSuccess() {
                startActivity(new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:4000000000")));
            }

            @Override
            public void onRequestPermissionFail(int[] grantResults) {
                showToast("请打开点电话的权限");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to PermissionUtil, which received the success and fail listener in
        // requestPersion.
        PermissionUtil.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
    }
}
