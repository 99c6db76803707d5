/*
 * Loads a status-filtered order list in pages of 50 and accumulates the items in one list that the
 * presenter exposes to the view. skipCount is the paging offset: getOrderList requests the page at
 * that offset and advances it after each page is stored, and refreshList resets it to 0. Each
 * outcome reaches listeners as an Integer under request code 0: -1 means a fresh first page, 1
 * means a page was appended, 0 means the end was reached, and -2 means an error.
 */
package com.jk724.health.data.my.order;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.OrderListResponse;
import com.jk724.health.common.net.support.bean.OrderResult;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.net.support.bean.base.RxModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyProductOrderModel extends RxModel {

    private static final int MAXREUSLTCOUNT = 50;

    /**
     * Offset of the next page to fetch, always a multiple of MAXREUSLTCOUNT.
     */
    private int skipCount;

    private NetApi netApi;

    /**
     * Shared with the view through getInfos, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<OrderResult> infos = new ArrayList<>();

    private NetObserver<OrderListResponse> orderListResponse;

    @Inject
    public MyProductOrderModel(NetApi netApi) {
        this.netApi = netApi;
    }

    public List<OrderResult> getInfos() {
        if (infos == null) {
            infos = new ArrayList<>();
        }
        return infos;
    }

    public void getOrderList(int status) {
        netApi.getOrderList(status, MAXREUSLTCOUNT, skipCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<OrderListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscrebe(d);
                    }

                    @Override
                    public void onNextSuccess(OrderListResponse orderListResponse) {
                        OrderListResponse.OrderListResult result = orderListResponse.getResult();
                        if (result != null) {
                            int totalCount = result.getTotalCount();
                            // Example with totalCount 120: skip 0 clears and loads, reports -1 and
                            // moves to 50; skip 50 and skip 100 append and report 1; skip 150 is
                            // 120 or more, so it reports 0 without adding anything and leaves
                            // skipCount at 150.
                            if (skipCount == 0) {
                                infos.clear();
                            } else if (skipCount >= totalCount) {
                                onSuccess(0, ResponseAlbe.SUCCESS, 0);
                                return;
                            }
                            infos.addAll(result.getItems());
                            onSuccess(0, ResponseAlbe.SUCCESS, skipCount == 0 ? -1 : 1);
                            // The offset advances only after the data is stored and reported, so a
                            // failed page is requested again at the same offset.
                            skipCount += MAXREUSLTCOUNT;
                        } else {
                            onSuccess(0, ResponseAlbe.ERROR, -2);
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable throwable) {
                        onSuccess(0, ResponseAlbe.ERROR, -2);
                    }
                });
    }

    /**
     * Resets the offset before disposing and fetching, so the next response clears the list
     * instead of appending to it.
     */
    public void refreshList(int status) {
        skipCount = 0;
        doDispose();
        getOrderList(status);
    }

}
