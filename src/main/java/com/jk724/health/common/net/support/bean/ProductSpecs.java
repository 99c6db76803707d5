/*
 * Pairs a spec name with its value; OrderProductResult holds a list of these and hands it out as
 * its product specifications.
 */
package com.jk724.health.common.net.support.bean;

public class ProductSpecs {
    private String speclName;
    private String specValue;

    public String getSpeclName() {
        return speclName;
    }

    public void setSpeclName(String speclName) {
        this.speclName = speclName;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }
}
