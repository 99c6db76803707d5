/*
 * Connects the product details screen to ProductDetailsModel. init sets up what the request
 * methods rely on: seven loading flags and seven listeners registered in slot order 0–6, the same
 * slots the model reports on. Each request method calls the model only while getLoading for its
 * slot is false. Each listener calls changLoading on its slot once its result arrives, after
 * handling success or error. On success the listeners push detail, favorite state, recommendations
 * and cart count into the view and show toasts.
 */
package com.jk724.health.data.classification.productdetail;

import com.jk724.health.common.net.support.bean.ProductDetailsResponse;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.view.classification.productdetail.ProductDetailsActivity;
import com.jk724.health.view.classification.productdetail.ProductDetailsContract;
import com.jk724.health.view.common.base.BasePresenter;

import java.util.List;

import javax.inject.Inject;

public class ProductDetailsPresenter extends
        BasePresenter<ProductDetailsModel, ProductDetailsActivity> implements ProductDetailsContract.Presenter {

    @Inject
    public ProductDetailsPresenter() {
    }

    @Override
    public void init() {
        // One flag per slot, 0 through 6.
        creatLoading(7);
        // Argument position is the slot number: reordering these listeners would route each model
        // result to the wrong handler.
        mModel.addResponseAble(new ResponseAlbe<ProductDetailsResponse.ProductDetailsResult>() {
            @Override
            public void onSuccess(int code, ProductDetailsResponse.ProductDetailsResult productDetailsResult) {
                // Loading is hidden for success and error alike, before the status is checked.
                mView.showLoadding(false);
                if (code == ResponseAlbe.SUCCESS) {
                    mView.setProductDetailResult(productDetailsResult);
                }
                // Runs on every outcome, so a failed request does not leave slot 0 marked.
                changLoading(0);
            }
        }, new ResponseAlbe() {
            @Override
            public void onSuccess(int code, Object o) {
                if (code == ResponseAlbe.SUCCESS) {
                    mView.isFavorite(true);
                    mView.showToast("收藏成功");
                }
                changLoading(1);
            }
        }, new ResponseAlbe() {

            @Override
            public void onSuccess(int code, Object o) {
                if (code == ResponseAlbe.SUCCESS) {
                    mView.showToast("添加购物车成功！");
                    // A successful cart add chains a slot 6 request so the cart count shown
                    // refreshes; it is skipped if slot 6 is still marked loading.
                    getShopCount();
                }
                changLoading(2);
            }
        }, new ResponseAlbe() {

            @Override
            public void onSuccess(int code, Object o) {
                if (code == ResponseAlbe.SUCCESS) {
                    mView.setRecommend((List) o);
                }
                changLoading(3);
            }

        }, new ResponseAlbe() {

            @Override
            public void onSuccess(int code, Object o) {
                if (code == ResponseAlbe.SUCCESS) {
                    // The model sends the Boolean from isFavorite on success, so the cast matches.
                    mView.isFavorite((Boolean) o);
                }
                changLoading(4);
            }
        }, new ResponseAlbe() {

            @Override
            public void onSuccess(int code, Object o) {
                if (code == ResponseAlbe.SUCCESS) {
                    mView.isFavorite(false);
                    mView.showToast("已取消收藏");
                }
                changLoading(5);
            }
        }, new ResponseAlbe() {
            @Override
            public void onSuccess(int code, Object o) {
                if (code == ResponseAlbe.SUCCESS) {
                    // The model's slot 6 data is the cart count result, read here as an Integer.
                    mView.ChangeShopCountShow((Integer) o);
                }
                changLoading(6);
            }
        });
    }

    @Override
    public void getProductDeatil(String id) {
        // Skips the request while slot 0 reports loading; no call is queued for later.
        if(!getLoading(0))
            mModel.getProductDeatil(id);
    }

    public void setGoodsFavorties(String id) {
        if(!getLoading(1))
            mModel.setGoodsFavorties(id, true);
    }

    public void addShoppingCart(String id, int count) {
        if(!getLoading(2))
            mModel.addShoppingCart(id, count);
    }

    public void getRecommendList(String productID) {
        if(!getLoading(3))
            mModel.getRecommendList(productID);
    }

    public void isGoodFavorties(String id) {
        if(!getLoading(4))
            mModel.isGoodFavorties(id);
    }

    /**
     * Removing a favorite uses slot 5 and the false flag, so its result reaches the "cancelled"
     * listener, not the "added" one.
     */
    public void deletGoodFavortie(String id) {
        if(!getLoading(5))
            mModel.setGoodsFavorties(id, false);
    }

    public void getShopCount(){
        if(!getLoading(6))
            mModel.getShopCount();
    }
}
