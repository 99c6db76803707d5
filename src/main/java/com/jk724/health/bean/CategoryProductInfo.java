/*
 * Page of products together with a list of PageCount values.
 */
package com.jk724.health.bean;

import java.util.List;

public class CategoryProductInfo {
	public List<ProductInfo> List;
	public List<PageCount> countPage;
}
