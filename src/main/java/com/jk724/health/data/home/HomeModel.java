/*
 * Loads each home-page section from NetApi and reports the outcome to HomePresenter. Each public
 * get method starts one request on the RxJava io scheduler and delivers the result on the Android
 * main thread. Its observer passes the Disposable to addSubscrebe, then calls the three-argument
 * onSuccess with a HomePresenter tag, a ResponseAlbe status and a payload. A null result and a
 * network failure both end in the same ERROR report, which carries a null payload. The banner,
 * quick-button, article, briefing and navigation requests reuse one observer field each. The
 * sport, manager and college requests create a new observer on every call.
 */
package com.jk724.health.data.home;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.AdvertisResponse;
import com.jk724.health.common.net.support.bean.BriefingResponse;
import com.jk724.health.common.net.support.bean.ClassifyNavigationListResponse;
import com.jk724.health.common.net.support.bean.ClassifyNavigationResult;
import com.jk724.health.common.net.support.bean.FunctionBtnResponse;
import com.jk724.health.common.net.support.bean.HealthCollegeResponce;
import com.jk724.health.common.net.support.bean.ManagerRecResponce;
import com.jk724.health.common.net.support.bean.SportInfoResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.net.support.bean.base.RxModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

/**
 * 描述：首页数据获取
 */
public class HomeModel extends RxModel {
    /**
     * Every request in this model goes through this API, set once by the injected constructor.
     */
    private NetApi netApi;

    /**
     * Dagger calls this through HomeModel_Factory, which supplies the NetApi.
     */
    @Inject
    public HomeModel(NetApi netApi){
        this.netApi=netApi;
    }

    /**
     * 获取首页Banner
     */
    public void getHomeBaner(){
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it, so the presenter callbacks reached from onSuccess can update views
        // directly. Every call subscribes the same homeBanerResponse instance.
        netApi.getHomePagerAdvert().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(homeBanerResponse);
    }
    /**
     * Shared banner observer. Its status and payload go out under the HOME_BANER tag.
     */
    private NetObserver<AdvertisResponse> homeBanerResponse=new NetObserver<AdvertisResponse>() {

        @Override
        public void onSubscribe(Disposable d) {
            // The Disposable is handed over as soon as the request is subscribed, before any
            // result arrives.
            addSubscrebe(d);
        }

        @Override
        public void onNextSuccess(AdvertisResponse value) {
            AdvertisResponse.AdvertisListResult re=value.getResult();
            // The banner needs both the result wrapper and its item list. If either is missing,
            // the case is treated like a failure rather than an empty banner.
            if(re!=null&&re.getItems()!=null){
                onSuccess(HomePresenter.HOME_BANER,ResponseAlbe.SUCCESS,re.getItems());
            }else {
                // A null cause marks a response that arrived but had no usable data, as opposed to
                // a real Throwable.
                onErrorHappend(null);
            }
        }

        @Override
        public void onErrorHappend(Throwable e) {
            // ERROR always sends a null payload, so the presenter's banner callback receives null.
            onSuccess(HomePresenter.HOME_BANER,ResponseAlbe.ERROR,null);
        }
    };

    /**
     * 首页快捷按钮
     */
    public void getFunctionBtn(){
        netApi.getFunctionBtn().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(functionBtnResponse);
    }
    private NetObserver<FunctionBtnResponse> functionBtnResponse=new NetObserver<FunctionBtnResponse>() {

        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onNextSuccess(FunctionBtnResponse value) {
            // Only a null list counts as failure. An empty list is still reported as SUCCESS.
            List<FunctionBtnResponse.FunctionBtnResult> result=value.getResult();
            if(result!=null){
                onSuccess(HomePresenter.FUNCTION_BTN,ResponseAlbe.SUCCESS,result);
            }else {
                onErrorHappend(null);
            }
        }

        @Override
        public void onErrorHappend(Throwable e) {
            onSuccess(HomePresenter.FUNCTION_BTN,ResponseAlbe.ERROR,null);
        }
    };

    /**
     * 获取文章推荐
     */
    public void getArticalRecommend(){
        netApi.getHomeArticalAdvert().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(articalRecommendResponse);
    }
    private NetObserver<AdvertisResponse> articalRecommendResponse=new NetObserver<AdvertisResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onNextSuccess(AdvertisResponse value) {
            AdvertisResponse.AdvertisListResult re=value.getResult();
            // Unlike the banner, only the wrapper is checked here, so SUCCESS can carry a null
            // item list.
            if(re!=null){
                onSuccess(HomePresenter.ARTICAL_RECOMMEND,ResponseAlbe.SUCCESS,re.getItems());
            }else {
                onErrorHappend(null);
            }
        }

