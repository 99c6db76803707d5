/*
 * Describes the allowed purchase quantity for one order as an int minimum and a nullable Integer
 * maximum.
 */
package com.jk724.health.common.net.support.bean;

/**
 * 单笔订单的购买数量范围。maximum 为装箱类型，没有上限时为 null。
 */
public class goodsBuyQtyRange {

    /**
     * minimum : 1
     * maximum : 10
     */

    private int minimum;
    private Integer maximum;

    public int getMinimum() {
        return minimum;
    }

    public void setMinimum(int minimum) {
        this.minimum = minimum;
    }

    /**
     * Compare with null before use; auto-unboxing a null maximum into an int throws
     * NullPointerException.
     */
    public Integer getMaximum() {
        return maximum;
    }

    public void setMaximum(Integer maximum) {
        this.maximum = maximum;
    }
}
