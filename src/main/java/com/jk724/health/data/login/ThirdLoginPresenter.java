/*
 * Drives the third-party login screen. init creates one loading flag and registers one callback,
 * and ThirdLogin sends the provider code only while getLoading(0) is false. The callback hides the
 * loading display in every case, then routes by result: a non-empty provider key opens phone
 * binding, an empty or null one means the login is done, and an error shows a toast.
 */
package com.jk724.health.data.login;

import android.text.TextUtils;

import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.util.JKToast;
import com.jk724.health.view.common.base.BasePresenter;
import com.jk724.health.view.login.ThirdLoginContract;

import javax.inject.Inject;

public class ThirdLoginPresenter extends BasePresenter<ThirdLoginModel, ThirdLoginContract.View> implements ThirdLoginContract.Presenter<ThirdLoginContract.View> {
    @Inject
    public ThirdLoginPresenter() {
    }

    public void init() {
        creatLoading(1);
        mModel.addResponseAble(new ResponseAlbe() {
            @Override
            public void onSuccess(int code, Object o) {
                if (code == ResponseAlbe.SUCCESS){
                    mView.disLoadingshow();
                    //如果不为空代表需要手机号验证
                    if (o != null && !TextUtils.isEmpty(o.toString())){
                        mView.skipPhoneBind(o.toString());
                    }else {
                        mView.loginSuccess();
                    }
                }else {
                    mView.disLoadingshow();
                    JKToast.showToast("未知错误");
                }
                // Runs after both branches, so flag 0 is changed whatever the outcome.
                changLoading(0);
            }
        });
    }

    @Override
    public void ThirdLogin(String providerCode) {
        if (!getLoading(0)){
            mModel.ThirdLogin(providerCode);
        }
    }
}
