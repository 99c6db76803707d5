/*
 * Reply envelope whose data is a CheckedOrderInfo.
 */
package com.jk724.health.bean;

public class OrderCheckResponse {
	public int Status;
	public String message;
	public CheckedOrderInfo data;
}
