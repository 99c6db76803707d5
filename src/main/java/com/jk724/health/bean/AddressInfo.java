/*
 * Delivery address record, with province, city and region held both as names and as IDs.
 */
package com.jk724.health.bean;

import java.io.Serializable;

public class AddressInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the serialized form readable as long as the fields match.
	 */
	private static final long serialVersionUID = 1L;
	public int ID;
	public int UserID;
	public String Receiver;
	public String MobilePhone;
	public String Province;
	public String City;
	public String Region;
	public String Address;
	public boolean IsDefault;
	public String code;
	public String CityID;
	public String RegionID;
	public String ProvinceID;
	public String IDCard;
	public String pic1;
	public String pic2;
}
