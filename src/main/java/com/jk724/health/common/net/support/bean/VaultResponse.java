/*
 * Response wrapping one VaultResult of share and cash-out amounts; the result is null on a fresh
 * instance until a value is stored.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

public class VaultResponse extends BaseResponse {

    private VaultResult result;

    public VaultResult getResult() {
        return result;
    }

    public void setResult(VaultResult result) {
        this.result = result;
    }
}
