/*
 * Activity base that builds its own model from the NetApi instead of using an injected presenter.
 * BaseActivity.onCreate calls setupActivityComponent, which creates the model and attaches this
 * activity to it. isGetting() guards against overlapping requests and turns on the loading dialog.
 * onDestroy tears the model down after the base cleanup.
 */
package com.jk724.health.view.common.base;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.base.SimpleModel;
import com.jk724.health.data.AppComponent;

public abstract class SimpleModelActivity<T extends SimpleModel> extends BaseActivity {
    protected T mModel;

    protected boolean isGetting;

    protected abstract T creatModel(NetApi netApi);

    /**
     * Keeps the busy flag and the loading dialog in step. Calling it with false releases the guard
     * in isGetting().
     */
    public void setGettingLoading(boolean gettingLoading) {
        isGetting = gettingLoading;
        showLoadding(gettingLoading);
    }

    /**
     * Returns true only when no request is in flight, and marks one started. For example, the
     * first call shows loading and returns true; a second call before setGettingLoading(false)
     * returns false.
     */
    protected boolean isGetting() {
        if (isGetting) {

            return false;
        }
        setGettingLoading(true);
        return true;

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Runs inside BaseActivity.onCreate, so mModel is ready before subclass code that follows
        // super.onCreate.
        mModel = creatModel(appComponent.getNetApi());
        mModel.attachView(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Base cleanup runs first, then the model is torn down and nulled.
        if (mModel != null) {
            mModel.onDestory();
            mModel = null;
        }
    }
}
