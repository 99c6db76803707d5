/*
 * Base model holding two lazily created collections: a list of ResponseAlbe callbacks addressed by
 * index, and a CompositeDisposable of RxJava subscriptions. onDestory disposes the subscriptions
 * and then clears the callbacks. Both fields are set to null, so later add calls start with fresh
 * containers.
 */
package com.jk724.health.common.net.support.bean.base;

import com.jk724.health.view.common.base.BaseModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RxModel implements BaseModel {
    private List<ResponseAlbe> respons;
    private CompositeDisposable manager;

    private List<ResponseAlbe> getRespons() {
        if (respons == null) {
            respons = new ArrayList<>();
        }
        return respons;
    }

    //添加responseAble
    public void addResponseAble(ResponseAlbe... response) {
        List<ResponseAlbe> responseAlbes = getRespons();
        for (ResponseAlbe responseAlbe : response) {
            responseAlbes.add(responseAlbe);
        }
    }

    /**
     * 返回某一个ReponseAlbe 的成功
     */
    public void onSuccess(int position, int type, Object object) {
        // Positions follow the order of addResponseAble calls. An index past the end, or a cleared
        // list, is ignored, but a negative position would throw.
        if (respons != null && position < respons.size()) {
            respons.get(position).onSuccess(type, object);
        }
    }

    //clear
    public void clear() {
        if (respons != null) {
            respons.clear();
            respons = null;
        }
    }

    protected void unSubscribe() {
        doDispose();
        clear();
    }

    public void doDispose() {
        if (manager != null) {
            manager.dispose();
            // Nulling the field lets addSubscrebe build a new container, since a disposed
            // CompositeDisposable disposes anything added to it later.
            manager = null;
        }
    }

    //添加订阅
    public void addSubscrebe(Disposable disposable) {
        if (manager == null) {
            manager = new CompositeDisposable();
        }
        manager.add(disposable);
    }

    @Override
    public void onDestory() {
        unSubscribe();
    }
}
