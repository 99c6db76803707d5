/*
 * Response wrapper whose data field carries a ProductAllInfo beside status fields.
 */
package com.jk724.health.bean;

public class ProductDetailAll {

    public ProductAllInfo data;
    public String message;
    public int usetime;
    public int Status;

}
