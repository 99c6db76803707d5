/*
 * Drives the product list screen on top of ProductListModel: init gives the view the model's
 * products list and registers one listener for list results and one for promotions. Every filter
 * or sort change shows the loading dialog and passes the value to the model, which refetches from
 * the first page. The list listener forwards the result code to the view, clears loading slot 0
 * and hides the dialog.
 */
package com.jk724.health.data.classification;

import com.jk724.health.common.net.support.bean.PromotionResponce;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.view.classification.ProductListContract;
import com.jk724.health.view.common.base.BasePresenter;

import javax.inject.Inject;

public class ProductListPresenter extends BasePresenter<ProductListModel, ProductListContract.View> implements ProductListContract.Presenter {
    @Inject
    public ProductListPresenter() {
    }

    @Override
    public void init() {
        mView.setProductData(mModel.getProducts());
        creatLoading(2);
        mModel.addResponseAble(new ResponseAlbe() {
            @Override
            public void onSuccess(int code, Object o) {
                // The view gets the raw code, so it can tell a page with more to come (SUCCESS)
                // from the last one (OVER) or a failure (ERROR).
                mView.notifyDataSetChanged(code);
                setLoading(0, false);
                mView.showDialog(false);
            }
        }, new ResponseAlbe() {
            @Override
            public void onSuccess(int code, Object o) {
                // The payload is cast to PromotionResponce, matching what getPromotion passes on
                // success.
                mView.setPromotion((PromotionResponce) o);
            }
        });
    }

    @Override
    public void setKeyword(String keyword) {
        if (getLoading(0)) {
            mModel.doDispose();
        }
        mView.showDialog(true);
        mModel.setKeyword(keyword);
    }

    @Override
    public void setSort(int postion) {
        mView.showDialog(true);
        mModel.setSortKey(postion);
    }

    @Override
    public void getPromotion() {
        if (!getLoading(1)) {
            mModel.getPromotion();
        }
    }

    public void setSaleCategoryId(String id) {
        mView.showDialog(true);
        mModel.setSaleCategoryId(id);
    }

    public void setProductBrandId(String id) {
        mView.showDialog(true);
        mModel.setProductBrandId(id);
    }


    @Override
    public void getProductList() {
        // Only one page request at a time: while slot 0 is set the call does nothing, and the list
        // listener clears the slot when a result arrives.
        if (!getLoading(0)) {
            mView.showDialog(true);
            mModel.getProductList();
        }
        }
}
