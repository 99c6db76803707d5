/*
 * Plain data holder for one gift item, with package-private fields and no accessors.
 */
package com.jk724.health.common.net.support.bean.base;

public class ActivityGiftInfo {

    String imageUrl;
    String goodsCode;
    int inventoryQty;
    String goodsId;
    String priceInCent;
    String buyNumber;
    String goodsName;
}
