/*
 * Request body listing coupon codes, a platform value and goods entries that pair a goods id with
 * a buy quantity carried as a string.
 */
package com.jk724.health.common.net.support.bean;

import java.util.List;

public class OrderRequstBean {

    public List<String> couponCodeList;
    public String platform;
    public List<ProductNumBean> goods;

    public static class ProductNumBean{
        public String goodsId;
        public String buyQty;
        public ProductNumBean(){}
        public ProductNumBean(String goodsId, String buyQty){
            this.goodsId = goodsId;
            this.buyQty = buyQty;
        }
    }


}
