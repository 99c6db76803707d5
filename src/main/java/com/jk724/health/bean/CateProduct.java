/*
 * Product tile whose prices are kept as Strings.
 */
package com.jk724.health.bean;

public class CateProduct {
	public String CoverImage;
	public String ProductID;
	public String ProPreferentialPrice;
	public String ProName;
	public String ProOriginalPrice;
}
