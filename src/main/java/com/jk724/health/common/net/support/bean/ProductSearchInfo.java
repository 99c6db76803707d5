/*
 * Adapts one product from search, category, or recommendation lists to the ProductAble interface,
 * so shared product views can show it. Setters fill the raw fields, and the ProductAble getters
 * map them across: id to ID, name to name, title to sub name, topImg to image, priceInYuan to
 * current price, suggestPriceInYuan to old price. Data a list entry does not carry comes back as
 * null or false from the remaining getters. The two flags are stored as primitives and boxed on
 * the way out.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.data.bean.ProductAble;

import java.util.List;

/**
 * 商品搜索、分类商品列表、推荐商品中的一个商品，以 ProductAble 显示。
 */
public class ProductSearchInfo implements ProductAble {

    /**
     * id : 1
     * name : 商品
     * title : 副标题
     * topImg : https://img.example/p.png
     * priceInYuan : 9.9
     * suggestPriceInYuan : 19.9
     * isOffShelves : false
     * isNoInventory : false
     * promotionLabels : [{"typeName":"满减","title":"满99减10"}]
     */

    private String id;
    private String name;
    private String title;
    private String topImg;
    /**
     * Both prices are boxed Doubles. An unset price stays null, and getProductPrice or
     * getProductOldPrice passes that null on unchanged.
     */
    private Double priceInYuan;
    private Double suggestPriceInYuan;
    /**
     * Primitive flags default to false until their setters run. Because isOffShelves() and
     * isNoInventory() box them, those Boolean getters never return null.
     */
    private boolean isOffShelves;
    private boolean isNoInventory;
    private List<PromotionActivitiesBean> promotionLabels;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopImg() {
        return topImg;
    }

    public void setTopImg(String topImg) {
        this.topImg = topImg;
    }

    public Double getPriceInYuan() {
        return priceInYuan;
    }

    public void setPriceInYuan(Double priceInYuan) {
        this.priceInYuan = priceInYuan;
    }

    public Double getSuggestPriceInYuan() {
        return suggestPriceInYuan;
    }

    public void setSuggestPriceInYuan(Double suggestPriceInYuan) {
        this.suggestPriceInYuan = suggestPriceInYuan;
    }

    /**
     * The setters are named setIsOffShelves and setIsNoInventory. The matching reads go through
     * the ProductAble methods isOffShelves() and isNoInventory(), not through bean-style getters.
     */
    public void setIsOffShelves(boolean isOffShelves) {
        this.isOffShelves = isOffShelves;
    }

    public void setIsNoInventory(boolean isNoInventory) {
        this.isNoInventory = isNoInventory;
    }

    public void setPromotionLabels(List<PromotionActivitiesBean> promotionLabels) {
        this.promotionLabels = promotionLabels;
    }

    @Override
    public String getProductID() {
        return id;
    }

    @Override
    public String getProductName() {
        return name;
    }

    @Override
    public String getProductSubName() {
        return title;
    }

    /**
     * The suggested price is reported as the old price. With the sample values, getProductOldPrice
     * gives 19.9 and getProductPrice gives 9.9.
     */
    @Override
    public Double getProductOldPrice() {
        return suggestPriceInYuan;
    }

    @Override
    public Double getProductPrice() {
        return priceInYuan;
    }

    @Override
    public String getProductImg() {
        return topImg;
    }

    @Override
    public Boolean isOffShelves() {
        return isOffShelves;
    }

    @Override
    public Boolean isNoInventory() {
        return isNoInventory;
    }

    /**
     * Returns the same list that setPromotionLabels stored. It is null if that setter was never
     * called.
     */
    @Override
    public List<PromotionActivitiesBean> getPromotionLabels() {
        return promotionLabels;
    }

    /**
     * 搜索结果不带数量、规格、税率、限购和折扣，这些返回 null，也不计算会员价。
     */
    @Override
    public Integer getProductCount() {
        return null;
    }

    @Override
    public List<ProductSpecs> getProductSpecifications() {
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

    @Override
    public Double getDiscountRate() {
        return null;
    }

    /**
     * Always false for these entries, unlike the nullable getters above, which return null.
     */
    @Override
    public boolean isCalculateMemberPrice() {
        return false;
    }
}
