/*
 * Carries one product category from the server through the ClassifyItemAble interface, so list
 * code can read id, code, name and image and toggle a selection flag without knowing the concrete
 * type.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.data.bean.ClassifyItemAble;

/**
 * 商品分类（首页商品标签页、分类页一二级）。isSelect 为界面选中状态，仅客户端使用。
 */
public class ClassifyNavigationResult implements ClassifyItemAble {

    /**
     * id : 1
     * code : baojian
     * name : 保健
     * img : https://img.example/c.png
     */

    private String id;
    private String code;
    private String name;
    private String img;
    /**
     * Transient, so Java serialization skips it, and each new instance, parsed ones included,
     * starts unselected.
     */
    private transient boolean isSelect;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
