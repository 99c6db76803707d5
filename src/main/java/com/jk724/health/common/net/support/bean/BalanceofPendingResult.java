/*
 * Holds one pending-credit entry and presents it through BalanceofPaymentsAble in the same way as
 * BalanceofPaymentResult, except that the type label comes from achievementType and only status 0
 * selects the first label.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.data.bean.BalanceofPaymentsAble;

/**
 * @desc :待入账
 */
public class BalanceofPendingResult implements BalanceofPaymentsAble {

    private float amountInYuan;
    private int achievementType;
    private int addOrReduce;
    private int status;
    private String orderNumber;
    private String transactionTime;

    public float getAmountInYuan() {
        return amountInYuan;
    }

    public void setAmountInYuan(float amountInYuan) {
        this.amountInYuan = amountInYuan;
    }

    public int getAchievementType() {
        return achievementType;
    }

    public void setAchievementType(int achievementType) {
        this.achievementType = achievementType;
    }

    public int getAddOrReduce() {
        return addOrReduce;
    }

    public void setAddOrReduce(int addOrReduce) {
        this.addOrReduce = addOrReduce;
    }

    /**
     * Several accessors carry the names used by BalanceofPaymentResult while the backing fields
     * differ: this pair reads and writes status, the subtitle pair orderNumber, and the time pair
     * transactionTime.
     */
    public int getTransactionStatus() {
        return status;
    }

    public void setTransactionStatus(int transactionStatus) {
        this.status = transactionStatus;
    }

    public String getSubtitle() {
        return orderNumber;
    }

    public void setSubtitle(String orderNo) {
        this.orderNumber = orderNo;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String achievementTime) {
        this.transactionTime = achievementTime;
    }

    @Override
    public String getType() {
        return JK724Utils.getBalanceType(achievementType);
    }

    @Override
    public String getStatus() {
        return status==0?"待入账":"已完成";
    }

    @Override
    public String getOrderLastCode() {
        return orderNumber;
    }

    @Override
    public String getMoneyInfo() {
        // Same sign rule as for payments: addOrReduce 0 gives "+", anything else "-", followed by
        // the currency symbol and the float amount.
        return (addOrReduce==0?"+":"-") + JK724Utils.getRMBSymbol() + amountInYuan;
    }

    @Override
    public String getTime() {
        return transactionTime;
    }
}
