/*
 * Presenter that ties RefundDetailModel to RefundDetailActivity; all of its behaviour comes from
 * BasePresenter and adds nothing of its own.
 */
package com.jk724.health.data.my.order;

import com.jk724.health.view.common.base.BasePresenter;
import com.jk724.health.view.my.order.RefundDetailActivity;
import com.jk724.health.view.my.order.RefundDetailContract;

public class RefundDetailPresenter extends BasePresenter<RefundDetailModel, RefundDetailActivity> implements RefundDetailContract.Presenter {

}
