/*
 * Wraps one row of a multi-type list: getItemType reports which of the three type constants the
 * row is, and getData returns an untyped payload that the caller must cast according to that type.
 */
package com.jk724.health.common.net.support.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopCarMultiItem implements MultiItemEntity {

    public static final int FIRST_TITLE = 1;
    public static final int SECONDE_TITLE = 2;
    public static final int CAR_ITEM = 3;

    /**
     * Defaults to 0, which matches none of FIRST_TITLE, SECONDE_TITLE or CAR_ITEM until
     * setItemType is called.
     */
    private int item_type ;
    private Object object;
    @Override
    public int getItemType() {
        return item_type;
    }

    public void setItemType(int type){
        this.item_type=type;
    }

    public Object getData(){
        return object;
    }

    public void setData(Object object){
        this.object=object;
    }

}
