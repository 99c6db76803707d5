/*
 * Groups a list of RecommendProduct items under an ID and a picture.
 */
package com.jk724.health.bean;

import java.util.List;

public class NuRecommendInfo {
	public String NuID;
	public String NuPic;
	public List<RecommendProduct> item;
	
}
