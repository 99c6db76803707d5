/*
 * Shopping cart response: the result groups cart contents into region blocks and lists invalid
 * items apart. It carries the selected quantity and total amount as plain stored values that
 * nothing here recomputes.
 */
package com.jk724.health.common.net.support.bean;

import com.jk724.health.common.net.support.bean.base.BaseResponse;

import java.util.List;

public class ShoppingCartListResponse extends BaseResponse {
    private ShoppingCartListResult result;

    public ShoppingCartListResult getResult() {
        return result;
    }

    public void setResult(ShoppingCartListResult result) {
        this.result = result;
    }

    public static class ShoppingCartListResult{

        /**
         * Defaults to 0 and is not derived from the blocks; whoever sets it must keep it
         * consistent with them.
         */
        private int selectedItemQty;
        /**
         * Boxed Double, so it can be null when never set; unboxing it into a double at that point
         * throws NullPointerException.
         */
        private Double totalAmt;
        private List<CartRegionBlocksBean> cartRegionBlocks;
        private List<CartProductInfo> invalidItems;

        public Double getTotalAmt() {
            return totalAmt;
        }

        public void setTotalAmt(Double totalAmt) {
            this.totalAmt = totalAmt;
        }

        public int getSelectedItemQty() {
            return selectedItemQty;
        }

        public void setSelectedItemQty(int selectedItemQty) {
            this.selectedItemQty = selectedItemQty;
        }

        public List<CartRegionBlocksBean> getCartRegionBlocks() {
            return cartRegionBlocks;
        }

        public void setCartRegionBlocks(List<CartRegionBlocksBean> cartRegionBlocks) {
            this.cartRegionBlocks = cartRegionBlocks;
        }

        public List<CartProductInfo> getInvalidItems() {
            return invalidItems;
        }

        public void setInvalidItems(List<CartProductInfo> invalidItems) {
            this.invalidItems = invalidItems;
        }
    }
}
