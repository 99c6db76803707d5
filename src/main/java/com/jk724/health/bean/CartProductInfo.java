/*
 * Cart line item with prices, quantity and IDs, plus isSelect and isEdit flags that start out
 * false. ProductList nests further CartProductInfo entries.
 */
package com.jk724.health.bean;

import java.util.List;

public class CartProductInfo  {
	public String ProName;
	public float Rate;
	public float ProPreferentialPrice;
	public String ProSubhead;
	public int Num;
	public int ProductStatus;
	public float Total;
	public String CoverThumbnailImage;
	public int CartID;
	public List<CartProductInfo> ProductList;
	public int isTitle;
	public boolean isSelect =false;
	public int ProID;
	public boolean isEdit =false;
	@Override
	public String toString() {
		// hashCode() is added so that equal-looking items can be told apart in logs; Rate,
		// ProSubhead, ProductStatus and ProductList are left out.
		return "CartProductInfo [ CartID=" + CartID 
				+ ", CoverThumbnailImage=" + CoverThumbnailImage 
				+ ", Num=" + Num 
				+ ", ProID=" + ProID 
				+ ", ProName=" + ProName 
				+ ", ProPreferentialPrice=" + ProPreferentialPrice 
				+ ", Total=" + Total 
				+ ", isEdit=" + isEdit 
				+ ", isSelect=" + isSelect 
				+ ", isTitle=" + isTitle + ","
				+ hashCode() + "]";
	}
}
