package com.jk724.health.view.my.order;

import com.jk724.health.view.common.base.BaseContract;

/**
 * Neither interface declares methods of its own; View inherits only BaseView's.
 */
public class MyProductOrderContract {
    public interface View extends BaseContract.BaseView {

    }
    public interface Presenter {

    }
}
