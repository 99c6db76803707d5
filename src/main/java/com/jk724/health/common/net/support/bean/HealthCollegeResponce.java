/*
 * Carries recommended courses as a bare list with no paging total, reusing the shared course row
 * type.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 首页推荐课程
 */
public class HealthCollegeResponce extends BaseResponse {

    private List<CourseResult> result;

    public List<CourseResult> getResult() {
        return result;
    }
}
