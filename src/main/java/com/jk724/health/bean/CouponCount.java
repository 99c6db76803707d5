/*
 * Holds a single coupon count, Nums.
 */
package com.jk724.health.bean;

public class CouponCount {
	public int Nums;
}
