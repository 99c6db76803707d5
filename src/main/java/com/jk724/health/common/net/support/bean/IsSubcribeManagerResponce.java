/*
 * Carries a single yes or no answer; the primitive boolean reads false if the reply leaves the
 * value out.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 是否已关注该健康管家，result 为 true/false。
 */
public class IsSubcribeManagerResponce extends BaseResponse {

    private boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
