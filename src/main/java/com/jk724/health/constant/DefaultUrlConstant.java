/*
 * Interface fields are implicitly public static final, so this is one shared constant naming a
 * default brand image.
 */
package com.jk724.health.constant;

/** 默认URL **/
public interface DefaultUrlConstant {

	String BRAND_IMG_DEFAULT = "http://img01.healthshop.example/Upload/ProductImage/201601201125333Fi7.jpg";
}
