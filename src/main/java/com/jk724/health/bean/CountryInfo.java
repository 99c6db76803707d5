/*
 * Country entry with a title, an English title and a picture.
 */
package com.jk724.health.bean;

/**
 * 国家馆
 */
public class CountryInfo {
	public String ID;
	public String Title;
	public String EnTitle;
	public String Pic;
}
