/*
 * Carries either a cart item or a refresh flag. Each constructor sets only one of them, so the
 * other stays null or false.
 */
package com.jk724.health.view.common.message;

import com.jk724.health.data.bean.CartItemAble;

public class CartChangedMessage {

    private CartItemAble able;

    private boolean isNeedRefresh;

    public CartChangedMessage(CartItemAble able) {
        this.able = able;
    }

    public CartChangedMessage(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public CartItemAble getAble() {
        return able;
    }
}
