/*
 * One special-sale item with titles, pictures, prices, discount, sale count and a time window.
 */
package com.jk724.health.bean;

public class SpecialSaleInfo {

    public String Pic;
    public String Title;
    public String Titles;
    public String Pics;
    public String ProArea;
    public String Url;
    /**
     * Start and end times stay raw strings; nothing here parses them.
     */
    public String StarTime;
    public String EndTime;
    public float ProOriginalPrice;
    public float ProPreferentialPrice;
    public int ID;
    public String ProType;
    public String Remarks;
    public float Discount;
    public int SaleNum;
    public int Temp;

}
