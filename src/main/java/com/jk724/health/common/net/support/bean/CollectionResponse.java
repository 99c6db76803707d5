/*
 * Carries a list of collected products: result holds a totalCount and the items. Each item stores
 * the response fields and also implements CanCheckProductAble, mapping them onto the shared
 * product methods. Product list code can then read id, image, name, price and stock state without
 * knowing this type. The items also carry check and edit flags that only the interface setters
 * write.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.data.bean.CanCheckProductAble;

import java.util.List;

//获取收藏列表
public class CollectionResponse extends BaseResponse {

    private CollectionListResult result;

    public CollectionListResult getResult() {
        return result;
    }

    public void setResult(CollectionListResult result) {
        this.result = result;
    }

    public static class CollectionListResult {
        /**
         * Stored as received and never derived from items, so it need not equal items.size().
         */
        private int totalCount;
        private List<CollectionProductResult> items;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<CollectionProductResult> getItems() {
            return items;
        }

        public void setItems(List<CollectionProductResult> items) {
            this.items = items;
        }
    }

    /**
     * The interface reads id rather than code as the product ID, topImg rather than imgs as the
     * image, and priceInYuan as the price; the cent fields and suggested prices are not used by
     * any interface method.
     */
    public static class CollectionProductResult implements CanCheckProductAble {

        /**
         * isEdit and isCheck start false and are changed only through setEdit and setChecked.
         */
        private boolean isEdit;

        private String code;
        private String name;
        /**
         * Cent and yuan fields are stored side by side with no conversion here; suggestPriceInYuan
         * is an int while priceInYuan is a Double.
         */
        private int suggestPriceInCent;
        private int suggestPriceInYuan;
        private int maxPromotionPriceInCent;
        private String imgs;
        private String topImg;
        /**
         * Boxed Doubles stay null when absent, and getProductPrice hands priceInYuan back without
         * a default.
         */
        private Double priceInCent;
        private Double priceInYuan;
        private boolean isOffShelves;
        private boolean isNoInventory;
        /**
         * Typed Object; nothing here casts or reads them beyond the accessors.
         */
        private Object description;
        private Object title;
        private String id;
        private boolean isCheck;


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

        public int getSuggestPriceInCent() {
            return suggestPriceInCent;
        }

        public void setSuggestPriceInCent(int suggestPriceInCent) {
            this.suggestPriceInCent = suggestPriceInCent;
        }

        public int getSuggestPriceInYuan() {
            return suggestPriceInYuan;
        }

        public void setSuggestPriceInYuan(int suggestPriceInYuan) {
            this.suggestPriceInYuan = suggestPriceInYuan;
        }

        public int getMaxPromotionPriceInCent() {
            return maxPromotionPriceInCent;
        }

        public void setMaxPromotionPriceInCent(int maxPromotionPriceInCent) {
            this.maxPromotionPriceInCent = maxPromotionPriceInCent;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getTopImg() {
            return topImg;
        }

        public void setTopImg(String topImg) {
            this.topImg = topImg;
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

        public boolean isIsOffShelves() {
            return isOffShelves;
        }

        public void setIsOffShelves(boolean isOffShelves) {
            this.isOffShelves = isOffShelves;
        }

        public boolean isIsNoInventory() {
            return isNoInventory;
        }

        public void setIsNoInventory(boolean isNoInventory) {
            this.isNoInventory = isNoInventory;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Backs the interface's check state; setChecked below writes the same field.
         */
        @Override
        public boolean isCheck() {
            return isCheck;
        }

        @Override
        public void setChecked(boolean checked) {
            isCheck = checked;
        }

        @Override
        public boolean isEdit() {
            return isEdit;
        }

        @Override
        public void setEdit(boolean edit) {
            isEdit = edit;
        }

        @Override
        public String getProductID() {
            return id;
        }

        @Override
        public String getProductImg() {
            return topImg;
        }

        @Override
        public String getProductName() {
            return name;
        }

        @Override
        public String getProductSubName() {
            // Several interface methods return null for data this type does not have: subtitle,
            // old price, specifications, taxation, limited buy count, discount rate and promotion
            // labels; code using the interface has to accept null from them.
            return null;
        }

        @Override
        public Double getProductPrice() {
            return priceInYuan;
        }

        @Override
        public Double getProductOldPrice() {
            return null;
        }

        @Override
        public Integer getProductCount() {
            // Derives a count from stock state alone, since the item carries no quantity:
            // isNoInventory true gives 0, false gives 1.
            return isNoInventory ? 0 : 1;
        }

        @Override
        public List<ProductSpecs> getProductSpecifications() {
            return null;
        }

        /**
         * Autoboxes the primitive field, so this and isNoInventory never return null.
         */
        @Override
        public Boolean isOffShelves() {
            return isOffShelves;
        }

        @Override
        public Boolean isNoInventory() {
            return isNoInventory;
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
            // Always false, so no member price is calculated for collected items.
            return false;
        }


        @Override
        public List<PromotionActivitiesBean> getPromotionLabels() {
            return null;
        }

    }
}
