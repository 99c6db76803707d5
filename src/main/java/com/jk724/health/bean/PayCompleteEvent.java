/*
 * Event object for a payment outcome: a position, a paid flag, a success flag and an order code,
 * each set by whichever constructor is chosen.
 */
package com.jk724.health.bean;

public class PayCompleteEvent {

    public int position = -1;
    public boolean isPay = false;
    public boolean isPaySuccess = false;
    public String orderCode;

    public PayCompleteEvent() {
    }


    public PayCompleteEvent(int position) {
        this.position = position;
    }


    /**
     * isPays sets isPaySuccess and leaves isPay false.
     */
    public PayCompleteEvent(int position, boolean isPays) {
        this.position = position;
        this.isPaySuccess = isPays;
    }

    public PayCompleteEvent(int position, boolean isPays,String orderCode) {
        this.position = position;
        this.isPaySuccess = isPays;
        this.orderCode = orderCode;
    }


    public PayCompleteEvent(boolean isPay) {
        this.isPay = isPay;
    }

}
