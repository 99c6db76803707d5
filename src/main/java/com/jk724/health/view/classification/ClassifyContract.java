/*
 * Pairs a classification view, which is fed item lists and told which list changed, with a
 * presenter started by initPresenter.
 */
package com.jk724.health.view.classification;

import com.jk724.health.data.bean.ClassifyItemAble;
import com.jk724.health.view.common.base.BaseContract;

import java.util.List;

public class ClassifyContract{

    public interface View extends BaseContract.BaseView {
        /**
         * FIRSTLIST and SECONDLIST are the viewId values that notifyNavigationChanged switches on.
         */
        int FIRSTLIST =0;
        int SECONDLIST =1;

        public void setData(List<ClassifyItemAble>... list);

        public void notifyNavigationChanged(int viewId, int selectedIndex);
    }

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        public void initPresenter();

    }
}
