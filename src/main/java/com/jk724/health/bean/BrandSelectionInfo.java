/*
 * Brand record with names, a description, a logo and a picture.
 */
package com.jk724.health.bean;

/**
 * 品牌甄选
 */
public class BrandSelectionInfo {
	public String BrandID;
	public String BrandName;
	public String Description;
	public String Logo;
	public String EnName;
	public String SubName;
	public String Pic;
}
