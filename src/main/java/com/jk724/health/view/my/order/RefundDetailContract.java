/*
 * Empty view and presenter interfaces declared for the refund detail screen.
 */
package com.jk724.health.view.my.order;

import com.jk724.health.view.common.base.BaseContract;

public class RefundDetailContract {
    public interface View extends BaseContract.BaseView {

    }
    public interface Presenter {

    }
}
