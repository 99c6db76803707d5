/*
 * Carries a payment result code. The field is public, so the getter and setter are optional.
 */
package com.jk724.health.view.common.message;

public class PayOverMessage {

    /**
     * 支付结果回调码
     */
    public int payState;

    public int getPayState() {
        return payState;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }
}
