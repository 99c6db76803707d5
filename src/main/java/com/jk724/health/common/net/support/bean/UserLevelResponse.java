/*
 * Response whose result is a single AccountLevelResult, the same type UserCenterResult and
 * UserDetailInfo embed; it is null on a fresh instance until a value is stored.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

public class UserLevelResponse extends BaseResponse {
    private AccountLevelResult result;

    public AccountLevelResult getResult() {
        return result;
    }

    public void setResult(AccountLevelResult result) {
        this.result = result;
    }
}
