/*
 * Reply envelope whose data is a list of AddressInfo records.
 */
package com.jk724.health.bean;

import java.util.List;

public class AddressResponse {
	public int Status;
	public String message;
	public List<AddressInfo> data;
	public int usetime;
}
