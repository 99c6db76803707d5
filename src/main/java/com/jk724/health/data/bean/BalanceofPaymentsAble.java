/*
 * Read-only payment record whose time, type, amount, status and order-code tail are all strings.
 */
package com.jk724.health.data.bean;

public interface BalanceofPaymentsAble {

    public String getTime();

    public String getType();

    //上款金额和到帐状态
    public String getMoneyInfo();

    //充值状态
    public String getStatus();

    //订单尾号
    public String getOrderLastCode();
}
