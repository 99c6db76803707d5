package com.jk724.health.view.my.order;

import com.jk724.health.common.net.support.bean.OrderResult;
import com.jk724.health.view.common.base.BaseContract;

import java.util.List;

/**
 * View inherits only BaseView's methods; the presenter offers the list calls.
 */
public class MyProductOrderContract {
    public interface View extends BaseContract.BaseView {

    }
    public interface Presenter {
        void init();

        void refreshList(int status);

        void getOrderList(int status);

        List<OrderResult> getData();
    }
}
