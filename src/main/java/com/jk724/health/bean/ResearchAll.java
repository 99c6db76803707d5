/*
 * Response wrapper whose data is a list of ProductInfo, with status fields.
 */
package com.jk724.health.bean;

import java.util.List;

public class ResearchAll {

    public List<ProductInfo> data;
    public int Status;
    public String message;
    public int usetime;

}
