/*
 * String constants naming app pages; as interface fields they are implicitly public static final.
 * ORDER_DETAILS and PRODUCT hold the same values as the "order-details" and "product" cases in
 * MyRecevier's switch, although that switch compares against literals rather than these constants.
 */
package com.jk724.health.common.router;

public interface PageTagName {
    String HOME = "home";
    String HYBRID = "hybrid";
    String LOGIN = "login";
    String USER_CENTER = "user-center";
    /**
     * The constant's name says CAR, but its value is shopping-cart; lookups must match the value.
     */
    String SHOPPING_CAR = "shopping-cart";
    String PRODUCT = "product";
    String PRODUCT_BRAND = "product-brand";
    String PRODUCT_CATEGORY = "product-category";
    String SEARCH = "search";
    /**
     * The value is the plural my-orders even though the name is singular.
     */
    String MY_ORDER = "my-orders";
    String ORDER_DETAILS = "order-details";

    String MY_FANS = "my-fans";
    String MY_STAR = "my-star";

    String DISCOVERY_LIST = "discovery-list";
    String USER_INFO = "user-info";
    String MATERIAL_DETAIL = "material-details";
    String CHOOSE_COUPONS = "choose-coupons";
    String COUPONS = "coupons";

    String MY_COLLECTIONS = "my-collections";
    String ORDER_CONFIGMATION = "order-confirmation";
    String CHOOSE_ADDRESS = "choose-address";
    String ADD_OR_EDIT_ADDRESS = "add-or-edit-address";
    String MY_ADDRESS = "my-address";
    String PAY = "pay";
    String PAYMENT_SUCCESS = "payment-success";
    String PAYMENT_FAILURE = "payment-failure";
    String MANAGERS_HOME = "managers-home";
    String MANAGERS_ARTICLE_DETAILS = "managers-article-details";
    String MANAGERS_ARTICLE_EDIT = "managers-article-edit";

    String MANAGER_LIST="managers-list";

    String COURSE_HOME = "course-home";
    String COURSE_DETAILS = "course-details";
    String COURSE_LIST = "course-list";

    /**
     * The value uses the managers prefix rather than a health one, so code matching on the string
     * must use managers-video-details.
     */
    String HEALTH_VIDEO_DETAIL = "managers-video-details";
    String LOGISTICS_DETAILS="logistics-details";
}
