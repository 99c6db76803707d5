/*
 * Home screen data; the banner, activity and brand ad lists all reuse BrandInfo.
 */
package com.jk724.health.bean;

import java.util.List;

public class HomeInfo {
	public List<AutoScrollInfo> WebAd;
	public List<CategoryInfo> CategoryList;
	public List<BrandInfo> AdvertBanner;
	public List<BrandInfo> AdvertActivity;
	public List<BrandInfo> AdvertBrand;
	public List<SpecialSaleInfo> Product;
}
