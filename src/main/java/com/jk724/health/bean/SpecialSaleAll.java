/*
 * Response wrapper whose data holds a SpecialSaleInfos page beside status fields.
 */
package com.jk724.health.bean;

public class SpecialSaleAll {

    public SpecialSaleInfos data;
    public String message;
    public int usetime;
    public int Status;

}
