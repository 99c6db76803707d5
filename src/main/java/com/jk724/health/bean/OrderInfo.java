/*
 * Data of a successful settlement reply: order ID, addresses, products, points, invoices, coupon
 * count, freight, rate and money. ProadType is a boolean here, but proType is an int in
 * CheckedOrderInfo.
 */
package com.jk724.health.bean;

import java.util.List;

public class OrderInfo {
	public  String orderId;
    public List<AddressInfo> userAddress;
    public List<ShoppingProductInfo> proInfoList;
    public List<IntegralInfo> integral;
    public int couponNum;//优惠券数量
    public List<InvoiceInfo> Invoice;//发票选择
    /**
	 * 邮费
	 */
	public int freight;
	
    /**
	 * 订单费率
	 */
	public String OrderRate;
	public float money;
	public boolean ProType;

}
