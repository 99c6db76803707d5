/*
 * Model that holds a NetApi and a view supplied through attachView. Its onDestory first runs the
 * parent's cleanup of subscriptions and callbacks, then drops both references.
 */
package com.jk724.health.common.net.support.bean.base;

import com.jk724.health.common.net.NetApi;

public class SimpleModel<T> extends RxModel {
    protected NetApi netApi;
    protected T mView;

    public SimpleModel(NetApi netApi) {
        this.netApi = netApi;
    }

    public void attachView(T view) {
        mView = view;
    }

    @Override
    public void onDestory() {
        super.onDestory();
        if (mView != null) {
            mView = null;
        }
        if (netApi != null) {
            netApi = null;
        }
    }
}
