/*
 * Declares the product detail screen's two sides: View shows a loaded detail result and updates
 * the shown cart count, and Presenter loads the detail for a product id.
 */
package com.jk724.health.view.classification.productdetail;

import com.jk724.health.common.net.support.bean.ProductDetailsResponse;
import com.jk724.health.view.common.base.BaseContract;

public class  ProductDetailsContract {
    public interface View extends BaseContract.BaseView{
        void setProductDetailResult(ProductDetailsResponse.ProductDetailsResult productDetailsResult);
        void ChangeShopCountShow(int productNum);
    }

    public interface Presenter extends BaseContract.BasePresenter{
        void getProductDeatil(String productId);
        void init();
    }
}
