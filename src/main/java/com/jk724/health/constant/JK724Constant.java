/*
 * Collects shared string keys for request parameters and stored data, plus integer result codes.
 * As interface fields they are implicitly public static final compile-time constants, so their
 * values are inlined into code that reads them.
 */
package com.jk724.health.constant;

/**
 * app常用字段
 * 
 *
 */
public interface JK724Constant {

	/** 请求参数与手机信息 **/
	String PARAM = "param";
	String MOBILE = "mobile";
	/**
	 * Key text does not follow the constant name: PASSWORD maps to upwd while RE_PASSWORD maps to
	 * password.
	 */
	String PASSWORD = "upwd";
	String USERNAME = "uname";
	String RE_PASSWORD = "password";
	String VCODE = "vcode";
	String SESSION = "session";
	String OPENID = "openid";
	String OPENTYPE = "opentype";
	String NICKNAME = "nickName";
	String USERPIC = "userPic";

	/** 记录 **/
	String REGISTER_SMS_LAST_TIME = "register_sms_last";

	String JSON = "json";
	String CARTID = "cartid";
	String USERID = "userid";
	String ACTIVITYCODE = "activitycode";
	String SOURCECODE = "sourceCode";
	String COUPONID = "couponid";
	String COUPONCOD = "couponCod";
	String ADDRESSID = "addressid";
	String DISCOUNTMONEY = "discountMoney";
	String TOTALMONEY = "totalMoney";
	String MONEY = "money";
	String ISMOIBLE = "ismobile";
	String TYPE = "type";
	String ORDERID = "orderid";
	String ORDERCODE = "ordercode";
	String ISFIRST = "IsFirst";

	String ORDER = "order";
	String INVOICEID = "invoiceid";
	String INTEGRAL = "Integral";
	String BUYERMESSAGE = "BuyerMessage";

	/**
	 * Three distinct codes; keeping them unique lets a receiver tell coupon, invoice and address
	 * results apart.
	 */
	int ACTIVITY_RESULT_COUPON = 1001;
	int ACTIVITY_RESULT_INVOICE = 1002;
	int ACTIVITY_RESULT_ADDRESS = 1003;

	/** 获取产品 **/
	String PRODUCTID = "Productid";
	/**
	 * PRODUCT_COUNT uses the key num, distinct from NUM, whose key is number.
	 */
	String PRODUCT_COUNT = "num";

	/** 地址编辑 **/
	String OPERA = "opera";

	/** 数量编辑 **/
	String SELECTED = "selected";
	String PROTYPE = "proType";
	String NUM = "number";

	/** user 对象 **/
	String USER = "user";
	String SHAREDPERFERENCE_NAME = "config";
}
