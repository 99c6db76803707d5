package com.jk724.health.view.my.order;

import com.jk724.health.common.net.support.bean.OrderDetailResponse;
import com.jk724.health.view.common.base.BaseContract;

/**
 * The view gets a single order detail result through setOrderAble. Presenter declares nothing.
 */
public class OrderDetailContract {
    public interface Presenter {
    }

    public interface View extends BaseContract.BaseView {
        void setOrderAble(OrderDetailResponse.OrderDetailResult item);
    }
}