        @Override
        public void onErrorHappend(Throwable e) {
            onSuccess(HomePresenter.ARTICAL_RECOMMEND,ResponseAlbe.ERROR,null);
        }
    };

    /**
     * 获取快报
     */
    public void getBriefings(){
         netApi.getBriefings().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(briefingResponse);
    }
    private NetObserver<BriefingResponse> briefingResponse=new NetObserver<BriefingResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onNextSuccess(BriefingResponse value) {
            // As with the quick buttons, an empty briefing list is a SUCCESS and only null becomes
            // ERROR.
            List<BriefingResponse.BriefingResult> result=value.getResult();
            if(result!=null){
                onSuccess(HomePresenter.BRIDINGS,ResponseAlbe.SUCCESS,result);
            }else {
                onErrorHappend(null);
            }
        }

        @Override
        public void onErrorHappend(Throwable e) {
            onSuccess(HomePresenter.BRIDINGS,ResponseAlbe.ERROR,null);
        }
    };


    /**
     * 首页轮播图之后产品导航
     */
    public void getProductNavigation(){
        netApi.getHomeProductNavigation().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(classifyNavigationListResponse);
    }
    private NetObserver<ClassifyNavigationListResponse>classifyNavigationListResponse=new NetObserver<ClassifyNavigationListResponse>() {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscrebe(d);
        }

        @Override
        public void onNextSuccess(ClassifyNavigationListResponse value) {
            // The navigation list goes to the presenter unchanged under the
            // PRODUCT_TYPE_NAVIGATION tag.
            List<ClassifyNavigationResult> result=value.getResult();
            if(result!=null){
                onSuccess(HomePresenter.PRODUCT_TYPE_NAVIGATION,ResponseAlbe.SUCCESS,result);
            }else {
                onErrorHappend(null);
            }
        }

        @Override
        public void onErrorHappend(Throwable e) {
            onSuccess(HomePresenter.PRODUCT_TYPE_NAVIGATION,ResponseAlbe.ERROR,null);
        }
    };

    /**
     * 获取运动
     */
    public void getSportInfo(){
        // A new anonymous observer is built per call here, unlike the field observers used by the
        // list requests above.
        netApi.getSportInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetObserver<SportInfoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscrebe(d);
            }

            @Override
            public void onNextSuccess(SportInfoResponse value) {
                // The payload is the single ResultBean rather than a list. The presenter casts it
                // back to that type.
                SportInfoResponse.ResultBean resultBean=value.getResult();
                if(resultBean!=null){
                    onSuccess(HomePresenter.PCARDSHOW,ResponseAlbe.SUCCESS,resultBean);
                }else {
                    onErrorHappend(null);
                }
            }

            @Override
            public void onErrorHappend(Throwable e) {
                onSuccess(HomePresenter.PCARDSHOW,ResponseAlbe.ERROR,null);
            }
        });
    }

    /**
     * 获取推荐健康管家
     */
    public void getHealthManagers(){
        netApi.getHealthManagers().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetObserver<ManagerRecResponce>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscrebe(d);
            }

            @Override
            public void onNextSuccess(ManagerRecResponce value) {
                // The check is on the whole response, not on a result field, and the entire
                // ManagerRecResponce object is forwarded as the payload.
                if(value!=null){
                    onSuccess(HomePresenter.HEALTH_MANAGER,ResponseAlbe.SUCCESS,value);
                }else {
                    onErrorHappend(null);
                }
            }

            @Override
            public void onErrorHappend(Throwable e) {
                onSuccess(HomePresenter.HEALTH_MANAGER,ResponseAlbe.ERROR,null);
            }
        });
    }

    /**
     * 获取健康学院
     */
    public void getHealthCollege(){
        netApi.getHealthCollege().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new NetObserver<HealthCollegeResponce>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscrebe(d);
            }

            @Override
            public void onNextSuccess(HealthCollegeResponce value) {
                // As with the health managers, the full HealthCollegeResponce is passed on if it
                // is non-null.
                if(value!=null){
                    onSuccess(HomePresenter.HEALTH_COLLEGE,ResponseAlbe.SUCCESS,value);
                }else {
                    onErrorHappend(null);
                }
            }

            @Override
            public void onErrorHappend(Throwable e) {
                onSuccess(HomePresenter.HEALTH_COLLEGE,ResponseAlbe.ERROR,null);
            }
        });
    }
}
