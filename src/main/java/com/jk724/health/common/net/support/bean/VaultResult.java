/*
 * Holds six money amounts for share earnings, balance and cash-out, each stored as a float that
 * defaults to 0 and is read and written on its own. No amount is computed from another here, so
 * the balance, cash-out and frozen totals are only as consistent as the values set.
 */
package com.jk724.health.common.net.support.bean;

public class VaultResult {
    /**
     * A float holds about seven significant digits, so a value like 0.1 is stored approximately
     * and sums of these fields can drift by small amounts.
     */
    private float todayShareAmount;
    private float totalShareAmount;
    private float pendingShareAmount;
    private float balanceAmount;
    private float  cashOutAmount;
    private float  cashOutFrozenAmount;

    public float getTodayShareAmount() {
        return todayShareAmount;
    }

    public void setTodayShareAmount(float todayShareAmount) {
        this.todayShareAmount = todayShareAmount;
    }

    public float getTotalShareAmount() {
        return totalShareAmount;
    }

    public void setTotalShareAmount(float totalShareAmount) {
        this.totalShareAmount = totalShareAmount;
    }

    public float getPendingShareAmount() {
        return pendingShareAmount;
    }

    public void setPendingShareAmount(float pendingShareAmount) {
        this.pendingShareAmount = pendingShareAmount;
    }

    public float getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(float balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public float getCashOutAmount() {
        return cashOutAmount;
    }

    public void setCashOutAmount(float cashOutAmount) {
        this.cashOutAmount = cashOutAmount;
    }

    public float getCashOutFrozenAmount() {
        return cashOutFrozenAmount;
    }

    public void setCashOutFrozenAmount(float cashOutFrozenAmount) {
        this.cashOutFrozenAmount = cashOutFrozenAmount;
    }
}
