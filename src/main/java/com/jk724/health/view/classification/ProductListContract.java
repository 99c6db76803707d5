/*
 * Declares both sides of the product list screen. View receives products, refresh notices,
 * promotion data and dialog requests. Presenter takes a keyword and a sort setting and loads
 * products and promotions.
 */
package com.jk724.health.view.classification;

import com.jk724.health.common.net.support.bean.PromotionResponce;
import com.jk724.health.data.bean.ProductAble;
import com.jk724.health.view.common.base.BaseContract;

import java.util.List;

public class ProductListContract {
    public interface View extends BaseContract.BaseView{
        void setProductData(List<ProductAble> productList);
        void notifyDataSetChanged(int load);
        void setPromotion(PromotionResponce promotionResponce);
        void showDialog(boolean isAll);
    }

    public interface Presenter extends BaseContract.BasePresenter{
        void getPromotion();
        void init();
        void getProductList();
        void setKeyword(String keword);
        void setSort(int sort);

    }

}
