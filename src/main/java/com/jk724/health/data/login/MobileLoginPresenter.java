/*
 * Connects the mobile-login view to MobileLoginModel. init creates three loading flags and
 * registers three callbacks in the order code request, login, binding, matching the indices the
 * model reports with. Each request method calls the model only when getLoading for its index is
 * false, and each callback calls changLoading for that same index on both success and error. init
 * registers the callbacks, so it belongs before any request method.
 */
package com.jk724.health.data.login;

import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.view.common.base.BasePresenter;
import com.jk724.health.view.login.MobileLoginContract;

import javax.inject.Inject;

public class MobileLoginPresenter extends BasePresenter<MobileLoginModel, MobileLoginContract.View> implements MobileLoginContract.Presenter<MobileLoginContract.View> {
    @Inject
    public MobileLoginPresenter() {
    }

    public void init() {
        // Three flags, indices 0 to 2, one per request method below.
        creatLoading(3);
        mModel.addResponseAble(
                //发送成功
                new ResponseAlbe() {
                    @Override
                    public void onSuccess(int code, Object o) {
                        if (code == ResponseAlbe.SUCCESS) {
                            // The payload is the sendType the model passed back, parsed as an int;
                            // on ERROR it is null, so it is read only on SUCCESS.
                            mView.sendSuccess(Integer.parseInt(o.toString()));
                        }
                        // Runs on both outcomes, so flag 0 is changed even after a failure.
                        changLoading(0);
                    }
                }, new ResponseAlbe() {
                    @Override
                    public void onSuccess(int code, Object o) {
                        if (code == ResponseAlbe.SUCCESS) {
                            //登录成功
                            mView.loginSuccess();
                        }
                        changLoading(1);
                    }
                }, new ResponseAlbe() {
                    @Override
                    public void onSuccess(int code, Object o) {
                        if (code == ResponseAlbe.SUCCESS) {
                            //绑定成功
                            mView.bindMobileSuccess();
                        }
                        changLoading(2);
                    }
                });
    }

    @Override
    public void getMobileCode(String mobile, String sendType) {
        // While flag 0 reads true the call is dropped silently, with no callback and no view
        // update.
        if (!getLoading(0)){
            mModel.getMobileCode(mobile, sendType);
        }
    }

    @Override
    public void login(String... params) {
        if (!getLoading(1)){
            mModel.login(params);
        }
    }

    @Override
    public void bindMobile(String... param) {
        if (!getLoading(2)){
            mModel.bindMobile(param);
        }

    }
}
