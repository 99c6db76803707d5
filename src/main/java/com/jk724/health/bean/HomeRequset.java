/*
 * Reply envelope whose data is a HomeInfo.
 */
package com.jk724.health.bean;

public class HomeRequset {
	public int Status;
	public String message;
	public int usetime;
	public HomeInfo data;
}
