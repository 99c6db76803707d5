/*
 * Holds the path strings RouterHelper works with; as interface fields they are implicitly public
 * static final. Some are ARouter route paths passed to build, naming native screens. Others are
 * web paths that RouterHelper appends to URLConfig.URL_API_HOST before handing the address to the
 * web page. Several serve both ways, such as MY_COUPON and LOGIN, and paths ending in a slash
 * expect an id to be appended directly.
 */
package com.jk724.health.common.router;

public interface RouterPath {

    //guide
    String GUIDE_PAGE = "/guide/page";
    String HOME = "/main/home";
    String LEAD = "/main/lead";
    /**
     * Route of the in-app web page; openUrl sends every web address here under weburl.
     */
    String WEBPAGE = "/h5/webactivity";

    //productClass
    String PRODUCT_CLASSFIY = "/product-category";
    String NEW_PRODUCT_CLASSFIY = "/new/productclassfiy";

    String CLASSIFY_PRODUCT_LIST = "/classify/productlist";
    String PRODUCT_BRAND = "/product-brand";

    //productDetail
    String PRODUCT_DETAIL = "/product/product-details/";
    String PRODUCT_COMMENT = "/classify/productcomments";
    String ADD_PRODUCT = "/add/product";

    /**
     * Web path for search; SEARCH is the native route.
     */
    String SEARCH_H5 = "/search";

    //search
    String SEARCH = "/search/search";

    //login
    String LOGIN = "/users/login";
    String MOBILE_LOGIN = "/login/mobilelogin";

    String REGISTER_BY_CODE = "/ac/rbc";

    //about
    String MATERIAL_DETAIL = "/article/material-details/";
    String BRAND_STORY = "/article/brand-story";
    String DISCOVERY_LIST = "/article/discovery-list";
    String NEW_HAND_GUIDES = "/marketingTools/FAQ";
    String MY_MARKETING_TOOLS = "/marketingTools/pages/activity.html?activitityId=7325cca8-702f-4958-b097-b375eaeb4ae3&ispreview=true";

    String ABOUT_724 = "/help/about-us";
    String MY_FEEDBACK = "/help/issues";
    String JK724_AGREEMENT = "/help/jk724-agreement";

    //account && userCenter
    String USER_CENTER = "/users/user-center";
    /**
     * MY_ACCOUNTSETTINGS, USER_MY_FANS and MY_ATTMANAGE each serve as both a native route and a
     * web path in RouterHelper.
     */
    String MY_ACCOUNTSETTINGS = "/users/user-info";
    String USER_PHONE_AUTHEN = "/users/phone-authentication";
    String REAL_AUTHEN_RESULT = "/users/real-name-authentication-result";
    String USER_MY_FANS = "/users/my-fans";
    String MY_ATTMANAGE = "/users/my-star";
    String MY_SETTING = "/my/setting";
    String ADDRESS_LIST = "/my/addresslist";
    String MY_ORDER_LIST = "/order/my-orders";
    /**
     * Native address form; ADDRESS_ADD_EDIT is its web counterpart, and ADDRESS_LIST pairs with
     * ADDRESS_MANAGE in the same way.
     */
    String NEW_ADDRESS = "/my/new_address";
    String ADDRESS_ADD_EDIT = "/users/add-or-edit-address";
    String ADDRESS_MANAGE = "/users/my-address";
    String MY_UPLOAD_LOGISTICS = "/my/uploadlogistics";
    String MY_REFUND_DETAIL = "/my/refunddetail";
    String ORDER_CHOOSE = "/order/order-confirmation";
    String ORDER_OGISTICS = "/my/order_ogistics";
    String MY_COLLECTION = "/users/my-collections";
    String MY_COUPON = "/users/coupons";
    String MY_DRAFT = "/my/draft";

    //college
    String COLLEGE_LSIT = "/college/list";
    /**
     * Native course route; the web form uses COURSE_COLLEGE_DETAILS with the id appended.
     */
    String COURSE_DETAILS = "/course/details";


    //cart
    String SHOPPING_CAR = "/order/shopping-cart";
    String PAY_RESULT = "/cart/payResult";
    String PAY_CENTER = "/cart/payCenter";
    String ORDER_SHOPPING_CAR = "/order/shopping-cart";

    //sportList
    String SPORT_LSIT = "/sport/sport-list";

    //newCar
    String NEW_SHOPPING_CAR = "/newshop/car";

    //share
    String SHARE_ACTIVITY = "/share/activity-path";

    String HEALTH_TEST_HOME = "/health-testing/home";
    String HEALTH_TEST_LIST = "/health-testing/my-testing-list";

    String PUBLISH_VIDEO = "/publis/video";

    String COURSE_COLLEGE_DETAILS = "/health-college/course-details/";

    String HEALTH_COURSE_HOME = "/health-college/course-home";

    String MANAGER_LIST = "/health-college/managers-list";

    /**
     * The trailing slash lets the health manager id be appended for the web page; MANAGE_DETAILS
     * is the native route.
     */
    String MANAGERS_HOME = "/health-college/managers-home/";
    String MANAGE_LSIT = "/manager/list";
    String MANAGE_DETAILS = "/manager/details";


    String MANAGER_VIDEO_DETAIL = "/health-college/managers-video-details/";

    String ARTICLE_EDIT = "/health-college/managers-article-edit";

    String ARTICLE_DETAILS = "/health-college/managers-article-details/";

    String VIDEO_DETAILS = "/video/details";

    String COURSE_LIST = "/health-college/course-list";

    //HybirdTest
    String HYBRID = "/test/hybrid";

    //享省钱
    String REQUEST_FAILED = "/profit-share/upgrade-request-failed";
    String REQUEST_VIP = "/profit-share/upgrade-request-VIP";
    String REQUEST_CHIEF = "/profit-share/upgrade-request-chief";
    String REQUEST_HEALTH_LEADER = "/profit-share/upgrade-request-health-leaders";
    String REQUEST_PROCESS = "/profit-share/upgrade-request-process";
    String REQUEST_UPDATE = "/profit-share/upgrade-request-form-submit";
    String MY_INVETATION = "/profit-share/recommend-personnel-list";
    String MYRECOMMEND = "/sharebenefit/my_recommend";
    String MY_PROFIT = "/profit-share/my-profit";
    String MY_ADVERTISE = "/profit-share/my-advertise";
    String MY_TEAM = "/profit-share/my-team";
    String MY_OUT_COLLEGE = "/out/college";
    /**
     * Used as a native route and, with the order number appended, as a web path.
     */
    String MY_ORDER_DETAIL = "/order/order-details/";
    String APPLY = "/sharebenefit/apply";
    String ACCOUNTBALANCE = "/sharebenefit/accountbalance";
    String MY_CONTACT = "/profit-share/contact-instructor";
    String MY_TRIBE = "/profit-share/tribe-achievement";
    /**
     * Web path followed by the order number, a slash and the express number.
     */
    String LOGISTICE_DETAILS = "/order/logistics-details/";

    //分享赚钱
    String EXTENSION = "/sharebenefit/extension";
    String APPLY_STATUS = "/sharebenefit/applystatus";
    String APPLY_RESULT = "/sharebenefit/applyresult";
    String WITHDRAWALS = "/sharebenefit/withdrawals";
    String TOBECREDITED = "/sharebenefit/tobecredited";
    String PROFITLIST = "/sharebenefit/profitlist";
    String VAULT = "/sharebenefit/vault";
    String BANKCARD_EDIT = "/sharebenefit/bankcard_edit";
    String SUPERIOR_CONTACT = "/sharebenefit/superior";

}
