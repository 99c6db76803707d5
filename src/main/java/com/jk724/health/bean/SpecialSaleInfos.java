/*
 * Pairs page-count entries with a list of SpecialSaleInfo in the field List.
 */
package com.jk724.health.bean;

import java.util.List;

public class SpecialSaleInfos {


    public List<PageCount> pageCount;
    public List<SpecialSaleInfo> List;

}
