/*
 * Reply envelope whose data is a CategoryTreeInfo.
 */
package com.jk724.health.bean;

public class CategoryTreeResponse {
	public int Status;
	public String message;
	public int usetime;
	public CategoryTreeInfo data;
}
