/*
 * Reply envelope whose data is a CouponInfos object.
 */
package com.jk724.health.bean;

public class CouponRequest {
	public int Status;
	public String message;
	public int usetime;
	public CouponInfos data;
}
