/*
 * Response wrapper that adds a result list of ClassifyNavigationResult to what BaseResponse holds;
 * result stays null until set.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

public class ClassifyNavigationListResponse extends BaseResponse {
    private List<ClassifyNavigationResult> result;

    public List<ClassifyNavigationResult> getResult() {
        return result;
    }

    public void setResult(List<ClassifyNavigationResult> result) {
        this.result = result;
    }
}
