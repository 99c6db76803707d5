/*
 * Reply holding only Status and message, with no data.
 */
package com.jk724.health.bean;

public class CartCountChangeResponse {
	public int Status;
	public String message;
}
