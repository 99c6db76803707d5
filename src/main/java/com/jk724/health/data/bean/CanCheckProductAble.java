/*
 * Adds a mutable checked flag and an editable flag to ProductAble.
 */
package com.jk724.health.data.bean;

public interface CanCheckProductAble extends ProductAble {

    //是否被选中
    boolean isCheck();

    void setChecked(boolean isChecked);

    //是否可以被删除
    boolean isEdit();

    void setEdit(boolean isEdit);
}
