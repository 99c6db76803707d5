/*
 * Holds a provider code string that is set after construction and has no other state.
 */
package com.jk724.health.view.common.message;

public class LoginMessage {

    private String providerCode;

    public String getProviderCode() {
        return providerCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }
}
