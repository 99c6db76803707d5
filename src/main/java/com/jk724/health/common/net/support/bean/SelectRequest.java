/*
 * Request body listing goods ids, each paired with a selected flag; a caller builds SelectResult
 * entries and passes the whole list to the constructor.
 */
package com.jk724.health.common.net.support.bean;

import java.util.List;

public class SelectRequest {

    private List<SelectResult> chooseGoodsList;

    /**
     * Stores the given list reference rather than a copy, so later changes to the caller's list
     * show up in this request.
     */
    public SelectRequest(List<SelectResult> chooseGoodsList) {
        this.chooseGoodsList = chooseGoodsList;
    }

    public List<SelectResult> getChooseGoodsList() {
        return chooseGoodsList;
    }

    public void setChooseGoodsList(List<SelectResult> chooseGoodsList) {
        this.chooseGoodsList = chooseGoodsList;
    }

    public static class SelectResult {
        private String goodsId;
        /**
         * Primitive flag, false unless set, read through isSelected() and written through
         * setSelected.
         */
        private boolean isSelected;

        public SelectResult(String goodsId, boolean isSelected) {
            this.goodsId = goodsId;
            this.isSelected = isSelected;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }


}
