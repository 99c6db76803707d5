/*
 * Data made of country entries, ads and brand entries.
 */
package com.jk724.health.bean;

import java.util.List;

public class GlobalShopInfo {
	public List<CountryInfo> Country;
	public List<AutoScrollInfo> AdvList;
	public List<BrandInfo> BrandInfo;
}
