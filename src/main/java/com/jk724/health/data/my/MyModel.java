/*
 * Fetches three pieces of account data for the "my" screen through NetApi, running each request on
 * the io scheduler and handling its result on the Android main thread. User-center info and upload
 * state are reported through RxModel's onSuccess under request codes 0 and 1. The level-apply
 * status is written straight into the attached MyFragment, so attachView must have been called
 * before that response arrives. Every subscription's Disposable is handed to addSubscrebe, and
 * onDestory drops the fragment reference after the base cleanup.
 */
package com.jk724.health.data.my;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.ApplyLevelStatusResponse;
import com.jk724.health.common.net.support.bean.UpDataStateEntity;
import com.jk724.health.common.net.support.bean.UserCenterResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.net.support.bean.base.RxModel;
import com.jk724.health.view.my.MyFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyModel extends RxModel {

    /**
     * Only getLevelStatus reads this reference, and it does not check it for null when a response
     * arrives.
     */
    private MyFragment myFragment;
    private NetApi netApi;

    public void attachView(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    /**
     * Runs the RxModel cleanup first, then releases the fragment so this model no longer holds it.
     */
    @Override
    public void onDestory() {
        super.onDestory();
        if (myFragment != null) {
            myFragment = null;
        }
    }

    public MyModel(NetApi netApi) {
        this.netApi = netApi;
    }


    /**
     * There is one shared observer instance for this request, so repeated calls all report through
     * the same callbacks under request code 0.
     */
    public void getUserInfo() {
        netApi.getUserCenterInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userCenterResponse);
    }

    private NetObserver<UserCenterResponse> userCenterResponse = new NetObserver<UserCenterResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onNextSuccess(UserCenterResponse userCenterResponse) {
            // A response without a result counts as a failure, so listeners see ERROR with null
            // data rather than SUCCESS with null.
            UserCenterResponse.UserCenterResult result = userCenterResponse.getResult();
            if (result != null) {
                onSuccess(0, ResponseAlbe.SUCCESS, result);
            } else {
                onErrorHappend(null);
            }
        }

        @Override
        public void onErrorHappend(Throwable throwable) {
            onSuccess(0, ResponseAlbe.ERROR, null);
        }
    };

    /**
     * Reports a non-null result under request code 1; a null result goes to onErrorHappend, which
     * reports nothing.
     */
    public void getUpdataState() {
        netApi.getUpState().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<UpDataStateEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscrebe(d);
                    }

                    @Override
                    public void onNextSuccess(UpDataStateEntity upDataStateEntity) {
                        UpDataStateEntity.ResultBean result = upDataStateEntity.getResult();
                        if (result != null) {
                            onSuccess(1, ResponseAlbe.SUCCESS, result);
                        } else {
                            onErrorHappend(null);
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable throwable) {
                    }
                });
    }


    public void getLevelStatus() {
        netApi.getLevelApplyStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(applyLevelStatusResponse);
    }

    /**
     * Writes the status to the fragment instead of calling onSuccess, so no registered listener
     * sees this response.
     */
    private NetObserver<ApplyLevelStatusResponse> applyLevelStatusResponse = new NetObserver<ApplyLevelStatusResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onNextSuccess(ApplyLevelStatusResponse applyLevelStatusResponse) {
            ApplyLevelStatusResponse.ApplyLevelStatusResult result = applyLevelStatusResponse.getResult();
            if (result != null) {
                // Clears isGettingStatus and the loading indicator only after the status has been
                // applied; the error path below clears the same two flags so the screen cannot
                // stay busy.
                myFragment.setApplyStatus(result.getStatus(), result.getApproveRemark());
                myFragment.isGettingStatus = false;
                myFragment.showLoadding(false);
            } else {
                onErrorHappend(null);
            }
        }

        @Override
        public void onErrorHappend(Throwable throwable) {
            myFragment.isGettingStatus = false;
            myFragment.showLoadding(false);
        }
    };
}
