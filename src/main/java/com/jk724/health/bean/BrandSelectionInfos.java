/*
 * Data that pairs a list of ad entries with a list of brand records.
 */
package com.jk724.health.bean;

import java.util.List;

public class BrandSelectionInfos {
	public List<AutoScrollInfo> AdvList;
	public List<BrandSelectionInfo> Brand;
}
