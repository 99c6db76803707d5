package com.jk724.health.bean;

import java.util.List;

/**
 * Banner, brand groups and limited products for the main page.
 */
public class MainPageIndexInfos {
	public List<AutoScrollInfo> banner;
	public List<BrandInfo> brandGroup;
	public List<SpecialSaleInfo> limitProduct;
}
