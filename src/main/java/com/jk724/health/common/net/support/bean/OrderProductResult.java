/*
 * Describes one product line of an order as returned by the server and exposes it through the
 * ProductAble interface, so code that renders products can show order lines without knowing this
 * type. The interface getters read the plain fields: id from itemRelatedId, then image, name, deal
 * price, original price, quantity and specs. The subtitle, stock, tax, purchase-limit and
 * promotion getters return null. Gson fills the private fields by name.
 */
package com.jk724.health.common.net.support.bean;

import com.google.gson.annotations.SerializedName;
import com.jk724.health.data.bean.ProductAble;

import java.util.List;

public class OrderProductResult implements ProductAble {

    private String itemRelatedId;
    private String itemCode;
    private String itemName;
    private String itemPicUrl;
    private double unitPriceInYuan; // 商品原价，单位元
    private double discountPriceInYuan; //成交单价，单位元
    private int quantity;
    /**
     * Typed Object so any JSON shape is accepted; Gson then yields a string, number, list or map
     * depending on the payload, and callers must check the runtime type.
     */
    private Object invalidMsg;
    /**
     * package is a Java keyword, so the Gson annotation binds the JSON key package to the field
     * packageX.
     */
    @SerializedName("package")
    private int packageX;
    private List<ProductSpecs> goodsSpecs;

    public String getItemRelatedId() {
        return itemRelatedId;
    }

    public void setItemRelatedId(String itemRelatedId) {
        this.itemRelatedId = itemRelatedId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPicUrl() {
        return itemPicUrl;
    }

    public void setItemPicUrl(String itemPicUrl) {
        this.itemPicUrl = itemPicUrl;
    }

    public double getUnitPriceInYuan() {
        return unitPriceInYuan;
    }

    public void setUnitPriceInYuan(double unitPriceInYuan) {
        this.unitPriceInYuan = unitPriceInYuan;
    }

    public double getDiscountPriceInYuan() {
        return discountPriceInYuan;
    }

    public void setDiscountPriceInYuan(double discountPriceInYuan) {
        this.discountPriceInYuan = discountPriceInYuan;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Object getInvalidMsg() {
        return invalidMsg;
    }

    public void setInvalidMsg(Object invalidMsg) {
        this.invalidMsg = invalidMsg;
    }

    public int getPackageX() {
        return packageX;
    }

    public void setPackageX(int packageX) {
        this.packageX = packageX;
    }

    public List<ProductSpecs> getGoodsSpecs() {
        return goodsSpecs;
    }

    public void setGoodsSpecs(List<ProductSpecs> goodsSpecs) {
        this.goodsSpecs = goodsSpecs;
    }

    /**
     * Identifies the product by itemRelatedId, not by itemCode.
     */
    @Override
    public String getProductID() {
        return itemRelatedId;
    }

    @Override
    public String getProductImg() {
        return itemPicUrl;
    }

    @Override
    public String getProductName() {
        return itemName;
    }

    /**
     * No subtitle field exists, so this returns null. The same holds for isOffShelves,
     * isNoInventory, getTaxation, getLimitedBuyCount and getPromotionLabels, whose null results
     * callers must treat as absent rather than as false or zero.
     */
    @Override
    public String getProductSubName() {
        return null;
    }

    /**
     * Price reports the deal unit price discountPriceInYuan, and old price reports the original
     * unit price unitPriceInYuan.
     */
    @Override
    public Double getProductPrice() {
        return getDiscountPriceInYuan();
    }

    @Override
    public Double getProductOldPrice() {
        return getUnitPriceInYuan();
    }

    /**
     * quantity is a primitive int, so an absent quantity is boxed to 0 and is never null.
     */
    @Override
    public Integer getProductCount() {
        return getQuantity();
    }

    @Override
    public List<ProductSpecs> getProductSpecifications() {
        return getGoodsSpecs();
    }

    @Override
    public Boolean isOffShelves() {
        return null;
    }

    @Override
    public Boolean isNoInventory() {
        return null;
    }

    @Override
    public Double getTaxation() {
        return null;
    }

    @Override
    public Integer getLimitedBuyCount() {
        return null;
    }

    /**
     * Neither field has a setter; they keep 0.0 and false unless deserialization writes them, and
     * getDiscountRate boxes the value so it is never null.
     */
    private double discountRate;
    private boolean isCalculateMemberPrice;

    @Override
    public Double getDiscountRate() {
        return discountRate;
    }

    @Override
    public boolean isCalculateMemberPrice() {
        return isCalculateMemberPrice;
    }

    @Override
    public List<PromotionActivitiesBean> getPromotionLabels() {
        return null;
    }
}
