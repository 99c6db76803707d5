/*
 * PRODUCT_ID has the same text as JK724Constant.PRODUCTID; editing one leaves the other unchanged.
 */
package com.jk724.health.constant;

public interface ProductConstant {

	String PRODUCT_ID = "Productid";
}
