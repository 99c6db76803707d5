/*
 * Response envelope with status, message and usetime wrapped around the brand page payload.
 */
package com.jk724.health.adapter;

public class BrandCategoryResponse {
   public int Status;
   public String message;
   public int usetime;
   public BrandCategoryInfos data;
}
