/*
 * Empty view and presenter interfaces declared for the logistics upload screen.
 */
package com.jk724.health.view.my.order;

import com.jk724.health.view.common.base.BaseContract;

public interface UploadLogisticsInfoContract {
    interface View extends BaseContract.BaseView {

    }
    interface Presenter {

    }
}
