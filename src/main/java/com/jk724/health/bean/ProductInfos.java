/*
 * Pairs page-count entries with a list of ProductInfo stored in the field named List.
 */
package com.jk724.health.bean;

import java.util.List;

public class ProductInfos {

    public List<PageCount> countPage;
    public List<ProductInfo> List;

}
