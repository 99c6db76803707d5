/*
 * One product line of an order, written and read through Java serialization.
 */
package com.jk724.health.bean;

import java.io.Serializable;

public class ShoppingProductInfo implements Serializable {

	/**
	 * A fixed version id lets saved instances still load after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	public String ProductName;
	public String ProductPic;
	public float Price;
	public String Total;
	public int ProductID;
	public int Number;
	public String OrderID;
	public String ProSubhead;
}
