/*
 * One category node; catelst holds child nodes of the same type, forming a tree.
 */
package com.jk724.health.bean;

import java.util.List;

public class ProductCategoryTreeInfo {

    public int ID;
    public String CategoryName;
    public String FontColor;
    public String PIC;
    public List<ProductCategoryTreeInfo> catelst;

}
