/*
 * Brand page payload: advert entries, letter-grouped brands and the list of index letters.
 */
package com.jk724.health.adapter;

import com.jk724.health.bean.AutoScrollInfo;

import java.util.List;

public class BrandCategoryInfos {
    public List<AutoScrollInfo> AdvList;
    public List<BrandCategoryInfo> brand;
    public List<String> letter;
}
