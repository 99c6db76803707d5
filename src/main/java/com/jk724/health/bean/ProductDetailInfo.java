/*
 * Flat record of one product's detail fields as received, mixing identifiers, texts, SEO fields,
 * stock and sale counts, and delivery notes; ProductAllInfo keeps a list of these.
 */
package com.jk724.health.bean;

public class ProductDetailInfo {

    public int ID;
    public String ProBarCode;
    public String ProName;
    public String ProSubhead;
    public String ProCode;
    public String ProTag;
    public String ProTagColor;
    public String ProductStatus;
    public String ProType;
    public String GoodComment;
    public String Remarks;
    public String Titles;
    public String RateRemark;
    public String SEOTitle;
    public String SEOKeyword;
    public String SEODescribe;
    /**
     * Prices are strings here, while ProductInfo keeps them as Float.
     */
    public String ProPreferentialPrice;
    public String ProOriginalPrice;
    public String ProductBrandID;
    public int SaleCount;
    public int AvailableNum;
    public int CommCount;
    public String MobileInfo;
    public String Pics;
    public int IsFavorites;
    public String PostageNote;
    public boolean IsDelivery;
    public String DeliveryNote;

}
