/*
 * Common reply fields: Status, message and usetime. CartCountResponse extends it.
 */
package com.jk724.health.bean;

public class BaseResponse {
	public int Status;
	public String message;
	public int usetime;

	public BaseResponse() {
	}

	/**
	 * Sets only Status, leaving message null and usetime zero.
	 */
	public BaseResponse(int status) {
		Status = status;
	}

}
