/*
 * Reply envelope whose data is a ProductInfos object.
 */
package com.jk724.health.bean;

public class CategoryProductAll {
	public int Status;
	public String message;
	public int usetime;
	public ProductInfos data;
}
