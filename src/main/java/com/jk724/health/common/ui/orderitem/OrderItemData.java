/*
 * Sends cancel, delete and confirm-receipt requests for one order list item and reports the
 * results back to the OrderListItemView passed in. Each public request method checks and sets its
 * own busy flag. It then subscribes the network call on an I/O thread and delivers the result on
 * the Android main thread to a matching NetObserver. Each observer adds its Disposable to the
 * shared CompositeDisposable when subscribed. On success or error it hides the view's loading
 * dialog and clears its busy flag, so the next request of that kind can go out. clear() disposes
 * all tracked subscriptions at once.
 */
package com.jk724.health.common.ui.orderitem;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.data.JKApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单item的网络请求
 */
public class OrderItemData {
    /**
     * The item view that every observer calls back into; each instance serves exactly one view.
     */
    private OrderListItemView mView;
    /**
     * Busy flags, one per request kind. Each is true from the moment its request is issued until
     * its observer's success or error callback runs, and while it is true a repeat call of that
     * method does nothing.
     */
    private boolean isCanceling;
    private boolean isDeleting;
    private boolean isCompleting;
    private NetApi netApi;
    /**
     * Collects each subscription's Disposable so that clear() can cancel them together.
     */
    private CompositeDisposable manager;

    public OrderItemData(OrderListItemView view) {
        mView = view;
        // The API instance comes from the application-wide component rather than being passed in
        // by the view.
        netApi = JKApplication.getApp().getAppComponent().getNetApi();
        manager = new CompositeDisposable();
    }

   //取消订单
    public void cancelOrder(String orderCode, String reason) {
    // Guards against double taps: a second cancel while one is in flight is dropped, not queued.
    if (!isCanceling) {
        isCanceling = true;
        netApi.cancelOrder(orderCode, reason)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(orderCancel);
    }
  }
    //删除订单
    public void deletOrder(String orderCode) {
    if (!isDeleting) {
        isDeleting = true;
        netApi.deletOrder(orderCode)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(deletOrder);
    }
  }

   //确定收货
  public void confirmOrderComplete(String orderCode) {
    if (!isCompleting) {
        isCompleting = true;
        netApi.confirmOrderComplete(orderCode)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(orderComplete);
    }
  }
    /**
     * Disposes all tracked requests and drops the container; a second call finds it null and does
     * nothing.
     */
    public void clear() {
        if (manager != null) {
            manager.dispose();
            manager = null;
        }
    }

  private NetObserver<BaseResponse> orderCancel = new NetObserver<BaseResponse>() {
    @Override
    public void onSubscribe(Disposable disposable) {
        manager.add(disposable);
    }

    @Override
    public void onNextSuccess(BaseResponse baseResponse) {
        // On success the view refreshes first, which shows any result dialog and posts a cancel
        // event, and only then hides the loading dialog.
        mView.refresh();
        mView.showLoadding(false);
        isCanceling = false;
    }

    @Override
    public void onErrorHappend(Throwable e) {
        mView.showLoadding(false);
        isCanceling = false;
    }
  };

  private NetObserver<BaseResponse> deletOrder = new NetObserver<BaseResponse>() {
    @Override
    public void onSubscribe(Disposable disposable) {
        manager.add(disposable);
    }

    @Override
    public void onNextSuccess(BaseResponse baseResponse) {
        // A successful delete makes the view post a removal event for its list position instead of
        // refreshing.
        mView.removeThisInfo();
        mView.showLoadding(false);
        isDeleting = false;
    }

    @Override
    public void onErrorHappend(Throwable e) {
        mView.showLoadding(false);
        isDeleting = false;
    }
  };

  private NetObserver<BaseResponse> orderComplete = new NetObserver<BaseResponse>() {
    @Override
    public void onSubscribe(Disposable disposable) {
        manager.add(disposable);
    }

    @Override
    public void onNextSuccess(BaseResponse baseResponse) {
        mView.refresh();
        mView.showLoadding(false);
        isCompleting = false;
    }

    @Override
    public void onErrorHappend(Throwable e) {
        mView.showLoadding(false);
        isCompleting = false;
    }
  };
}
