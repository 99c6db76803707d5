/*
 * Wraps the profile network calls for PersonalDataActivity: fetching details, uploading an image,
 * saving edits and fetching certification state. Each call subscribes on the io scheduler and
 * delivers on the main thread. Results go through the inherited onSuccess with a slot number (0
 * details, 1 head upload, 2 QR upload, 3 save, 4 certification), a SUCCESS or ERROR code, and a
 * payload. Most observers pass their Disposable to addSubscrebe so the model can cancel them.
 */
package com.jk724.health.view.my.user;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.CarCertifyStateEntity;
import com.jk724.health.common.net.support.bean.UpdataResponse;
import com.jk724.health.common.net.support.bean.UserDetailResponse;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.net.support.bean.base.RxModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PersonalDataModel extends RxModel{
    private NetApi netApi;
    public PersonalDataModel(NetApi api){
        this.netApi = api;
    }
    /**
     * One shared observer serves every head upload. A response with no result becomes an ERROR on
     * slot 1, so the activity keeps its previous URL.
     */
    private NetObserver<UpdataResponse> updataHeadResponse = new NetObserver<UpdataResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onNextSuccess(UpdataResponse updataResponse) {
            UpdataResponse.ResultBean resultBean = updataResponse.getResult();
            if(resultBean != null){
                // The payload is only the image URL, which the activity stores in fileHead.
                onSuccess(1,ResponseAlbe.SUCCESS,resultBean.getImgUrl());
            }else
                onErrorHappend(null);
        }

        @Override
        public void onErrorHappend(Throwable e) {
            onSuccess(1,ResponseAlbe.ERROR,null);
        }
    };
    /**
     * QR counterpart of updataHeadResponse, reporting on slot 2.
     */
    private NetObserver<UpdataResponse> updataQrResponse = new NetObserver<UpdataResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onNextSuccess(UpdataResponse updataResponse) {
            UpdataResponse.ResultBean resultBean = updataResponse.getResult();
            if(resultBean != null){
                onSuccess(2,ResponseAlbe.SUCCESS,resultBean.getImgUrl());
            }else
                onErrorHappend(null);
        }

        @Override
        public void onErrorHappend(Throwable e) {
            onSuccess(2,ResponseAlbe.ERROR,null);
        }
    };
    /**
     * Save observer: any response that reaches onNextSuccess counts as success on slot 3, with no
     * payload.
     */
    private NetObserver<BaseResponse> baseResponse = new NetObserver<BaseResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onNextSuccess(BaseResponse response) {
            onSuccess(3,ResponseAlbe.SUCCESS,null);
        }

        @Override
        public void onErrorHappend(Throwable e) {
            onSuccess(3,ResponseAlbe.ERROR,null);

        }
    };
    /**
     * The slot 0 payload is the UserDetailInfo itself. A null result is passed to onErrorHappend,
     * so the activity sees ERROR and leaves the views alone.
     */
    public void getUserDetailInfo() {
        netApi.getUserDetailInfo()
                .subscribeOn(Schedulers.io()) //被观察者运行线程
                .observeOn(AndroidSchedulers.mainThread())                    //回调在主线程
                .subscribe(new NetObserver<UserDetailResponse>() {
                    @Override
                    public void onNextSuccess(UserDetailResponse userDetailResponse) {
                        UserDetailResponse.UserDetailInfo userDetailInfo = userDetailResponse.getResult();
                        if(userDetailInfo!= null){
                            onSuccess(0,ResponseAlbe.SUCCESS,userDetailInfo);
                        }else{
                            onErrorHappend(null);
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        onSuccess(0,ResponseAlbe.ERROR,null);
                    }
                });
    }

    /**
     * isHead picks which shared observer, and so which slot, receives the uploaded URL.
     */
    public void updataImg(String filePath,boolean isHead){
        netApi.uploadImg(filePath)
                .subscribeOn(Schedulers.io()) //被观察者运行线程
                .observeOn(AndroidSchedulers.mainThread())                    //回调在主线程
                .subscribe(isHead?updataHeadResponse:updataQrResponse);
    }

    /**
     * Passes the varargs through unchanged. The activity sends head URL, nickname, sex code, QR
     * URL and birthday, in that order.
     */
    public void saveUseData(String... paras){
        netApi.saveEditUserData(paras)
                .subscribeOn(Schedulers.io()) //被观察者运行线程
                .observeOn(AndroidSchedulers.mainThread())                    //回调在主线程
                .subscribe(baseResponse);
    }

    public void getCardVertifyState(){
        netApi.getCardVertifyState()
                .subscribeOn(Schedulers.io()) //被观察者运行线程
                .observeOn(AndroidSchedulers.mainThread())                    //回调在主线程
                .subscribe(new NetObserver<CarCertifyStateEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscrebe(d);
                    }

                    @Override
                    public void onNextSuccess(CarCertifyStateEntity entity) {
                        // The whole entity goes to slot 4, and the activity unwraps getResult
                        // itself.
                        onSuccess(4,ResponseAlbe.SUCCESS,entity);
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        onSuccess(4,ResponseAlbe.ERROR,null);
                    }
                });
    }

}
