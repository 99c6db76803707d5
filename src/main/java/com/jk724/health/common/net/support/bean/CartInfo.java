/*
 * Holds the cart's current summary: the selected item count, their total amount and whether every
 * item is checked. All three are set by the constructor and may be changed through the setters;
 * totalAmt is a boxed Double and can be null.
 */
package com.jk724.health.common.net.support.bean;

/**
 * @desc :购物车当前状态信息
 */
public class CartInfo {

    private int selectedItemQty;
    private Double totalAmt;
    private boolean isAllCheck;

    public CartInfo(int selectedItemQty, Double totalAmt, boolean isAll) {
        this.selectedItemQty = selectedItemQty;
        this.totalAmt = totalAmt;
        this.isAllCheck = isAll;
    }

    public int getSelectedItemQty() {
        return selectedItemQty;
    }

    public void setSelectedItemQty(int selctedItemQty) {
        this.selectedItemQty = selctedItemQty;
    }

    public Double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(Double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public boolean isAllCheck() {
        return isAllCheck;
    }

    public void setAllCheck(boolean allCheck) {
        isAllCheck = allCheck;
    }
}
