/*
 * Brand or brand-ad entry that carries two separate product lists.
 */
package com.jk724.health.bean;

import java.util.List;

public class BrandInfo {
	public int ID;
	public String BrandName;
	public String Firstletter;
	public String Logo;
	public String UploadImgName;
	public String DispalyWords;
	public String ADTitle;
	public String BrandID;
	public String UploadBackImg;
	public String LinkURL;

	/**
	 * ProductInfo and ProductList are separate lists, and each may be filled on its own.
	 */
	public List<ProductInfo> ProductInfo;
	public List<ProductInfo> ProductList;

}
