/*
 * BaseResponse envelope whose data is a ProductAllInfo.
 */
package com.jk724.health.bean;

public class CartCountResponse extends BaseResponse{
	public ProductAllInfo data;
}
