/*
 * Reply envelope whose data is a CheckProductInfos object.
 */
package com.jk724.health.bean;

public class CheckProductResponse {
	public int Status;
	public String message;
	public int usetime;
	public CheckProductInfos data;
}
