/*
 * Runs the phone-number login requests: sending a verification code, logging in, and binding a
 * mobile number to a third-party account. Each method subscribes on the io scheduler, delivers on
 * the Android main thread, hands its Disposable to the RxModel base through addSubscrebe, and
 * reports through onSuccess with a fixed first argument: 0 for the code request, 1 for login, 2
 * for binding. These match the order in which MobileLoginPresenter.init passes its three callbacks
 * to addResponseAble. Login and binding both save the returned user info and auth token before
 * reporting success.
 */
package com.jk724.health.data.login;

import android.widget.Toast;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.LoginResponse;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.net.support.bean.base.RxModel;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.data.JKApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * MVP
 */
public class MobileLoginModel extends RxModel {
    /**
     * Set once by the injected constructor; every request method calls through it.
     */
    private NetApi netApi;

    /**
     * 获取验证码
     * @param mobile 手机号
     * @param sendType 类型
     */
    public void getMobileCode(final String mobile,final String sendType){
        // sendType is final so the observer below can pass it back on success.
        Observable<BaseResponse> mobileCode = netApi.getMobileCode(mobile, sendType);
        mobileCode.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new NetObserver<BaseResponse>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          // Hands the subscription to the RxModel base so it is held with the
                          // model's other subscriptions.
                          addSubscrebe(d);
                      }

                      @Override
                      public void onNextSuccess(BaseResponse value) {
                          // Uses the application object as the context, so the toast does not
                          // depend on a live Activity.
                          Toast.makeText(JKApplication.getApp(),"验证码发送成功",Toast.LENGTH_SHORT).show();
                          // sendType comes back as the payload and MobileLoginPresenter runs
                          // Integer.parseInt on its string, so it must be an integer string such
                          // as "1".
                          onSuccess(0,ResponseAlbe.SUCCESS,sendType);
                      }

                      @Override
                      public void onErrorHappend(Throwable e) {
                          // A failure carries a null payload; the presenter reads the payload only
                          // on SUCCESS.
                          onSuccess(0,ResponseAlbe.ERROR,null);
                      }
                  });
    }

    /**
     * 登录
     * @param params 手机号, 验证码
     */
    public void login(String...params){
        // params are forwarded as given; the doc comment says they hold the mobile number and the
        // verification code.
        Observable<LoginResponse> loginObservable = netApi.login(params);
        loginObservable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new NetObserver<LoginResponse>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          addSubscrebe(d);
                      }

                      @Override
                      public void onNextSuccess(LoginResponse value) {
                              //存储用户信息
                              JK724Utils.saveUserInfo(JKApplication.getApp().getGson().toJson(value.getResult()));
                              //存储token
                              JK724Utils.saveToken(value.getResult().getAuthToken());
                              // User info, serialized to JSON with the app's Gson, and the token
                              // are stored before reporting, so the view's loginSuccess runs after
                              // the session is saved.
                              onSuccess(1,ResponseAlbe.SUCCESS,null);
                      }

                      @Override
                      public void onErrorHappend(Throwable e) {
                          onSuccess(1,ResponseAlbe.ERROR,null);
                      }
                  });
    }

    /**
     * 绑定手机号
     * @param param "provider_key":provider_key
     * "mobile_number":mobile_number
     * "valid_code":valid_code
     */
    public void bindMobile(String... param){
        // Same flow as login against the binding endpoint, with the same storage of user info and
        // token, reporting under index 2.
        Observable<LoginResponse> loginObservable = netApi.bindMoblie(param);
        loginObservable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new NetObserver<LoginResponse>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          addSubscrebe(d);
                      }

                      @Override
                      public void onNextSuccess(LoginResponse value) {
                          //存储用户信息
                          JK724Utils.saveUserInfo(JKApplication.getApp().getGson().toJson(value.getResult()));
                          //存储token
                          JK724Utils.saveToken(value.getResult().getAuthToken());
                          onSuccess(2,ResponseAlbe.SUCCESS,null);
                      }

                      @Override
                      public void onErrorHappend(Throwable e) {
                          // Errors report index 2 with a null payload, so the presenter still runs
                          // changLoading(2).
                          onSuccess(2,ResponseAlbe.ERROR,null);
                      }
                  });
    }

    /**
     * Dagger builds the model through this constructor, by way of MobileLoginModel_Factory.
     */
    @Inject
    public MobileLoginModel(NetApi netApi) {
        this.netApi = netApi;
    }
}
