/*
 * Wraps the address list reply: the base fields come from BaseResponse and the payload sits one
 * level down, as a result object whose items list holds UserAddressResult entries.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

/**
 * @desc :地址列表
 */
public class AddressListResponse extends BaseResponse {

    private AddressListResult result;

    public AddressListResult getResult() {
        return result;
    }

    public void setResult(AddressListResult result) {
        this.result = result;
    }

    public static class AddressListResult {
        private List<UserAddressResult> items;

        public List<UserAddressResult> getItems() {
            return items;
        }

        public void setItems(List<UserAddressResult> items) {
            this.items = items;
        }
    }
}
