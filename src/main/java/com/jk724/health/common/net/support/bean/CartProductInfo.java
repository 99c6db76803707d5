/*
 * Holds one cart product and presents it to the cart through CartItemAble, mapping server field
 * names to the interface getters. Several server values are boxed and may be missing, and each
 * getter decides how a missing value shows: some pass null through, others fall back to 0 or
 * false. UrlFormater.formatterCarts reads getProductID and getIsInvalid from these objects when
 * building selection requests.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.ActivityGiftInfo;
import com.jk724.health.data.bean.CartItemAble;

import java.util.List;

/**
 * @desc :商品结构类
 */
public class CartProductInfo implements CartItemAble {

    private String goodsId;//商品id
    private String goodsName; //商品名称
    private String imageUrl;//图片地址
    private List<ProductSpecs> goodsSpecs;
    private Double priceInYuan;//商品单价
    private Double suggestPriceInYuan;//删除线价格
    private Integer qty;
    private Double taxation;////关税
    private List<ActivityGiftInfo> activityGiftList;
    private Double snapshotPrice;//最后一次更新价格
    private Integer limitedBuyQty;//限购sl
    private Integer inventoryQty;//库存sl
    private List<PromotionActivitiesBean> promotionLabels;
    private Boolean isSelected;//是否选中
    private boolean isEdit;//编辑状态
    private boolean isInvalid;
    private Boolean isShelves;
    private boolean isCalculateMemberPrice;//记录当前商品是否参与会员价格计算
    private goodsBuyQtyRange goodsBuyQtyRange;

    @Override
    public Double getSnapshotPrice() {
        return snapshotPrice;
    }


    @Override
    public String getProductID() {
        return goodsId;
    }

    @Override
    public String getProductImg() {
        return imageUrl;
    }

    @Override
    public String getProductName() {
        return goodsName;
    }

    /**
     * Both this sub-name and getDiscountRate below always return null; neither has a backing
     * field.
     */
    @Override
    public String getProductSubName() {
        return null;
    }

    @Override
    public Double getProductPrice() {
        return priceInYuan;
    }

    @Override
    public Double getProductOldPrice() {
        return suggestPriceInYuan;
    }

    @Override
    public Integer getProductCount() {
        return qty;
    }

    @Override
    public List<ProductSpecs> getProductSpecifications() {
        return goodsSpecs;
    }


    @Override
    public Boolean isOffShelves() {
        // Tri-state: a missing isShelves gives null, true gives false, false gives true.
        // isShelves() below instead treats a missing value as false, so for missing data the two
        // do not mirror each other.
        return isShelves == null ? null : !isShelves;
    }


    @Override
    public Boolean isNoInventory() {
        // Null when the stock count is missing; otherwise true for 0 or below, so inventoryQty 0
        // or -1 gives true and 1 gives false. getInventoryQty reports a missing count as 0
        // instead.
        return inventoryQty == null ? null : inventoryQty <= 0;
    }

    @Override
    public Double getTaxation() {
        return taxation;
    }

    @Override
    public Integer getLimitedBuyCount() {
        // A missing limit is reported as 0.
        return limitedBuyQty==null?0:limitedBuyQty;
    }

    @Override
    public Double getDiscountRate() {
        return null;
    }

    @Override
    public boolean isCheck() {
        return isSelected;
    }

    @Override
    public void setCartProductNum(int num) {
        qty = num;
    }

    @Override
    public void setChecked(boolean isCheck) {
        isSelected = isCheck;
    }

    @Override
    public boolean getIsInvalid() {
        return isInvalid;
    }

    @Override
    public void setInvalid(boolean isInvalid) {
        this.isInvalid = isInvalid;
    }

    /**
     * isHaveVipPrice and isCalculateMemberPrice both read the same flag.
     */
    @Override
    public boolean isHaveVipPrice() {
        return isCalculateMemberPrice;
    }

    @Override
    public int getInventoryQty() {
        return inventoryQty == null ? 0 : inventoryQty;
    }


    @Override
    public boolean isShelves() {
        return isShelves != null && isShelves;
    }

    @Override
    public goodsBuyQtyRange getQtyRange() {
        return goodsBuyQtyRange;
    }

    /**
     * The edit state lives only in this object and changes only through setEdit.
     */
    @Override
    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * 是否计算会员会员
     * @return
     */
    @Override
    public boolean isCalculateMemberPrice() {
        return isCalculateMemberPrice;
    }

    @Override
    public List<PromotionActivitiesBean> getPromotionLabels() {
        return promotionLabels;
    }

    public void setCalculateMemberPrice(boolean calculateMemberPrice) {
        isCalculateMemberPrice = calculateMemberPrice;
    }
}
