/*
 * Reply envelope whose data is a BrandSelectionInfos object.
 */
package com.jk724.health.bean;

public class BrandSelectionResponse {
	
	public int Status;
	public String message;
	public int usetime;
	public BrandSelectionInfos data;
}
