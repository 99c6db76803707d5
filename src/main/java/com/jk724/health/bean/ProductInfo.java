/*
 * Product summary record held in the lists of ProductInfos, ResearchAll and ProductAllInfo, with
 * images, name, prices and tags.
 */
package com.jk724.health.bean;

public class ProductInfo {

    public String CoverImage;
    public String CoverThumbnailImage;
    public String GoodComment;
    public int ID;
    public String Pics;
    public String ProName;
    /**
     * Boxed Float, so it can be null, and unboxing a null throws.
     */
    public Float ProOriginalPrice;
    public Float ProPreferentialPrice;
    public String ProSubhead;
    public String ProTag;
    public String ProTagColor;
    public String ProType;
    public String ProductCategoryID;
    public int ProductID;
    public String SearchTitle;


    public int SaleCount;

    public int Temp;

    public int id;


}
