/*
 * Coordinates the home screen's eight data requests between HomeModel and HomeContract.View. init
 * sizes the loading state with creatLoading and registers one ResponseAlbe callback per section,
 * listed in the same order as the tags 0 to 7. Each get method asks getLoading about its tag and
 * only then calls the matching model request. When the model reports back, the callback casts the
 * payload to that section's type, passes it to the view and calls changLoading with the same tag.
 * This happens whether the status was SUCCESS or ERROR.
 */
package com.jk724.health.data.home;

import com.jk724.health.common.net.support.bean.AdvertResult;
import com.jk724.health.common.net.support.bean.BriefingResponse;
import com.jk724.health.common.net.support.bean.ClassifyNavigationResult;
import com.jk724.health.common.net.support.bean.HealthCollegeResponce;
import com.jk724.health.common.net.support.bean.ManagerRecResponce;
import com.jk724.health.common.net.support.bean.SportInfoResponse;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.data.bean.ArticalAble;
import com.jk724.health.data.bean.FunctionAble;
import com.jk724.health.view.common.base.BasePresenter;
import com.jk724.health.view.home.HomeContract;

import java.util.List;

import javax.inject.Inject;

public class HomePresenter extends BasePresenter<HomeModel,HomeContract.View> implements HomeContract.Presenter {
    /**
     * 请求标记
     */
    public static final int HOME_BANER=0;//首页Banner
    /**
     * Each tag is used both as the first argument to the model's onSuccess and as the key given to
     * getLoading and changLoading.
     */
    public static final int FUNCTION_BTN=1;//快捷按钮
    public static final int ARTICAL_RECOMMEND=2;//文章推荐，首页
    public static final int BRIDINGS=3;//快报
    /**
     * This tag and the ones below it have no description here. Their meaning follows from the
     * model request that uses them.
     */
    public static final int PRODUCT_TYPE_NAVIGATION=4;
    public static final int PCARDSHOW=5;
    public static final int HEALTH_MANAGER=6;
    public static final int HEALTH_COLLEGE=7;

    //需要获取数据的个数
    public static final int SIZE=8;
    @Inject
    public HomePresenter() {
    }

    /**
     * Must run after mModel is injected and before the get methods, because they query the loading
     * state that creatLoading sets up here. SIZE is 8, matching tags 0 through 7.
     */
    public void init() {
        creatLoading(SIZE);
        // The callbacks ignore the code argument. On ERROR the model sends a null payload, so each
        // view setter can receive null and has to cope with it.
        mModel.addResponseAble(
                //首页Banner
                new ResponseAlbe() {
                    @Override
                    public void onSuccess(int code,Object o) {
                        // The cast is unchecked. It holds as long as HomeModel sends the banner's
                        // item list under HOME_BANER.
                        mView.setHomeBanner((List<AdvertResult>)o);
                        changLoading(HOME_BANER);
                    }
                },
                //默认快捷按钮
                new ResponseAlbe() {
                    @Override
                    public void onSuccess(int code,Object o) {
                        mView.setFunctionBtn((List<FunctionAble>)o);
                        changLoading(FUNCTION_BTN);
                    }
                },
                //文章推荐
                new ResponseAlbe() {
                    @Override
                    public void onSuccess(int code,Object o) {
                        // This list may be null even on SUCCESS, because the model checks only the
                        // wrapper for article recommendations.
                        List<ArticalAble> result=(List<ArticalAble>)o;
                        mView.setAritcalRecommend(result);
                        changLoading(ARTICAL_RECOMMEND);
                    }
                },
                //获取快报
               new ResponseAlbe() {
                    @Override
                    public void onSuccess(int code,Object o) {
                        mView.setBrifings((List<BriefingResponse.BriefingResult>)o);
                        changLoading(BRIDINGS);
                    }
                },
                //获取首页产品导航
                new ResponseAlbe() {
                    @Override
                    public void onSuccess(int code,Object o) {
                        mView.setProductNavigation((List<ClassifyNavigationResult>)o);
                        changLoading(PRODUCT_TYPE_NAVIGATION);
                    }
                },
                // 获取运动
                new ResponseAlbe() {
                    @Override
                    public void onSuccess(int code,Object o) {
                        // The payload here is a single SportInfoResponse.ResultBean, not a list
                        // like the sections above.
                        mView.setPCardShow((SportInfoResponse.ResultBean)o);
                        changLoading(PCARDSHOW);
                    }
                },
                //获取推荐健康管家
                new ResponseAlbe() {
                    @Override
                    public void onSuccess(int code,Object o) {
                        mView.setHealthManagers((ManagerRecResponce)o);
                        changLoading(HEALTH_MANAGER);
                    }
                },
                //获取健康学院
                new ResponseAlbe() {
                    @Override
                    public void onSuccess(int code,Object o) {
                        mView.setHealthCollege((HealthCollegeResponce)o);
                        changLoading(HEALTH_COLLEGE);
                    }
                }
        );
    }


    /**
     * The request is skipped whenever getLoading returns true for the tag. The callback's
     * changLoading call is what updates that state after a reply.
     */
    public void getHomeBaner() {
        if(!getLoading(HOME_BANER)){
            mModel.getHomeBaner();
        }
    }

    public void getFunctionBtn() {
        if(!getLoading(FUNCTION_BTN)){
            mModel.getFunctionBtn();
        }
    }

    public void getArticalRecommend() {
        if(!getLoading(ARTICAL_RECOMMEND)){
            mModel.getArticalRecommend();
        }
    }

    public void getBriefings() {
        if(!getLoading(BRIDINGS)){
            mModel.getBriefings();
        }
    }

    public void getProductNavigation() {
        if(!getLoading(PRODUCT_TYPE_NAVIGATION)){
            mModel.getProductNavigation();
        }
    }

    public void getSportInfo() {
        if(!getLoading(PCARDSHOW)){
            mModel.getSportInfo();
        }
    }

    public void getHealthManagers() {
        if(!getLoading(HEALTH_MANAGER)){
            mModel.getHealthManagers();
        }
    }

    public void getHealthCollege() {
        if(!getLoading(HEALTH_COLLEGE)){
            mModel.getHealthCollege();
        }
    }
}
