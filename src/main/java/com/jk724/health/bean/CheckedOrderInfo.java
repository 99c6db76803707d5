/*
 * Order ID, order code, amount, address ID and product type.
 */
package com.jk724.health.bean;

/**
 *提交订单返回信息
 */
public class CheckedOrderInfo {
	public String orderId;
	public String orderCode;
	public String money;
	public String addressId;
	public int proType;
}
