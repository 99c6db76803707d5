/*
 * Holds one region of a shopping cart as received data: an int type, the region's promotion
 * activities, its activity blocks, and goods not placed in any block. Each activity block pairs
 * one promotion with its amounts, a satisfied flag and the cart items under it. Every member is a
 * plain getter or setter, so nothing here validates, derives or links values. A block's items are
 * a separate list from the region's cartGoodsList.
 */
package com.jk724.health.common.net.support.bean;

import java.util.List;

public class CartRegionBlocksBean {


    /**
     * Stored as given; no value range is checked, and no member of this class branches on it.
     */
    private int type;
    /**
     * Each list setter keeps the passed reference and each getter returns it, so edits to a
     * returned list change this object; lists that are never set stay null.
     */
    private List<PromotionActivitiesBean> promotionActivities;
    private List<CartActivityBlocksBean> cartActivityBlocks;
    private List<CartProductInfo> cartGoodsList;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PromotionActivitiesBean> getPromotionActivities() {
        return promotionActivities;
    }

    public void setPromotionActivities(List<PromotionActivitiesBean> promotionActivities) {
        this.promotionActivities = promotionActivities;
    }

    public List<CartActivityBlocksBean> getCartActivityBlocks() {
        return cartActivityBlocks;
    }

    public void setCartActivityBlocks(List<CartActivityBlocksBean> cartActivityBlocks) {
        this.cartActivityBlocks = cartActivityBlocks;
    }

    public List<CartProductInfo> getCartGoodsList() {
        return cartGoodsList;
    }

    public void setCartGoodsList(List<CartProductInfo> cartGoodsList) {
        this.cartGoodsList = cartGoodsList;
    }

    public static class CartActivityBlocksBean {

        private String title;
        private PromotionActivitiesBean promotionActivity;
        /**
         * The three amounts are ints stored independently: thresholdLackAmount is not computed
         * from thresholdAmount here, and isSatisfied is not derived from either of them.
         */
        private int activityDiscountAmount;
        private int thresholdAmount;
        private int thresholdLackAmount;
        private boolean isSatisfied;
        private List<CartProductInfo> cartItems;

        public PromotionActivitiesBean getPromotionActivity() {
            return promotionActivity;
        }

        public void setPromotionActivity(PromotionActivitiesBean promotionActivity) {
            this.promotionActivity = promotionActivity;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getActivityDiscountAmount() {
            return activityDiscountAmount;
        }

        public void setActivityDiscountAmount(int activityDiscountAmount) {
            this.activityDiscountAmount = activityDiscountAmount;
        }

        public int getThresholdAmount() {
            return thresholdAmount;
        }

        public void setThresholdAmount(int thresholdAmount) {
            this.thresholdAmount = thresholdAmount;
        }

        public int getThresholdLackAmount() {
            return thresholdLackAmount;
        }

        public void setThresholdLackAmount(int thresholdLackAmount) {
            this.thresholdLackAmount = thresholdLackAmount;
        }

        public boolean isIsSatisfied() {
            return isSatisfied;
        }

        public void setIsSatisfied(boolean isSatisfied) {
            this.isSatisfied = isSatisfied;
        }

        public List<CartProductInfo> getCartItems() {
            return cartItems;
        }

        public void setCartItems(List<CartProductInfo> cartItems) {
            this.cartItems = cartItems;
        }
    }
}
