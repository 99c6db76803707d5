/*
 * Connects ClassifyModel to the classification view: initPresenter hands the view the model's list
 * instances and registers two listeners, the first for navigation results and the second for the
 * sub-list. getLoading slots 0 and 1 gate the two request methods, and each listener calls
 * changLoading on its own slot when a result arrives.
 */
package com.jk724.health.data.classification;

import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.view.classification.ClassifyContract;
import com.jk724.health.view.common.base.BasePresenter;

import javax.inject.Inject;

public class ClassifyPresenter  extends BasePresenter<ClassifyModel, ClassifyContract.View> implements ClassifyContract.Presenter<ClassifyContract.View> {
    /**
     * Position of the last accepted sub-list request, used by the second listener when it notifies
     * the view.
     */
    private int thisPostion;

    @Inject
    public ClassifyPresenter() {
    }

    @Override
    public void initPresenter() {
        mView.setData(mModel.getNavigationResults(),mModel.getSecondResults());
        creatLoading(2);
        mModel.addResponseAble(new ResponseAlbe() {
            @Override
            public void onSuccess(int code, Object o) {
                if (code==ResponseAlbe.SUCCESS) {
                    mView.notifyNavigationChanged(ClassifyContract.View.FIRSTLIST, 0);
                }
                changLoading(0);
            }
        }, new ResponseAlbe() {
            @Override
            public void onSuccess(int code, Object o) {
                if (code==ResponseAlbe.SUCCESS) {
                    mView.notifyNavigationChanged(ClassifyContract.View.SECONDLIST, thisPostion);
                }
                changLoading(1);
            }
        });
    }

    public void getClassfyNavigation() {
        if (!getLoading(0)) {
            mModel.getgetClassfyNavigation();
        }
    }

    public void getSecondClassifyList(int postion) {
        if (!getLoading(1)) {
            // Stored before the request, because the listener reads it only once the response is
            // back.
            thisPostion=postion;
            mModel.getSecondClassifyList(postion);
        }
    }
}
