/*
 * Reply holding a Status and a BrandInfos group of brands.
 */
package com.jk724.health.bean;

public class BrandALL {
	public int Status;
	public BrandInfos data;
}
