/*
 * Holds a single count stored as a float.
 */
package com.jk724.health.bean;

public class PageCount {
	public float count;
}
