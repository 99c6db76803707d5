/*
 * Connects the cart view to CartModel, forwarding view requests and turning the model's three
 * result slots into view updates or follow-up fetches. initData registers the three callbacks in
 * slot order (list, select, delete) and creates three loading flags indexed by the same constants.
 * The request methods read those flags through getLoading. A successful select or delete triggers
 * a new list fetch, disposing the model's subscriptions first if a list fetch is still marked
 * loading. getData exposes the model's live row list.
 */
package com.jk724.health.data.cart;

import com.jk724.health.common.net.support.bean.CartInfo;
import com.jk724.health.common.net.support.bean.ShopCarMultiItem;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.data.bean.CartItemAble;
import com.jk724.health.view.cart.CartContract;
import com.jk724.health.view.cart.CartFragment;
import com.jk724.health.view.common.base.BaseModel;
import com.jk724.health.view.common.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public class CartPresenter extends BasePresenter<CartModel, CartContract.View> implements CartContract.Presenter<CartContract.View>, BaseModel {

    @Inject
    public CartPresenter() {
    }

    @Override
    public void onDestory() {
        detachView();
    }

    @Override
    public void initData() {
        mModel.addResponseAble(new ResponseAlbe() {
                                   @Override
                                   public void onSuccess(int code, Object o) {
                                       // The indicator is hidden on both outcomes, but the view is
                                       // refreshed only on SUCCESS, where o is the CartInfo built
                                       // by the model.
                                       mView.showLoadding(false);
                                       if (code == ResponseAlbe.SUCCESS) {
                                           mView.notifyDataSetChanged((CartInfo) o);
                                       }
                                       changLoading(GET_SHOPPING_CART_LIST);
                                   }
                               }
                , new ResponseAlbe() {
                    @Override
                    public void onSuccess(int code, Object o) {
                        if (code == ResponseAlbe.SUCCESS) {
                            // If a list fetch is still marked loading, doDispose is called before
                            // starting the new fetch, so the older subscription is cancelled
                            // first.
                            if (getLoading(GET_SHOPPING_CART_LIST)) {
                                mModel.doDispose();
                            }
                            mModel.getShoppingCartList();
                        }
                        // changLoading runs on both outcomes, not only on success.
                        changLoading(SELECT_GOODS);
                    }
                }
                , new ResponseAlbe() {
                    @Override
                    public void onSuccess(int code, Object o) {
                        if (code == ResponseAlbe.SUCCESS) {
                            // Same refetch rule as for selection.
                            if (getLoading(GET_SHOPPING_CART_LIST)) {
                                mModel.doDispose();
                            }
                            mModel.getShoppingCartList();
                        }
                        changLoading(DELETE_GOODS);
                    }
                });
        // Three flags, one per constant below (0, 1 and 2), which are the same numbers CartModel
        // reports its slots with.
        creatLoading(3);
    }

    private static final int GET_SHOPPING_CART_LIST = 0;
    private static final int SELECT_GOODS = 1;
    private static final int DELETE_GOODS = 2;

    @Override
    public void getShoppingCartList() {
        // Skips the request while getLoading reports the list slot as busy.
        if (!getLoading(GET_SHOPPING_CART_LIST)) {
            mModel.getShoppingCartList();
        }
    }

    public void selectItem(int position, CartItemAble itemAble) {
        if (!getLoading(SELECT_GOODS)) {
            mModel.selectItem(position, itemAble);
        }
    }

    public void deletItems() {
        if (!getLoading(DELETE_GOODS)) {
            // The cast assumes the attached view is a CartFragment.
            mModel.deletItem((CartFragment) mView);
        }
    }

    public List<ShopCarMultiItem> getData() {
        return mModel.getData();
    }

    public void confirmOrder() {
        // Not gated by a loading flag and handled by none of the registered callbacks, because
        // CartModel builds the order locally and navigates directly.
        mModel.confirmOrder((CartFragment) mView);
    }
}
