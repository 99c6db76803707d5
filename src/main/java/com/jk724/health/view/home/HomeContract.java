/*
 * Pairs the view and presenter interfaces for the home screen. View declares one setter for each
 * block of home content, and each setter takes the data type that block displays. Presenter adds
 * nothing to the base presenter contract.
 */
package com.jk724.health.view.home;

import com.jk724.health.common.net.support.bean.AdvertResult;
import com.jk724.health.common.net.support.bean.BriefingResponse;
import com.jk724.health.common.net.support.bean.ClassifyNavigationResult;
import com.jk724.health.common.net.support.bean.HealthCollegeResponce;
import com.jk724.health.common.net.support.bean.ManagerRecResponce;
import com.jk724.health.common.net.support.bean.SportInfoResponse;
import com.jk724.health.data.bean.ArticalAble;
import com.jk724.health.data.bean.FunctionAble;
import com.jk724.health.view.common.base.BaseContract;

import java.util.List;

public class HomeContract {
    public interface View extends BaseContract.BaseView {
        void setFunctionBtn(List<FunctionAble> functionAbles);

        void setHomeBanner(List<AdvertResult> resultBeans);

        void setProductNavigation(List<ClassifyNavigationResult> results);

        void setBrifings(List<BriefingResponse.BriefingResult> results);

        /**
         * Unlike the list setters, this one and the next two take a whole response or a single
         * result object.
         */
        void setHealthManagers(ManagerRecResponce results);

        void setHealthCollege(HealthCollegeResponce result);

        void setPCardShow(SportInfoResponse.ResultBean result);

        void setAritcalRecommend(List<ArticalAble> articalAbleList);

    }

    /**
     * The body is empty, so any BaseContract.BasePresenter that declares this interface satisfies
     * it.
     */
    public interface Presenter extends BaseContract.BasePresenter {

    }
}
