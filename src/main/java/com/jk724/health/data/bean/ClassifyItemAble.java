/*
 * Category entry with code, name, icon, string ID and a mutable selected flag.
 */
package com.jk724.health.data.bean;

public interface ClassifyItemAble {
    //代码
    String getCode();

    //名称
    String getName();

    //图标
    String getImg();

    boolean isSelect();

    void setSelect(boolean isSelect);

    String getId();
}
