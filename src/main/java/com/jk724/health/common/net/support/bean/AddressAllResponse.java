/*
 * result holds the top-level CityResult entries. It stays null when no result is set.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * 全部省市区，三级嵌套（省 → 市 → 区）。
 */
public class AddressAllResponse extends BaseResponse {

    private List<CityResult> result;

    public List<CityResult> getResult() {
        return result;
    }

    public void setResult(List<CityResult> result) {
        this.result = result;
    }
}
