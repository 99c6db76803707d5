/*
 * Unlike ArticalListResponse, the result here is the ArticalResult list itself, with no wrapper
 * object and no total count.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * @desc :文章推荐列表
 */
public class ArticalRecommendResponse extends BaseResponse {

    private List<ArticalResult> result;

    public List<ArticalResult> getResult() {
        return result;
    }

    public void setResult(List<ArticalResult> result) {
        this.result = result;
    }
}
