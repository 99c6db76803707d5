/*
 * Represents one order from the order list and adapts it to OrderAble. The order number becomes
 * the code, and the numeric status is returned both raw and mapped to a Chinese label. The total
 * amount is turned into text, and the item list is exposed as the products. Gson fills the fields
 * by name.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.data.bean.OrderAble;
import com.jk724.health.data.bean.ProductAble;

import java.util.List;

public class OrderResult implements OrderAble {
    private String orderNumber;
    private int status;
    private String orderSubmitTime;
    private double totalAmountInCent;
    private int totalCount;
    private List<OrderProductResult> items;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderSubmitTime() {
        return orderSubmitTime;
    }

    public void setOrderSubmitTime(String orderSubmitTime) {
        this.orderSubmitTime = orderSubmitTime;
    }

    public double getTotalAmountInCent() {
        return totalAmountInCent;
    }

    public void setTotalAmountInCent(double totalAmountInCent) {
        this.totalAmountInCent = totalAmountInCent;
    }

    public List<OrderProductResult> getItems() {
        return items;
    }

    public void setItems(List<OrderProductResult> items) {
        this.items = items;
    }

    /**
     * Counts the entries in items, or returns 0 when items is null; units are not summed, so two
     * lines of 3 units each give 2.
     */
    @Override
    public int getProductCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public String getOrderCode() {
        return orderNumber;
    }

    @Override
    public int getOrderStatus() {
        return status;
    }

    /**
     * Maps -5 to refunded, -1 to cancelled, 10 to awaiting payment, 20 to awaiting shipment, 30 to
     * awaiting receipt and 40 to completed; any other value, including 0 when the status is
     * absent, yields the order-error label.
     */
    @Override
    public String getOrderStatusMessage() {

        switch (status){
            case -5:
                return "已退款";

            case -1:
                return "已取消";

            case 10:
                return "待付款";

            case 20:
                return "待发货";

            case 30:
                return "待收货";

            case 40:
                return "已完成";

            default:
                return "订单错误";

        }

    }

    /**
     * Formats the raw totalAmountInCent double with no unit conversion, so 1250.0 becomes
     * "1250.0".
     */
    @Override
    public String getPrice() {
        return String.valueOf(totalAmountInCent);
    }

    /**
     * Returns the same list object that items holds, or null when items is null.
     */
    @Override
    public List<? extends ProductAble> getProducts() {
        return items;
    }
}
