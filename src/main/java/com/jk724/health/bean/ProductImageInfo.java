/*
 * Exposes two image fields through GetUrlable: getUrl returns Pic and getDetailUrl returns
 * ThumbPic.
 */
package com.jk724.health.bean;

import com.jk724.health.interf.GetUrlable;

public class ProductImageInfo implements GetUrlable {

    public String Pic;
    public String ThumbPic;

    @Override
    public String getUrl() {
        return Pic;
    }

    @Override
    public String getDetailUrl() {
        return ThumbPic;
    }
}
