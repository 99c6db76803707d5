/*
 * Sends a third-party login code to the server and decides from the reply whether the user can log
 * in directly. An empty providerKey in the result means no phone binding is needed, so the user
 * info and token are saved and UserConstant.isLogin is set; otherwise nothing is stored and the
 * key is passed on for binding. The outcome is reported through onSuccess at index 0 on the main
 * thread, with the subscription handed to the RxModel base.
 */
package com.jk724.health.data.login;

import android.text.TextUtils;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.net.support.bean.LoginResponse;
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

public class ThirdLoginModel extends RxModel {
    private NetApi netApi;

    /**
     * 第三方登录
     * @param providerCode  通过第三方获取到的code
     */
    public void ThirdLogin(final String providerCode) {
        Observable<LoginResponse> responseObservable = netApi.thirdLogin(providerCode);
        responseObservable.subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(new NetObserver<LoginResponse>() {
                              @Override
                              public void onSubscribe(Disposable d) {
                                  addSubscrebe(d);
                              }

                              @Override
                              public void onNextSuccess(LoginResponse value) {
                                  LoginResponse.ResultBean loginResult = value.getResult();
                                  String providerKey = loginResult.getProviderKey();

                                  // Example: providerKey null or "" saves the session and reports
                                  // that empty value, which ThirdLoginPresenter treats as a
                                  // finished login; a non-empty key such as "abc" skips saving and
                                  // is sent on for phone binding.
                                  if (TextUtils.isEmpty(providerKey)){
                                      //如果没有providerKey字段，
                                      // 说明是登陆过的用户不需要绑定手机号直接登陆本系统
                                      //存储用户信息
                                      JK724Utils.saveUserInfo(JKApplication.getApp().getGson().toJson(value.getResult()));
                                      //存储token
                                      JK724Utils.saveToken(value.getResult().getAuthToken());
                                      // The login flag is set only on this path, not when a
                                      // provider key is returned.
                                      UserConstant.isLogin = true;
                                  }
                                  // Reported as SUCCESS in both branches; the payload, not the
                                  // code, tells the presenter which branch was taken.
                                  onSuccess(0,ResponseAlbe.SUCCESS,providerKey);
                              }

                              @Override
                              public void onErrorHappend(Throwable e) {
                                  // Errors report index 0 with a null payload.
                                  onSuccess(0,ResponseAlbe.ERROR,null);
                              }
                          });
    }

    @Inject
    public ThirdLoginModel(NetApi netApi) {
        this.netApi = netApi;
    }
}
