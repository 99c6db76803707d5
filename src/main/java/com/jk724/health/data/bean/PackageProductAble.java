/*
 * A ProductAble that also carries a text description.
 */
package com.jk724.health.data.bean;

public interface PackageProductAble extends ProductAble {

    //描述
    String getDescription();
}
