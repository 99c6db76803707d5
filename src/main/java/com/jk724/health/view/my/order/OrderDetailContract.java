package com.jk724.health.view.my.order;

import com.jk724.health.common.net.support.bean.OrderDetailResponse;
import com.jk724.health.view.common.base.BaseContract;

/**
 * The view gets a single order detail result through setOrderAble. Presenter holds the detail and action calls.
 */
public class OrderDetailContract {
    public interface Presenter {
        void init();

        void getOrderDetail(String orderNum);

        void confirmOrderComplete(String orderNum);

        void deletOrder(String orderNum);

        void cancelOrder(String orderNum, String reson);
    }

    public interface View extends BaseContract.BaseView {
        void setOrderAble(OrderDetailResponse.OrderDetailResult item);
    }
}
