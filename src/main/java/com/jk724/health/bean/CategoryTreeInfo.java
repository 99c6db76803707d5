/*
 * Category tree data: categories, ads and a product page.
 */
package com.jk724.health.bean;

import java.util.List;

public class CategoryTreeInfo {
	public List<CategoryInfo> Category;
	public List<AutoScrollInfo> Advert;
	public CategoryProductInfo Product;
}
