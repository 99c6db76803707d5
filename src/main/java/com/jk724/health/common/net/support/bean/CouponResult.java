/*
 * Holds one coupon as received: ids, name, promotion types, amount, percentage, threshold,
 * validity times as strings, usage instructions and a link, plus an isSelect flag that the
 * response does not fill. Getters return fields as stored, and only getThreshold substitutes a
 * default for null.
 */
package com.jk724.health.common.net.support.bean;

public class CouponResult {

    private String id;
    /**
     * id and couponId are two separate strings; nothing here copies one into the other.
     */
    private String couponId;
    private String couponName;
    /**
     * moneyPromotionType is a boxed Integer that can be null, while promotionType is a primitive
     * int that reads 0 until set.
     */
    private Integer moneyPromotionType;
    private boolean isAvailable;
    private Float amount;
    private Float couponFixedPercentage;
    /**
     * Start, end and obtain times are kept as strings; nothing here parses or compares them.
     */
    private String specifyStartTime;
    private String specifyEndTime;
    private Float threshold;
    private int promotionType;
    private String obtainTime;
    private String instructions;

    /**
     * linkUrl is stored and returned without any check on its form.
     */
    private String linkUrl;
    //非接口字段
    private boolean isSelect;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * isSelect starts false and only setSelect changes it.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public Integer getMoneyPromotionType() {
        return moneyPromotionType;
    }

    public void setMoneyPromotionType(Integer moneyPromotionType) {
        this.moneyPromotionType = moneyPromotionType;
    }

    /**
     * Stored as received; nothing here checks it against the validity times.
     */
    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public Float getCouponFixedPercentage() {
        return couponFixedPercentage;
    }

    public void setCouponFixedPercentage(Float couponFixedPercentage) {
        this.couponFixedPercentage = couponFixedPercentage;
    }

    public String getSpecifyStartTime() {
        return specifyStartTime;
    }

    public void setSpecifyStartTime(String specifyStartTime) {
        this.specifyStartTime = specifyStartTime;
    }

    public String getSpecifyEndTime() {
        return specifyEndTime;
    }

    public void setSpecifyEndTime(String specifyEndTime) {
        this.specifyEndTime = specifyEndTime;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    /**
     * Unboxes threshold to a primitive and returns 0 when the response had no threshold.
     * getAmount and getCouponFixedPercentage return null instead.
     */
    public float getThreshold() {
        return threshold == null ? 0f : threshold;
    }

    /**
     * Takes a primitive float and autoboxes it, so once this setter runs threshold is never null
     * again, and there is no way here to clear it.
     */
    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public String getObtainTime() {
        return obtainTime;
    }

    public void setObtainTime(String obtainTime) {
        this.obtainTime = obtainTime;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }
}
