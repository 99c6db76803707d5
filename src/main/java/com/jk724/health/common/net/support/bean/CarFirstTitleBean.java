/*
 * Holds a cart section's type and its list of promotions for that section's title row.
 */
package com.jk724.health.common.net.support.bean;

import java.util.List;

/**
 * 购物车区域的标题行（仅客户端使用，不来自接口）：区域类型及该区域的促销活动。
 */
public class CarFirstTitleBean {

    /**
     * type is an int and defaults to 0, and promotionActivities stays null until it is set.
     */
    private int type;
    private List<PromotionActivitiesBean> promotionActivities;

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
}
