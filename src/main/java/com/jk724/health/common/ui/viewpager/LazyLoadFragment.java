/*
 * Ties loading to ViewPager visibility. lazyLoad runs when the view exists and the fragment is
 * visible, and stopLoad runs when it becomes hidden. Both do nothing until a subclass overrides
 * them.
 */
package com.jk724.health.common.ui.viewpager;

import android.os.Bundle;
import android.view.View;

import com.jk724.health.view.common.base.BaseFragment;
import com.jk724.health.view.common.base.BasePresenter;

/**
 * ViewPager里的fragment：可见时lazyLoad，不可见时stopLoad
 */
public abstract class LazyLoadFragment<P extends BasePresenter> extends BaseFragment<P> {

    private boolean isViewCreated;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Covers a fragment already marked visible before its view was created.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists, or after it is destroyed, are only stored by
        // the superclass.
        if (!isViewCreated) {
            return;
        }
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            stopLoad();
        }
    }

    protected void lazyLoad() {
    }

    protected void stopLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }
}
