/*
 * Holds one letter group: the first letter and the brands filed under it.
 */
package com.jk724.health.adapter;

import com.jk724.health.bean.BrandInfo;

import java.util.List;

public class BrandCategoryInfo {
    public String Firstletter;
    public List<BrandInfo> brand;
}
