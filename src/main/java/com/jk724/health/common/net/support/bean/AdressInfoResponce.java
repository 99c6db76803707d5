/*
 * Wraps one UserAddressResult. The getter returns whatever was set, or null if nothing was.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 单个收货地址详情（编辑地址用）。
 */
public class AdressInfoResponce extends BaseResponse {

    private UserAddressResult result;

    public UserAddressResult getResult() {
        return result;
    }

    public void setResult(UserAddressResult result) {
        this.result = result;
    }
}
