/*
 * Holds one saved delivery address and exposes it through AddressAble, so shared address views can
 * use it. The raw setters and getters mirror the address form fields. The interface getters map id
 * to getID and mobilePhone to getPhone. getDetailAddress builds one display line from the region
 * name and the street part. The id is a primitive int and is read only through getID.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.data.bean.AddressAble;

/**
 * 用户的收货地址，字段与新增、编辑地址接口的参数一致。
 */
public class UserAddressResult implements AddressAble {

    /**
     * id : 1
     * name : 张三
     * mobilePhone : 13800000000
     * regionId : 3423
     * regionMergeName : 广东省 深圳市 南山区
     * specificAddress : 科技园1号
     * idCardNumber : null
     * isDefault : true
     */

    private int id;
    private String name;
    private String mobilePhone;
    /**
     * regionId is the numeric region key. regionMergeName is the readable region text, which is
     * used in getDetailAddress.
     */
    private int regionId;
    private String regionMergeName;
    private String specificAddress;
    /**
     * Null in the sample, so an address may have no ID card number. Callers must handle null.
     */
    private String idCardNumber;
    /**
     * Primitive boolean, so an address is non-default unless setIsDefault(true) is called.
     */
    private boolean isDefault;

    /**
     * There is no getId. The id is read through getID() from AddressAble.
     */
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegionMergeName() {
        return regionMergeName;
    }

    public void setRegionMergeName(String regionMergeName) {
        this.regionMergeName = regionMergeName;
    }

    public String getSpecificAddress() {
        return specificAddress;
    }

    public void setSpecificAddress(String specificAddress) {
        this.specificAddress = specificAddress;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    /**
     * The getter name repeats the prefix, as isIsDefault, because the field is named isDefault.
     */
    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public int getID() {
        return id;
    }

    @Override
    public String getPhone() {
        return mobilePhone;
    }

    /**
     * 省市区与详细地址之间用一个空格隔开。
     */
    @Override
    public String getDetailAddress() {
        // With the sample values this returns "广东省 深圳市 南山区 科技园1号". String concatenation turns a
        // null part into the text "null", and two empty parts still leave the single space.
        return regionMergeName + " " + specificAddress;
    }
}
