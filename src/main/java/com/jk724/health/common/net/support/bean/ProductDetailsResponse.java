/*
 * Models the product detail reply. The response wraps a ProductDetailsResult, which holds prices,
 * inventory, taxes, freight, images and text, and nests the buy-quantity range and the promotion
 * entries. The spec entries, spec groups with their values, and the tax rate info are nested in
 * the outer response and referenced from the result. Every class is plain fields with getters and
 * setters, filled by Gson by field name. Boxed Double and Integer fields stay null when the JSON
 * omits them, while primitive ones fall back to 0 or false, so only the boxed ones need null
 * checks before unboxing.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

public class ProductDetailsResponse extends BaseResponse {

    /**
     * Null when the reply carries no result, so callers check it before reading any detail.
     */
    private ProductDetailsResult result;

    public ProductDetailsResult getResult() {
        return result;
    }

    public void setResult(ProductDetailsResult result) {
        this.result = result;
    }

    public static class ProductDetailsResult {
        private String code;
        private String name;
        /**
         * The cent and yuan prices are separate fields taken from the reply, and nothing here
         * converts one into the other. A reply of 1990.0 cents and 19.9 yuan is stored exactly as
         * sent, and either value may be null.
         */
        private Double priceInCent;
        private Double priceInYuan;
        /**
         * Same pattern for the suggested price: two independent boxed values, null when absent.
         */
        private Double suggestPriceInCent;
        private Double suggestPriceInYuan;
        /**
         * A single string, separate from listImg; neither field is derived from the other.
         */
        private String imgs;
        private String title;
        private String description;
        /**
         * Primitive, so an absent value reads as 0 and cannot be told apart from an explicit zero.
         */
        private int availableInventory;
        /**
         * Tax amounts are boxed: absent values stay null, and assigning one to a primitive double
         * throws NullPointerException.
         */
        private Double consumptionTaxAmount;
        private Double valueAddedTaxAmount;
        /**
         * freight and freightFreeWhenPrice are boxed amounts, while freightFreeWhenContent is free
         * text; this class does not compare freight against any price.
         */
        private Double freight;
        private String freightFreeWhenContent;
        /**
         * Null when the reply omits the range; when the range is present, its minimum defaults to
         * 0 and its maximum may be null.
         */
        private GoodsBuyQtyRangeInfo goodsBuyQtyRange;
        /**
         * Holds tax rates, whereas the two tax fields above hold amounts; nothing here multiplies
         * one by the other.
         */
        private ProductDetailTaxInfo product;
        /**
         * Typed Object, so Gson keeps whatever JSON shape arrives, and callers must check its
         * runtime type.
         */
        private Object goodsLabels;
        private String mobileContent;
        private String id;
        private List<String> listImg;
        /**
         * allGoods holds entries that each have their own id list, price, inventory and quantity
         * bounds. allSpecs holds spec groups whose values carry integer ids, the same type as the
         * ids in each entry's productSpeclId.
         */
        private List<AllProductSpecification> allGoods;
        private List<AllCommoditySpecification> allSpecs;
        /**
         * The simple name resolves to the PromotionActivitiesBean member class declared below, not
         * to any same-named type outside this class.
         */
        private List<PromotionActivitiesBean> promotionActivities;
        /**
         * Primitive, so an absent rate reads as 0.0 rather than null.
         */
        private double discountRate;
        private Double freightFreeWhenPrice;
        private Double memberPriceInYuan; // 会员购买价格 单价
        /**
         * Gson binds by field name, so the JSON keys are isShelves and isCalculateMemberPrice,
         * even though the setters are named setShelves and setCalculateMemberPrice; both fields
         * default to false.
         */
        private boolean isShelves;
        private boolean isCalculateMemberPrice;

        /**
         * May return null; unboxing it without a check throws.
         */
        public Double getMemberPriceInYuan() {
            return memberPriceInYuan;
        }

        public void setMemberPriceInYuan(Double memberPriceInYuan) {
            this.memberPriceInYuan = memberPriceInYuan;
        }

        public boolean isShelves() {
            return isShelves;
        }

        public void setShelves(boolean shelves) {
            isShelves = shelves;
        }

        public boolean isCalculateMemberPrice() {
            return isCalculateMemberPrice;
        }

        public void setCalculateMemberPrice(boolean calculateMemberPrice) {
            isCalculateMemberPrice = calculateMemberPrice;
        }

        public Double getFreightFreeWhenPrice() {
            return freightFreeWhenPrice;
        }

        public void setFreightFreeWhenPrice(Double freightFreeWhenPrice) {
            this.freightFreeWhenPrice = freightFreeWhenPrice;
        }

        public double getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(double discountRate) {
            this.discountRate = discountRate;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Double getPriceInCent() {
            return priceInCent;
        }

        public void setPriceInCent(Double priceInCent) {
            this.priceInCent = priceInCent;
        }

        public Double getPriceInYuan() {
            return priceInYuan;
        }

        public void setPriceInYuan(Double priceInYuan) {
            this.priceInYuan = priceInYuan;
        }

        public Double getSuggestPriceInCent() {
            return suggestPriceInCent;
        }

        public void setSuggestPriceInCent(Double suggestPriceInCent) {
            this.suggestPriceInCent = suggestPriceInCent;
        }

        public Double getSuggestPriceInYuan() {
            return suggestPriceInYuan;
        }

        public void setSuggestPriceInYuan(Double suggestPriceInYuan) {
            this.suggestPriceInYuan = suggestPriceInYuan;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getAvailableInventory() {
            return availableInventory;
        }

        public void setAvailableInventory(int availableInventory) {
            this.availableInventory = availableInventory;
        }

        public Double getConsumptionTaxAmount() {
            return consumptionTaxAmount;
        }

        public void setConsumptionTaxAmount(Double consumptionTaxAmount) {
            this.consumptionTaxAmount = consumptionTaxAmount;
        }

        public Double getValueAddedTaxAmount() {
            return valueAddedTaxAmount;
        }

        public void setValueAddedTaxAmount(Double valueAddedTaxAmount) {
            this.valueAddedTaxAmount = valueAddedTaxAmount;
        }

        public Double getFreight() {
            return freight;
        }

        public void setFreight(Double freight) {
            this.freight = freight;
        }

        public String getFreightFreeWhenContent() {
            return freightFreeWhenContent;
        }

        public void setFreightFreeWhenContent(String freightFreeWhenContent) {
            this.freightFreeWhenContent = freightFreeWhenContent;
        }

        public GoodsBuyQtyRangeInfo getGoodsBuyQtyRange() {
            return goodsBuyQtyRange;
        }

        public void setGoodsBuyQtyRange(GoodsBuyQtyRangeInfo goodsBuyQtyRange) {
            this.goodsBuyQtyRange = goodsBuyQtyRange;
        }

        /**
         * Returns the tax-rate object, or null when the reply has no product entry.
         */
        public ProductDetailTaxInfo getProduct() {
            return product;
        }

        public void setProduct(ProductDetailTaxInfo product) {
            this.product = product;
        }

        public Object getGoodsLabels() {
            return goodsLabels;
        }

        public void setGoodsLabels(Object goodsLabels) {
            this.goodsLabels = goodsLabels;
        }

        public String getMobileContent() {
            return mobileContent;
        }

        public void setMobileContent(String mobileContent) {
            this.mobileContent = mobileContent;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<String> getListImg() {
            return listImg;
        }

        public void setListImg(List<String> listImg) {
            this.listImg = listImg;
        }

        public List<AllProductSpecification> getAllGoods() {
            return allGoods;
        }

        public void setAllGoods(List<AllProductSpecification> allGoods) {
            this.allGoods = allGoods;
        }

        public List<AllCommoditySpecification> getAllSpecs() {
            return allSpecs;
        }

        public void setAllSpecs(List<AllCommoditySpecification> allSpecs) {
            this.allSpecs = allSpecs;
        }

        public List<PromotionActivitiesBean> getPromotionActivities() {
            return promotionActivities;
        }

        public void setPromotionActivities(List<PromotionActivitiesBean> promotionActivities) {
            this.promotionActivities = promotionActivities;
        }

        /**
         * A promotion entry of the product detail.
         */
        public static class PromotionActivitiesBean {
            /**
             * All string fields stay null when absent and type reads 0; typeName is text carried
             * alongside the numeric type, and nothing here maps one to the other.
             */
            private String rangeDescribe;
            private String title;
            private String typeName;
            private int type;
            private String promotionActivityId;
            private String linkUrl;

            public String getRangeDescribe() {
                return rangeDescribe;
            }

            public void setRangeDescribe(String rangeDescribe) {
                this.rangeDescribe = rangeDescribe;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPromotionActivityId() {
                return promotionActivityId;
            }

            public void setPromotionActivityId(String promotionActivityId) {
                this.promotionActivityId = promotionActivityId;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }

        /**
         * Buy quantity bounds. minimum is primitive and reads 0 when absent, while maximum is
         * boxed and stays null, so an omitted maximum can be told apart from a zero one.
         */
        public static class GoodsBuyQtyRangeInfo {
            private int minimum;
            private Integer maximum;

            public int getMinimum() {
                return minimum;
            }

            public void setMinimum(int minimum) {
                this.minimum = minimum;
            }

            /**
             * Check for null before unboxing.
             */
            public Integer getMaximum() {
                return maximum;
            }

            public void setMaximum(Integer maximum) {
                this.maximum = maximum;
            }
        }
    }

    /**
     * Tax rates keyed by code and id; both rates are primitive doubles, so an absent rate reads
     * 0.0.
     */
    public static class ProductDetailTaxInfo {
        private String code;
        private double valueAddedTaxRate;
        private double consumptionTaxRate;
        private String id;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getValueAddedTaxRate() {
            return valueAddedTaxRate;
        }

        public void setValueAddedTaxRate(double valueAddedTaxRate) {
            this.valueAddedTaxRate = valueAddedTaxRate;
        }

        public double getConsumptionTaxRate() {
            return consumptionTaxRate;
        }

        public void setConsumptionTaxRate(double consumptionTaxRate) {
            this.consumptionTaxRate = consumptionTaxRate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One entry of allGoods with its own image, yuan price, inventory and quantity bounds; unlike
     * the result's boxed prices, priceInYuan is primitive and reads 0.0 when absent.
     */
    public static class AllProductSpecification {
        private String id;
        /**
         * Integer ids of the same type as SpecRelationDetailsInfo.id; null when absent.
         */
        private List<Integer> productSpeclId;
        private String name;
        private String img;
        private double priceInYuan;
        private int availableInventory;
        private int minimum;
        /**
         * Boxed like GoodsBuyQtyRangeInfo.maximum, so it stays null when absent, while minimum
         * reads 0.
         */
        private Integer maximum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<Integer> getProductSpeclId() {
            return productSpeclId;
        }

        public void setProductSpeclId(List<Integer> productSpeclId) {
            this.productSpeclId = productSpeclId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public double getPriceInYuan() {
            return priceInYuan;
        }

        public void setPriceInYuan(double priceInYuan) {
            this.priceInYuan = priceInYuan;
        }

        public int getAvailableInventory() {
            return availableInventory;
        }

        public void setAvailableInventory(int availableInventory) {
            this.availableInventory = availableInventory;
        }

        public int getMinimum() {
            return minimum;
        }

        public void setMinimum(int minimum) {
            this.minimum = minimum;
        }

        public Integer getMaximum() {
            return maximum;
        }

        public void setMaximum(Integer maximum) {
            this.maximum = maximum;
        }
    }

    /**
     * One spec group: a group name plus its list of values, which is null when absent.
     */
    public static class AllCommoditySpecification {
        private String productSpeclName;
        private List<SpecRelationDetailsInfo> specRelationDetails;

        public String getProductSpeclName() {
            return productSpeclName;
        }

        public void setProductSpeclName(String productSpeclName) {
            this.productSpeclName = productSpeclName;
        }

        public List<SpecRelationDetailsInfo> getSpecRelationDetails() {
            return specRelationDetails;
        }

        public void setSpecRelationDetails(List<SpecRelationDetailsInfo> specRelationDetails) {
            this.specRelationDetails = specRelationDetails;
        }
    }

    /**
     * One value of a spec group, with an integer id that reads 0 when absent.
     */
    public static class SpecRelationDetailsInfo {
        private int id;
        private String productSpecValues;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProductSpecValues() {
            return productSpecValues;
        }

        public void setProductSpecValues(String productSpecValues) {
            this.productSpecValues = productSpecValues;
        }
    }
}
