/*
 * Wraps the network API for application-wide requests: a guarded user-level fetch that stores the
 * result in UserConstant, an analytics upload and an agreement call whose results are ignored.
 * Each request runs on an IO thread and delivers on the Android main thread. The level fetch
 * shares one observer instance and a busy flag, so only one fetch is in flight at a time.
 */
package com.jk724.health.data;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.net.support.bean.AccountLevelResult;
import com.jk724.health.common.net.support.bean.UserLevelResponse;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.RxModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AppModel extends RxModel {

    private NetApi netApi;
    public AppModel(NetApi netApi) { this.netApi = netApi; }

    /**
     * Set on the main thread when a fetch starts and cleared by the observer on success or error,
     * so repeated calls during a request are dropped.
     */
    private boolean isGetting;
    public void getUserLevel(){
        if(!isGetting){
            isGetting = true;
            netApi.getUserLevel()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(userLevelResponse);
        }
    }
    /**
     * Reused for every level fetch; its disposables are registered with the RxModel base through
     * addSubscrebe.
     */
    private NetObserver<UserLevelResponse> userLevelResponse =  new NetObserver<UserLevelResponse>() {
        @Override public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override public void onNextSuccess(UserLevelResponse value) {
            AccountLevelResult result = value.getResult();
            // A response without a result is treated as a failure so the busy flag is still
            // cleared and a later call can retry.
            if(result == null){
                onErrorHappend(null);
                return;
            }
            UserConstant.setUserVip(result);
            // The flag is cleared only after the level is stored, so a caller polling isGetting
            // sees the new value first.
            isGetting = false;
        }

        @Override public void onErrorHappend(Throwable e) { isGetting = false; }
    };

    public void upBurypData(String pageName, String eventName, String actionName, String parameters){
        // add话就不会say Goodbye，所以在这里不add
        netApi.upBurypData(pageName, eventName, actionName, parameters)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override public void onNextSuccess(BaseResponse value) {}
                    @Override public void onErrorHappend(Throwable e) {}
                });
    }

     /**
      * Fire-and-forget: both callbacks are empty, so the caller gets no success or failure signal.
      */
     public void agreeAgrement(String signContractType){
        netApi.setAgreeAgrMent(signContractType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onNextSuccess(BaseResponse value) {

                    }

                    @Override
                    public void onErrorHappend(Throwable e) {

                    }
                });
    }


}
