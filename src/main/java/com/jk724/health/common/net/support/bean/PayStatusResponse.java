/*
 * Carries a pay status reply whose result holds one flag, false when absent.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

public class PayStatusResponse extends BaseResponse {

    public PayStatusResult result;

    public static class PayStatusResult {
        public boolean isPaySuccess;
    }
}
