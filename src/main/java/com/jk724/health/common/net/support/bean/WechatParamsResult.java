/*
 * Holds the seven WeChat payment parameters: app id, partner id, prepay id, package, nonce,
 * timestamp and sign. Unlike the response classes it does not extend BaseResponse, so it has no
 * success or error fields. Every value, timestamp included, is stored as a String and returned
 * unchanged by its getter.
 */
package com.jk724.health.common.net.support.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数，由支付接口返回的字符串解析而来。
 */
public class WechatParamsResult {

    /**
     * appid : wx…
     * partnerid : 1900000109
     * prepayid : wx2017…
     * package : Sign=WXPay
     * noncestr : …
     * timestamp : 1412000000
     * sign : …
     */

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * JSON 键是 Java 关键字 package，所以字段换名并用注解对应。
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * Kept as text, e.g. 1412000000, with no numeric conversion anywhere in this class.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    /**
     * Returns the value of the JSON key package; the name packageX exists only on the Java side.
     */
    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
