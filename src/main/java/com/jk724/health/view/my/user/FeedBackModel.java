/*
 * Uploads feedback photos and submits feedback text, running each request on the io scheduler and
 * delivering the result on the Android main thread. Both outcomes are reported through the
 * inherited onSuccess with a request code (0 for a photo upload, 1 for the feedback submission),
 * plus SUCCESS or ERROR and, for uploads, the returned image URL. The view reference is dropped in
 * onDestory.
 */
package com.jk724.health.view.my.user;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.UpdataResponse;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.net.support.bean.base.RxModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FeedBackModel extends RxModel {
    private NetApi netApi; private FeedBackActivity mView;
    @Override
    public void onDestory() {
        super.onDestory();
        this.mView = null;
    }

    public void attachView(FeedBackActivity mView) {
        this.mView = mView;
    }

    public FeedBackModel(NetApi netApi) {
        this.netApi = netApi;
    }

    /**
     * One observer instance is shared by every upload call; a response without a result body goes
     * through onErrorHappend, so the caller gets code 0 with ERROR and a null URL.
     */
    private NetObserver<UpdataResponse> baseResponse = new NetObserver<UpdataResponse>() {
        @Override
        public void onNextSuccess(UpdataResponse value) {
            UpdataResponse.ResultBean result = value.getResult();
            if (result != null){
                onSuccess(0,ResponseAlbe.SUCCESS,result.getImgUrl());
            }else{
                onErrorHappend(null);
            }
        }
        @Override
        public void onErrorHappend(Throwable e) {
            onSuccess(0,ResponseAlbe.ERROR,null);
        }
    };

    /**
     * 1.上传照片
     * 2.获取结果
     * 3.发送意见
     */
    public void uploadPhoto(String path){
        netApi.uploadImg(path).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(baseResponse);
    }



    /**
     * Hands its subscription to the inherited addSubscrebe, unlike the upload observer above.
     */
    private NetObserver<BaseResponse> feedback = new NetObserver<BaseResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }
        @Override
        public void onNextSuccess(BaseResponse value) {
            onSuccess(1,ResponseAlbe.SUCCESS,null);
        }
        @Override
        public void onErrorHappend(Throwable e) {
            onSuccess(1,ResponseAlbe.ERROR,null);
        }
    };

    /**
     * A success carries no payload, so only code 1 with SUCCESS or ERROR reaches onSuccess.
     */
    public void feedback(String content,String feedPhotos){
        netApi.feedback(content,feedPhotos).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(feedback);
    }
}
