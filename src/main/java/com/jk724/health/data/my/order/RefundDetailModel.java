/*
 * Model for the refund-detail screen; it holds no state and does nothing on destroy.
 */
package com.jk724.health.data.my.order;

import com.jk724.health.view.common.base.BaseModel;

public class RefundDetailModel implements BaseModel {
    @Override
    public void onDestory() {

    }
}
