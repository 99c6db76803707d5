/*
 * Holds a single int FavoritesCount.
 */
package com.jk724.health.bean;

public class FavoritesCountInfo {
	public int FavoritesCount;
}
