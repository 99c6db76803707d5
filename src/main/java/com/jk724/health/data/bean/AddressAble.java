/*
 * Read-only address entry: numeric ID, recipient name, phone and detailed address.
 */
package com.jk724.health.data.bean;

public interface AddressAble {

    int getID();

    //姓名
    String getName();

    //电话
    String getPhone() ;

    //详细地址
    String getDetailAddress() ;
}
