/*
 * Reply that ProductSettlementAdapter parses; Status 200 opens the order screen.
 */
package com.jk724.health.bean;

public class OrderInfoAllResponse {
	public int Status;
	public String message;
	public int usetime;
	public OrderInfo data;
}
