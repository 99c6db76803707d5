/*
 * Reply envelope whose data is a GlobalShopInfo.
 */
package com.jk724.health.bean;

public class GlobalShopResponse {
	public int Status;
	public String message;
	public int usetime;
	public GlobalShopInfo data;
}
