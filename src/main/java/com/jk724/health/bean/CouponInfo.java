/*
 * Coupon record with its amount, spending limit, validity times, code, usage flag and activity
 * binding.
 */
package com.jk724.health.bean;

public class CouponInfo {
	public int ID;
	public int Money;
	public int LimitAmount;
	public String StartTime;
	public String EndTime;
	public String CouponCode;
	public String Limit;
	public String ProductID;
	public String IsCombo;
	public String Balance;
	public int UserID;
	public String Why;
	public int IsUsered;
	public String Title;
	public String ActivityCode;
	public String IsBindActivity;
	public int IsBindPro;
}
