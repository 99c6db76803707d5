/*
 * Holds a single float total read from a reply.
 */
package com.jk724.health.bean;

public class AllTotalCount {
	public float AllTotal;
}
