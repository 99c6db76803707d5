/*
 * Category block with style and text fields, holding a list of CateProduct items.
 */
package com.jk724.health.bean;

import java.util.List;

public class CateProductInfo {
	public String StyleColor;
	public String ConName;
	public String ConSubhead;
	public String ConPic;
	public String ProductCateID;
	public String proids;
	public List<CateProduct> item;
}
