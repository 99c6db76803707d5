/*
 * Wraps an advert list reply on top of BaseResponse; callers reach the adverts through
 * getResult().getItems(), and either step returns null until its field has been set.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

public class AdvertisResponse extends BaseResponse {

    private AdvertisListResult result;

    public AdvertisListResult getResult() {
        return result;
    }

    public void setResult(AdvertisListResult result) {
        this.result = result;
    }

    public static class AdvertisListResult {
        private List<AdvertResult> items;

        public List<AdvertResult> getItems() {
            return items;
        }

        public void setItems(List<AdvertResult> items) {
            this.items = items;
        }
    }
}
