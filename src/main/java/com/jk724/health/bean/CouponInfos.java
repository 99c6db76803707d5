/*
 * Coupon list in dt, with its total count given as a String.
 */
package com.jk724.health.bean;

import java.util.List;

public class CouponInfos {
	public String count;
	public List<CouponInfo> dt;
	
}
