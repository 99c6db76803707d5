/*
 * Defines the cart screen's contract: a presenter that can initialize the page and fetch the cart
 * list, and a view that shows or hides a loading indicator and redraws itself from a CartInfo
 * result.
 */
package com.jk724.health.view.cart;

import com.jk724.health.common.net.support.bean.CartInfo;
import com.jk724.health.view.common.base.BaseContract;

public class CartContract {

    public interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * 初始化页面及数据
         */
        void initData();

        /**
         * 获取购物车列表
         */
        void getShoppingCartList();
    }

    public interface View extends BaseContract.BaseView {

        void showLoadding(boolean show);

        /**
         * 刷新界面数据
         *
         * @param result
         */
        void notifyDataSetChanged(CartInfo result);

    }
}
