/*
 * Recommended product entry whose values, including id and price, are all strings.
 */
package com.jk724.health.bean;

public class RecommendProduct {

    public String ProductID;
    public String Pic;
    public String NuID;
    public String ProPreferentialPrice;
    public String Title;

}
