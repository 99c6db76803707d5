/*
 * Plain holder for one promotion activity. ProductSearchInfo returns a list of these from
 * getPromotionLabels. Every field is a value with a getter and setter, so the bean carries no
 * logic and no checks. Reference fields stay null until set, and type stays 0.
 */
package com.jk724.health.common.net.support.bean;

/**
 * 促销活动（商品标签、购物车区域的活动等），与 ProductDetailsResponse 中同名内部类的字段相同。
 */
public class PromotionActivitiesBean {

    /**
     * rangeDescribe : 全场
     * title : 满99减10
     * typeName : 满减
     * type : 1
     * promotionActivityId : 1
     * linkUrl : /activity/1
     */

    private String rangeDescribe;
    /**
     * title is the specific offer text, such as the sample 满99减10. typeName is the category label
     * shown beside it, such as 满减.
     */
    private String title;
    private String typeName;
    /**
     * Numeric type code. As a primitive int it reads 0 when unset.
     */
    private int type;
    /**
     * The activity id is a String here, even though the sample value looks numeric.
     */
    private String promotionActivityId;
    /**
     * Link kept as given. The sample is a relative path. Nothing here resolves it against a host.
     */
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
