package com.jk724.health.bean;

/**
 * Envelope carrying MainPageIndexInfos under data.
 */
public class MainPageIndexResponse {
	public int Status;
	public String message;
	public int usetime;
	public MainPageIndexInfos data;
}
