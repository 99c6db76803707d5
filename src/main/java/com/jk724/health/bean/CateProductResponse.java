/*
 * Reply envelope whose Status is a String, unlike the int Status of the other replies.
 */
package com.jk724.health.bean;

import java.util.List;

public class CateProductResponse {
	public String Status;
	public String message;
	public int usetime;
	public List<CateProductInfo> data;
}
