/*
 * Holds the single string result of a pay-parameters reply; with no setter, only deserialization
 * fills it.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

public class PayParamsResponse extends BaseResponse {
    private String result;

    public String getResult() {
        return result;
    }

}
