/*
 * Contract for items that supply an image URL and a detail-page URL.
 */
package com.jk724.health.interf;

public interface GetUrlable {
	public String getUrl();
	public String getDetailUrl();
}
