/*
 * Groups the ProductImageInfo, ProductDetailInfo, CartCount, ProductInfo and AssessInfo lists that
 * ProductDetailAll carries as data.
 */
package com.jk724.health.bean;

import java.util.List;

public class ProductAllInfo {

    public List<ProductImageInfo> HeadPic;
    public List<ProductDetailInfo> info;
    public List<CartCount> CartInfo;
    public List<ProductInfo> recommendPro;
    public List<AssessInfo> CommInfo;

}
