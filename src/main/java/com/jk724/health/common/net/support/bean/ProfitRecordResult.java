/*
 * Holds one withdrawal request record: its id, the amount in yuan, a numeric status code, and the
 * creation time. The class only stores and returns these values. It does no parsing or formatting.
 */
package com.jk724.health.common.net.support.bean;

/**
 * 提现申请记录。
 */
public class ProfitRecordResult {

    /**
     * id : 1
     * amountInYuan : 100
     * status : 0
     * creationTime : 2018-04-24T20:21:24+0800
     */

    private String id;
    /**
     * Primitive double, so an unset amount reads as 0.0.
     */
    private double amountInYuan;
    /**
     * Raw integer status code. Unset, it reads as 0, the same as the sample value.
     */
    private int status;
    /**
     * Kept as the raw text from the response. Nothing here parses it into a date.
     */
    private String creationTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getAmountInYuan() {
        return amountInYuan;
    }

    public void setAmountInYuan(double amountInYuan) {
        this.amountInYuan = amountInYuan;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }
}
