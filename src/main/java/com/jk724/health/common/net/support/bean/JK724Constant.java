/*
 * Collects shared names and values as interface fields, which are implicitly public, static and
 * final. Most strings are key names, with dotted keys such as input.skipCount beside plain ones
 * such as skipCount. SOURCEPLATFORMTYPE holds the value Android rather than a key.
 */
package com.jk724.health.common.net.support.bean;

public interface JK724Constant {

    String PRODUCTID="productID";
    String INPUT_MAXRESULTCOUNT = "input.maxResultCount";
    String INPUT_STATUS = "input.status";
    String INPUT_SKIPCOUNT = "input.skipCount";
    String MOBILE = "mobile";
    String STATUS = "status";
    String CODE = "code";
    String ORDERNUMBER = "orderNumber";
    String CATEGORYID = "categoryId";
    String INDEX = "index";
    String KEYWORD = "keyword";
    String JUMP = "jumpToIndex";
    String SOURCEPLATFORMTYPE = "Android";
    String ISPAY = "isPay";
    String ADDRESSINFO = "addressinfo";
    /**
     * One of the two int values here, not a key name.
     */
    int MAXRESULT_COUNT = 50;
    String EXPRESSNO = "expressNo";
    String ID = "id";
    String MAXRESULTCOUNT = "maxResultCount";
    String SKIPCOUNT = "skipCount";
    String COUPONS = "coupons";
    String GOODS = "goods";
    String CLIENTUNIQUENAME = "clientUniqueName";
    String ORDERCODE = "orderCode";
    String TOTAL_MONEY = "totalMoney";
    String DEVICESOURCE = "deviceSource";
    String BANKCARDINFO = "bankcardInfo";
    int DEVICESOURCE_CODE = 5;
    String POSITION = "position";
}
