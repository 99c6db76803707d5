/*
 * Holds an order confirmation response. Its result carries the address, goods, shipping, discount,
 * tax and total amounts in yuan, the count of suitable coupons, the default matching coupons, and
 * two line item lists, one for valid and one for invalid items. Amounts are stored as received;
 * nothing here sums them or checks them against each other. Line items implement
 * PackageProductAble so shared product views can read them. On first read, each line item builds
 * its description from an invalid message or from its spec values.
 */
package com.jk724.health.common.net.support.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.data.bean.PackageProductAble;

import java.util.List;

/**
 * Describe:确保订单数据 响应
 */
public class ConfirmOrderResponse extends BaseResponse {

    private OrderResult result;

    public OrderResult getResult() {
        return result;
    }

    public void setResult(OrderResult result) {
        this.result = result;
    }

    public static class OrderResult {

        /**
         * Amounts are boxed Doubles and stay null when missing; apart from the primitive tax and
         * total getters, every amount getter returns the field as is, null included.
         */
        private Double taxActivityDiscountAmountInYuan;
        private Double taxAmountInYuan;
        /**
         * Not checked against the size of defaultMatchingCoupon.
         */
        private int suitableCouponQty;
        private Double taxDiscountsAmountInYuan;
        private List<DefaultMatchingCoupon> defaultMatchingCoupon;
        private UserAddressResult userAddress;
        private Double goodsPriceInYuan;
        private Double totalAmountInYuan;
        private Double shippingfeeInYuan;
        private Double discountAmountInYuan;
        /**
         * Both lists hold the same type; an element's getDescription shows invalidMsg first
         * whenever it is set, whichever list holds it.
         */
        private List<PackageProductResult> items;
        private List<PackageProductResult> invalidItems;
        private Double productActivityDiscountAmountInYuan;

        /**
         * Getter and setter keep the list reference itself, so changes to the returned list show
         * in this object.
         */
        public List<DefaultMatchingCoupon> getDefaultMatchingCoupon() {
            return defaultMatchingCoupon;
        }

        public void setDefaultMatchingCoupon(List<DefaultMatchingCoupon> defaultMatchingCoupon) {
            this.defaultMatchingCoupon = defaultMatchingCoupon;
        }

        public Double getTaxDiscountsAmountInYuan() {
            return taxDiscountsAmountInYuan;
        }

        public void setTaxDiscountsAmountInYuan(Double taxDiscountsAmountInYuan) {
            this.taxDiscountsAmountInYuan = taxDiscountsAmountInYuan;
        }


        public Double getProductActivityDiscountAmountInYuan() {
            return productActivityDiscountAmountInYuan;
        }

        public void setProductActivityDiscountAmountInYuan(Double productActivityDiscountAmountInYuan) {
            this.productActivityDiscountAmountInYuan = productActivityDiscountAmountInYuan;
        }

        public Double getTaxActivityDiscountAmountInYuan() {
            return taxActivityDiscountAmountInYuan;
        }

        public void setTaxActivityDiscountAmountInYuan(Double taxActivityDiscountAmountInYuan) {
            this.taxActivityDiscountAmountInYuan = taxActivityDiscountAmountInYuan;
        }

        /**
         * userAddress is stored as received and stays null until set.
         */
        public UserAddressResult getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(UserAddressResult userAddress) {
            this.userAddress = userAddress;
        }

        public Double getGoodsPriceInYuan() {
            return goodsPriceInYuan;
        }

        public void setGoodsPriceInYuan(Double goodsPriceInYuan) {
            this.goodsPriceInYuan = goodsPriceInYuan;
        }

        public Double getShippingfeeInYuan() {
            return shippingfeeInYuan;
        }

        public void setShippingfeeInYuan(Double shippingfeeInYuan) {
            this.shippingfeeInYuan = shippingfeeInYuan;
        }

        /**
         * Overloaded with the primitive setter below, and both write the same boxed field. A
         * double argument picks the primitive version and a Double or null picks this one, so only
         * this overload can store null.
         */
        public void setTaxAmountInYuan(Double taxAmountInYuan) {
            this.taxAmountInYuan = taxAmountInYuan;
        }

        public Double getDiscountAmountInYuan() {
            return discountAmountInYuan;
        }

        public void setDiscountAmountInYuan(Double discountAmountInYuan) {
            this.discountAmountInYuan = discountAmountInYuan;
        }

        /**
         * Same overload pair as the tax setters; storing null through this one makes
         * getTotalAmountInYuan throw on its next call.
         */
        public void setTotalAmountInYuan(Double totalAmountInYuan) {
            this.totalAmountInYuan = totalAmountInYuan;
        }


        /**
         * Returns a primitive double by unboxing, and 0 while taxAmountInYuan is null.
         */
        public double getTaxAmountInYuan() {
            return taxAmountInYuan == null ? 0 : taxAmountInYuan;
        }

        public void setTaxAmountInYuan(double taxAmountInYuan) {
            this.taxAmountInYuan = taxAmountInYuan;
        }


        /**
         * Unboxes like getTaxAmountInYuan, but without a null check: this throws
         * NullPointerException if totalAmountInYuan was never set.
         */
        public double getTotalAmountInYuan() {
            return totalAmountInYuan;
        }

        public void setTotalAmountInYuan(double totalAmountInYuan) {
            this.totalAmountInYuan = totalAmountInYuan;
        }

        public int getSuitableCouponQty() {
            return suitableCouponQty;
        }

        public void setSuitableCouponQty(int suitableCouponQty) {
            this.suitableCouponQty = suitableCouponQty;
        }

