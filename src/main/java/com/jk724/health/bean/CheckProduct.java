/*
 * One product of a merged settlement group, with its picture and count.
 */
package com.jk724.health.bean;

public class CheckProduct {
	public int ProductID;
	public String ProductPic;
	public int Number;
}
