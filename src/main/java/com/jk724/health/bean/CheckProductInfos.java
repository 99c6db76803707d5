/*
 * Settlement list data: the groups, their counts, date range, totals and a remark.
 */
package com.jk724.health.bean;

import java.util.List;

public class CheckProductInfos {
	public int Count;
	public List<CheckProductInfo> productInfoList;
	public int OrderCount;
	public String StartDate;
	public String EndDate;
	public double OrderTotal;
	public double Total;
	public String Remark;
}