        /**
         * Both item lists are returned by reference and stay null until set; no empty-list default
         * is applied.
         */
        public List<PackageProductResult> getItems() {
            return items;
        }

        public void setItems(List<PackageProductResult> items) {
            this.items = items;
        }

        public List<PackageProductResult> getInvalidItems() {
            return invalidItems;
        }

        public void setInvalidItems(List<PackageProductResult> invalidItems) {
            this.invalidItems = invalidItems;
        }

        /**
         * One order line item: the interface maps product ID to itemRelatedId, image to
         * itemPicUrl, name to itemName, price to unitPriceInYuan and count to quantity;
         * discountPriceInYuan is not reached through any interface method.
         */
        public static class PackageProductResult implements PackageProductAble {

            private Double unitPriceInYuan;
            private Double discountPriceInYuan;
            private boolean isCalculateMemberPrice;
            private String description;
            private String invalidMsg;
            /**
             * The JSON key package is a Java keyword, so Gson's SerializedName maps it onto
             * packageX.
             */
            @SerializedName("package")
            private int packageX;
            private String itemRelatedId;
            private String itemName;
            private String itemPicUrl;
            /**
             * An int, so getProductCount autoboxes it and never returns null; it reads 0 until
             * set.
             */
            private int quantity;
            private Object itemCode;
            private List<GoodsSpecsBean> goodsSpecs;

            public String getItemRelatedId() {
                return itemRelatedId;
            }

            public void setItemRelatedId(String itemRelatedId) {
                this.itemRelatedId = itemRelatedId;
            }

            public Object getItemCode() {
                return itemCode;
            }

            public void setItemCode(Object itemCode) {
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

            public Double getUnitPriceInYuan() {
                return unitPriceInYuan;
            }

            public void setUnitPriceInYuan(Double unitPriceInYuan) {
                this.unitPriceInYuan = unitPriceInYuan;
            }

            public Double getDiscountPriceInYuan() {
                return discountPriceInYuan;
            }

            public void setDiscountPriceInYuan(Double discountPriceInYuan) {
                this.discountPriceInYuan = discountPriceInYuan;
            }


            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getInvalidMsg() {
                return invalidMsg;
            }

            public void setInvalidMsg(String invalidMsg) {
                this.invalidMsg = invalidMsg;
            }


            public int getPackageX() {
                return packageX;
            }

            public void setPackageX(int packageX) {
                this.packageX = packageX;
            }


            public List<GoodsSpecsBean> getGoodsSpecs() {
                return goodsSpecs;
            }

            /**
             * Replacing the specs does not reset description, so call this before the first
             * getDescription if the text is to reflect them.
             */
            public void setGoodsSpecs(List<GoodsSpecsBean> goodsSpecs) {
                this.goodsSpecs = goodsSpecs;
            }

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
             * Line items have no subtitle, old price, specifications, taxation, limit, discount
             * rate or promotion labels, so these methods return null.
             */
            @Override
            public String getProductSubName() {
                return null;
            }

            @Override
            public Double getProductPrice() {
                return unitPriceInYuan;
            }

            @Override
            public Double getProductOldPrice() {
                return null;
            }

            @Override
            public Integer getProductCount() {
                return quantity;
            }

            @Override
            public List<ProductSpecs> getProductSpecifications() {
                return null;
            }

            /**
             * These items carry no shelf or stock fields, so both methods return null rather than
             * false, and users of the interface must handle null.
             */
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

            @Override
            public Double getDiscountRate() {
                return null;
            }

            @Override
            public boolean isCalculateMemberPrice() {
                // Unlike collected items, this reports the response's own isCalculateMemberPrice
                // flag.
                return isCalculateMemberPrice;
            }

            @Override
            public List<PromotionActivitiesBean> getPromotionLabels() {
                return null;
            }

            @Override
            public String getDescription() {
                // A non-empty invalidMsg wins on every call and is never cached into description,
                // so setting invalidMsg later still takes effect.
                if (!TextUtils.isEmpty(invalidMsg)) {
                    return invalidMsg;
                }
                // build the description lazily from the spec values
                if (TextUtils.isEmpty(description)) {
                    // With no specs the result is the empty string, which still counts as empty,
                    // so this branch reruns on each call; once a non-empty text is stored it is
                    // reused.
                    if (goodsSpecs == null || goodsSpecs.size() == 0) {
                        description = "";
                    } else {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (GoodsSpecsBean goodsSpecsBean : goodsSpecs) {
                            // Each value gets a leading space, so specs with values red and large
                            // produce " red large", leading space included; a null specValue is
                            // appended as the text null.
                            stringBuffer.append(" " + goodsSpecsBean.getSpecValue());
                        }
                        description = stringBuffer.toString();
                    }
                }
                // A description that arrived non-empty in the response is returned as is, without
                // looking at goodsSpecs.
                return description;
            }


            public static class GoodsSpecsBean {

                /**
                 * Only specValue is read, by getDescription; speclName is kept but not used here.
                 */
                private String speclName;
                private String specValue;

                public String getSpeclName() {
                    return speclName;
                }

                public void setSpeclName(String speclName) {
                    this.speclName = speclName;
                }

                public String getSpecValue() {
                    return specValue;
                }

                public void setSpecValue(String specValue) {
                    this.specValue = specValue;
                }
            }
        }

        /**
         * One default matched coupon; amount and promotionType are ints that read 0 until set, and
         * nothing here ties them to suitableCouponQty.
         */
        public static class DefaultMatchingCoupon {
            private String id;
            private int amount;
            private int promotionType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getAmount() {
                return amount;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public int getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(int promotionType) {
                this.promotionType = promotionType;
            }
        }
    }
}
