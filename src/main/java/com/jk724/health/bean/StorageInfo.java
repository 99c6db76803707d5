/*
 * Groups CartProductInfo items of one ProType with string totals for rate and price.
 */
package com.jk724.health.bean;

import java.util.List;

public class StorageInfo {

    public String SumRate;
    public String ProType;
    public String SumPrice;
    public String ProTypeName;
    public List<CartProductInfo> ProductList;



}
