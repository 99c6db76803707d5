/*
 * Holds one boolean flag, set at construction and later read with isIsTop or changed with
 * setIsTop.
 */
package com.jk724.health.common.net.support.bean;

public class TopEntity {

    private boolean isTop;

    public TopEntity(boolean isTop){
        this.isTop = isTop;
    }

    public boolean isIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }
}
