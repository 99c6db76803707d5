/*
 * Holds one balance transaction and presents it through BalanceofPaymentsAble: the interface
 * methods turn raw codes into display text, with the type label looked up by
 * JK724Utils.getBalanceType and the amount signed and prefixed with the currency symbol.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.data.bean.BalanceofPaymentsAble;

/**
 * @desc :余额返回信息
 */
public class BalanceofPaymentResult implements BalanceofPaymentsAble {

    private float amountInYuan;
    private int transactionType;
    private int addOrReduce;
    private int transactionStatus;
    private String subtitle;
    private String transactionTime;

    public float getAmountInYuan() {
        return amountInYuan;
    }

    public void setAmountInYuan(float amountInYuan) {
        this.amountInYuan = amountInYuan;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public int getAddOrReduce() {
        return addOrReduce;
    }

    public void setAddOrReduce(int addOrReduce) {
        this.addOrReduce = addOrReduce;
    }

    public int getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(int transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The value stored here is what getOrderLastCode returns.
     */
    public void setSubtitle(String orderNumber) {
        this.subtitle= orderNumber;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    @Override
    public String getType() {
        return JK724Utils.getBalanceType(transactionType);
    }

    @Override
    public String getStatus() {
        // Only status 0 maps to the first label; every other code, including unknown ones, maps to
        // the second.
        return transactionStatus==0?"审核中":"已完成";
    }

    @Override
    public String getOrderLastCode() {
        return subtitle;
    }

    @Override
    public String getMoneyInfo() {
        // addOrReduce 0 gives "+", any other value "-". For example addOrReduce 1 with 12.5 gives
        // "-", the symbol, then "12.5"; a whole amount such as 12 prints as "12.0" because it is a
        // float.
        return (addOrReduce==0?"+":"-") + JK724Utils.getRMBSymbol() + amountInYuan;
    }

    @Override
    public String getTime() {
        return transactionTime;
    }
}
