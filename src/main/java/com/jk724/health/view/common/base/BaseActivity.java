/*
 * Base for the app's activities. onCreate stores the context and passes the application component
 * to setupActivityComponent, where subclasses fill the injected presenter. It offers shared UI
 * helpers: a loading dialog created on first use, one reused Toast, and custom alert dialogs whose
 * latest instance is kept so dismissDialog can close it. onResume and onPause map the concrete
 * activity class to an analytics action and report load and exit events. onDestroy dismisses
 * dialogs, marks the activity destroyed and detaches the presenter.
 */
package com.jk724.health.view.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.LogUtil;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.jk724.health.dietitian.activity.FansActivity;
import com.jk724.health.dietitian.activity.HealthVideoActivity;
import com.jk724.health.dietitian.activity.ManagerDetailActivity;
import com.jk724.health.dietitian.activity.VedioDetailsActivity;
import com.jk724.health.view.cart.NewShopcarActivity;
import com.jk724.health.view.cart.placeorder.ConfirmOrderActivity;
import com.jk724.health.view.cart.placeorder.PayCenterActivity;
import com.jk724.health.view.classification.productdetail.ProductDetailsActivity;
import com.jk724.health.view.home.ManagerListActivity;
import com.jk724.health.view.login.LoginActivity;
import com.jk724.health.view.main.MainActivity;
import com.jk724.health.view.my.address.AddressListActivity;
import com.jk724.health.view.my.user.MyCouponActivity;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 *
 * 所有activity的基类
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    /**
     * context
     */
    protected Context mContext;
    /**
     * Filled during setupActivityComponent by the members injector. It stays null until then and
     * is nulled again in onDestroy.
     */
    @Inject
    protected P mPresenter;

    /**
     * toast
     */
    protected Toast toast;

    /**
     * progressDialog
     */
    protected Dialog progressDialog;

    /**
     * 自定义的通用的对话框
     */
    protected Dialog manageDialog;

    /**
     * Set at the end of onDestroy. Once it is true, every dialog helper returns without showing or
     * dismissing anything.
     */
    protected boolean isDestory = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        LogUtil.log_msg(getClass().getSimpleName());

        // Must run after mContext is set. Subclasses build or inject their collaborators here, so
        // nothing injected is usable before this call.
        setupActivityComponent(JKApplication.getApp().getAppComponent());
    }

    /**
     * 是否显示加载的loadding
     *
     * @param isShow
     */
    public void showLoadding(boolean isShow) {
        // The isShowing checks make repeated calls with the same value harmless: the dialog is
        // never shown twice or dismissed when hidden.
        if (isShow) {
            if (!getProgressDialog().isShowing()) {
                // The field is non-null here because getProgressDialog() has just filled it.
                progressDialog.show();
            }
        } else {
            if (getProgressDialog().isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private Dialog getProgressDialog() {

        if (progressDialog == null) {

            // Created once per activity and reused by every later show and hide.
            progressDialog = JK724Utils.getLoaddingDialog(this);
        }

        return progressDialog;
    }

    /**
     * 显示toast,默认延长时间
     *
     * @param text 显示的内容
     */
    public void showToast(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    /**
     * 显示一个toast
     *
     * @param text     显示的内容
     * @param duration toast持续的时间,在Toast.Duration中
     */
    public void showToast(String text, int duration) {
        // A single Toast is reused, so rapid calls update one toast instead of queueing several.
        if (toast == null) {
            toast = Toast.makeText(mContext, text, duration);
        } else {

            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * 展示一个对话框只有一个确定按钮
     *
     * @param title           标题
     * @param message         内容
     * @param isCancle        是否可取消
     * @param btnText         按钮文字
     * @param onClickListener 点击事件
     */
    public void showSimpleAlertDialog(String title, String message, boolean isCancle, String btnText, View.OnClickListener onClickListener) {
        // After destruction the call is ignored, so no window is opened on a finished activity.
        if (isDestory) {
            return;
        }
        final A_CustomAlertDialog customAlertDialog = new A_CustomAlertDialog(mContext);
        customAlertDialog.setTitle(title);
        customAlertDialog.setMessage(message);

        customAlertDialog.showOneButton(btnText, onClickListener);
        customAlertDialog.setIsCancel(isCancle);

        // Only the newest dialog is tracked. A dialog stored here earlier is overwritten without
        // being dismissed, so dismissDialog can close only the latest one.
        manageDialog = customAlertDialog;
        customAlertDialog.show();
    }

    /**
     * 展示一个有左右两个按钮的对话框
     *
     * @param title           标题
     * @param message         内容
     * @param isCancle        是否可取消
     * @param leftbtnText     左侧按钮文字
     * @param leftOnClick     左侧点击事件
     * @param rightbtnText    右侧按钮文字
     * @param rightOnClickt   右侧点击事件
     */
    public void showSimpleAlertDialog(String title, String message, boolean isCancle,String leftbtnText, View.OnClickListener leftOnClick,String rightbtnText,View.OnClickListener rightOnClickt) {
        if (isDestory) {
            return;
        }
        final A_CustomAlertDialog customAlertDialog = new A_CustomAlertDialog(mContext);
        customAlertDialog.setTitle(title);
        customAlertDialog.setMessage(message);

        customAlertDialog.setLeftButton(leftbtnText,leftOnClick);
        customAlertDialog.setRightButton(rightbtnText,rightOnClickt);

        customAlertDialog.setIsCancel(isCancle);

        manageDialog = customAlertDialog;
        customAlertDialog.show();
    }
    /**
     * 展示vip同意协议的对话框
     *
     * @param title           标题
     * @param sigleText       按钮文字
     * @param cutumView       自定义的view
     * @param isCancle        是否可取消
     */
    public void showAgreeVipAgreementDialog(String title, String sigleText, View.OnClickListener clickListener, boolean isCancle, View cutumView) {
        if (isDestory) {
            return;
        }
        final A_CustomAlertDialog customAlertDialog = new A_CustomAlertDialog(mContext);
        customAlertDialog.setTitle(title);
        customAlertDialog.showOneButton(sigleText,clickListener);
        customAlertDialog.setIsCancel(isCancle);
        customAlertDialog.setView(cutumView,true);
        // Unlike the other dialogs, this one also shows its close icon.
        customAlertDialog.setIvCloseVis(View.VISIBLE);
        manageDialog = customAlertDialog;
        customAlertDialog.show();
    }

    /**
     * 显示添加链接的对话框
     * @param custumView 自定义的view
     * @param isCancle        是否可取消
     */
    public void showInsertLinkDialog(View custumView, boolean isCancle) {
        if (isDestory) {
            return;
        }
        final A_CustomAlertDialog customAlertDialog = new A_CustomAlertDialog(mContext);
        customAlertDialog.setTitle("添加链接");
        customAlertDialog.setIsCancel(isCancle);
        customAlertDialog.setView(custumView,false);
        manageDialog = customAlertDialog;
        customAlertDialog.show();
    }

    /**
     * 使对话框消失
     */
    public void dismissDialog() {
        // Does nothing after destruction. onDestroy calls this before it sets the flag, so cleanup
        // still runs.
        if (isDestory) {
            return;
        }
        if (manageDialog != null) {
            if (manageDialog.isShowing()) {
                manageDialog.dismiss();
            }
        }

        // The reference is cleared even when the dialog was already hidden.
        manageDialog = null;
    }

    //和Activity绑定，设置注入
    protected abstract void setupActivityComponent(AppComponent appComponent);

    @Override
    protected void onDestroy() {
        // The loading dialog is not held in manageDialog, so it is dismissed separately here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        dismissDialog();
        super.onDestroy();
        // Set only after the dismiss calls above, because dismissDialog would return early if it
        // were set first.
        isDestory = true;
        if (mPresenter != null) {
            // Detaching also tears down the presenter's model. Nulling the field stops later calls
            // from reaching it.
            mPresenter.detachView();
            mPresenter = null;
        }
    }
    /**
     * 下面这两个主要是为了闭环数据统计用的
     */
    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking starts here and is paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
        //这里需要各自去定义数据
        String action = "";
        // The first matching instanceof wins, so a subclass of a listed activity reports that
        // parent's name. Activities not listed leave the action empty, and nothing is reported for
        // them.
        if(this instanceof MainActivity){
//            首页
            action = "home";
        }else if(this instanceof ManagerListActivity){
//            经理人列表
            action = "managers-list";
        }else if(this instanceof ManagerDetailActivity){
//            经理人首页
            action = "managers-home";
        }else if(this instanceof HealthVideoActivity){
//            视频编辑
            action = "managers-video-edit";
        }else if(this instanceof VedioDetailsActivity){
//            视频详情
            action = "managers-video-details";
        }else if(this instanceof ProductDetailsActivity){
//            商品详情
            action = "product";
        }else if(this instanceof LoginActivity){
//            登录
            action = "login";
        }else if(this instanceof FansActivity){
//            我的粉丝
            action = "my-fans";
        }else if(this instanceof ConfirmOrderActivity){
//            订单确认
            action = "order-confirmation";
        }else if(this instanceof AddressListActivity){
//            选择地址
            action = "choose-address";
        }else if(this instanceof MyCouponActivity){
//            选择优惠券
            action = "choose-coupons";
        }else if(this instanceof PayCenterActivity){
//            支付
            action = "pay";
        }else if(this instanceof NewShopcarActivity){
//            购物车
            action = "shopping-cart";
        }
        if(!TextUtils.isEmpty(action)){
            // Sends a load event under the mapped action name, with an empty last argument.
            JKApplication.getApp().upBurypData(action,"OnLoad","load","");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        String action = "";
        // Must mirror the mapping in onResume. If the two chains drift apart, load and exit events
        // for one screen are reported under different names.
        if(this instanceof MainActivity){
//            首页
            action = "home";
        }else if(this instanceof ManagerListActivity){
//            经理人列表
            action = "managers-list";
        }else if(this instanceof ManagerDetailActivity){
//            经理人首页
            action = "managers-home";
        }else if(this instanceof HealthVideoActivity){
//            视频编辑
            action = "managers-video-edit";
        }else if(this instanceof VedioDetailsActivity){
//            视频详情
            action = "managers-video-details";
        }else if(this instanceof ProductDetailsActivity){
//            商品详情
            action = "product";
        }else if(this instanceof LoginActivity){
//            登录
            action = "login";
        }else if(this instanceof FansActivity){
//            我的粉丝
            action = "my-fans";
        }else if(this instanceof ConfirmOrderActivity){
//            订单确认
            action = "order-confirmation";
        }else if(this instanceof AddressListActivity){
//            选择地址
            action = "choose-address";
        }else if(this instanceof MyCouponActivity){
//            选择优惠券
            action = "choose-coupons";
        }else if(this instanceof PayCenterActivity){
//            支付
            action = "pay";
        }else if(this instanceof NewShopcarActivity){
//            购物车
            action = "shopping-cart";
        }
        if(!TextUtils.isEmpty(action)){
            // Sends the matching exit event for the screen whose load was reported in onResume.
            JKApplication.getApp().upBurypData(action,"OnExit","exit","");
        }
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        //这里在内存不足的时候，将所有的缓存图片给清掉
        ImageLoaderUtils.getInstance().clearImageMemoryCache(mContext);
    }
}
