/*
 * Collects server addresses as interface constants, implicitly public static final. Most entries
 * are complete addresses on the API host; a few are bare path segments, route names, or addresses
 * on separate image and mobile web hosts. Only APK_UPDATE is derived from GATEWAY_URL, so changing
 * the gateway changes it alone and every other full address must be edited by hand.
 * SPECIALSALE_PRODUCT ends with an empty page parameter, so a page number has to be appended.
 */
package com.jk724.health.constant;

public interface UrlConstant {

	/** 配置文件网关 **/
	String GATEWAY_URL = "http://api.healthshop.example/";

	String BRAND = "http://api.healthshop.example/MainPage/index";

	String PROUCT_COLLECT = "http://api.healthshop.example/Product/Favorites";

	String APK_UPDATE = GATEWAY_URL + "upload/";

	/**
	 * Relative segments ending in a slash; for example GATEWAY_URL plus PRODUCT plus List gives
	 * exactly the same text as PRODUCT_LIST.
	 */
	String COMMON = "Common/";
	String HOME = "Home/";
	String ARTICLE = "Article/";
	String REGISTER = "Register/";
	String USERCENTER = "UsersCenter/";
	String PRODUCT = "Product/";
	String CART = "ShoppingCart/";
	String ORDER = "Order/";
	String ADDRESS = "Address/";
	String MAINPAGE = "MainPage/";
	/** 商品列表 **/
	String PRODUCT_LIST = "http://api.healthshop.example/Product/List";

	String PRODUCT_DETAIL = "http://api.healthshop.example/Product/Info";

	String GETVCODE = "http://api.healthshop.example/Common/GetVCode";

	String THIRDSIGN = "http://api.healthshop.example/Register/ThirdSign";

	/**
	 * Some addresses on the same host use https and others http; each is requested exactly as
	 * written.
	 */
	String BIND_MOBILE = "https://api.healthshop.example/Register/BindingMobile";
	String USER_CENTER_INFO = "http://api.healthshop.example/UsersCenter/User_Info";

	String QUERY_ORDER = "http://api.healthshop.example/Common/query";

	String NOTIFY_ERROR = "http://api.healthshop.example/Alipay/Wap/Notify_url";

	String NOTIFY_WX_ERROR = "http://api.healthshop.example/wx/pay/notify_url";
	String DYNAMIC_LOGIN = "https://api.healthshop.example/Register/RegOrLogin";
	String USER_LOGIN = "https://api.healthshop.example/Register/Login";
	String ORDER_CREATE = "http://api.healthshop.example/Order/createorder";
	/**
	 * Each of these is a full address, so it can be requested as is without joining segments.
	 */
	String COUPON_LIST = "http://api.healthshop.example/Order/GetCoupon";

	String RETAKE_PWD = "https://api.healthshop.example/Register/Back";
	String CART_CHECK = "http://api.healthshop.example/Order/Settlement";

	String ADD_TO_CART = "http://api.healthshop.example/ShoppingCart/Add";

	String CART_LIST = "http://api.healthshop.example/ShoppingCart/ListHouse";

	String CART_EDIT = "http://api.healthshop.example/ShoppingCart/eDIT";

	String CART_CLEAR = "http://api.healthshop.example/ShoppingCart/Clear";

	String MOBILE_REGIST = "https://api.healthshop.example/Register/SendMobileAndPass";

	String TYPE_TREE = "http://api.healthshop.example/Product/TypeTree";

	/**
	 * Same text as TYPE_TREE.
	 */
	String CATEGORY_TREE = "http://api.healthshop.example/Product/TypeTree";

	/**
	 * Route names with no host, unlike the full addresses around them.
	 */
	String CONDITIONING = "special-subject";
	// 根据分类获取分类下面的商品列表 *
	String GETPRODUCT_LIST = "http://api.healthshop.example/Product/GetProductList";
	/**
	 * Same text as BRAND.
	 */
	String INDEX = "http://api.healthshop.example/MainPage/index";

	String USER_GOOUT = "http://api.healthshop.example/UsersCenter/GoOut";

	/**
	 * Already includes its query string, so it is complete as written.
	 */
	String AUTOSCROLL_IMG = "http://api.healthshop.example/Common/GetAD?id=10";
	String BRAND_CATEGORY = "http://api.healthshop.example/Product/Brand";

	String CART_COUNT = "http://api.healthshop.example/Product/GetCartCount";
	String CATEGORY_FILTER = "http://api.healthshop.example/Product/Type";
	String DEFAULT_ADDRESS = "http://api.healthshop.example/UsersCenter/User_DefaultAddress";

	String CREAT_ADDRESS = "http://api.healthshop.example/Address/AddressAndCard";

	String DELETE_ADDRESS = "http://api.healthshop.example/Address/DeleteAddress";

	String ADDRESS_LIST = "http://api.healthshop.example/Address/List";

	String EDIT_ADDRESS = "http://api.healthshop.example/Address/Edit";

	String SPLITPRODUCT = "http://api.healthshop.example/Order/SplitProduct";

	String CREATE_RED = "http://api.healthshop.example/Order/AddRedEnvelope";

	String MESSAGE_BOX = "http://api.healthshop.example/UsersCenter/MsgBoxList";

	/**
	 * These two live on the mobile web host, not the API host.
	 */
	String WAP_URL = "http://m.healthshop.example/android/index.html";

	String RED_PAKET_URL = "http://m.healthshop.example/#/get-envelope";

	String PRODUCT_NOTICE = "http://api.healthshop.example/Product/Reserve";

	String MAIN_PAGER_2 = "http://api.healthshop.example/Home/HomeInfo";
	String REPORTUNSCRAMBLE = "examination-report";
	String HEALTHTEST = "self-test";
	/** 特卖 连接 */
	String SPECIALSALE_PRODUCT = "http://api.healthshop.example/MainPage/MainPages?userid=1&size=3&page=";

	String BRAND_SELECTION = "http://api.healthshop.example/Home/HotBrandList";

	String COUNTRY_CATEGORY = "http://api.healthshop.example/Home/CountryInfo";

	/**
	 * Names the image host, which differs from GATEWAY_URL.
	 */
	String GATEWAY_IMAGE = "http://img01.healthshop.example/";

	String GLOBAL_SHOP = "http://api.healthshop.example/Home/GlobalPurchase";



}
