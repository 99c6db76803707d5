/*
 * Wraps the list of BrandInfo entries held in brandGroup.
 */
package com.jk724.health.bean;

import java.util.List;

public class BrandInfos {
	public List<BrandInfo> brandGroup;
}
