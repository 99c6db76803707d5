/*
 * Carries a single yes or no answer; the primitive boolean reads false whenever the reply omits
 * the value.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

/**
 * 内容是否已收藏，result 为 true/false。
 */
public class IsFavoritedResponce extends BaseResponse {

    private boolean result;

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
