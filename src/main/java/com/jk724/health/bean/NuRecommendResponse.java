/*
 * Reply envelope whose data is a list of NuRecommendInfo.
 */
package com.jk724.health.bean;

import java.util.List;

public class NuRecommendResponse {
	public int Status;
	public String message;
	public int usetime;
	public List<NuRecommendInfo> data;
}
