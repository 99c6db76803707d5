/*
 * Wraps a list of top-level category nodes with status, message and usetime.
 */
package com.jk724.health.bean;

import java.util.List;

public class ProductCategoryTreeResponse {

    public int Status;
    public String message;
    public int usetime;
    public List<ProductCategoryTreeInfo> data;

}
