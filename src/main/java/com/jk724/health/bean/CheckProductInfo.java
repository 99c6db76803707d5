/*
 * One settlement group as shown by ProductSettlementAdapter; its _List is also serialized as the
 * settlement request payload.
 */
package com.jk724.health.bean;

import java.util.List;

public class CheckProductInfo {
	public String OrderID;
	public String ProductName;
	public String ProductPic;
	public String ProSubhead;
	public float Total;
	public float SumRate;
	public float Price;
	public int ProductID;
	public int Number;
	public int ProductType;
	public List<CheckProduct> _List;
	/*
	 * 很遗憾服务端才用了两个格式 当没有合并订单时  使用Number
	 * 当合并订单时   使用  _List元素中的Number  
	 */
}
