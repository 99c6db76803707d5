/*
 * Reply holding Status and message, returned through the Responsable getters.
 */
package com.jk724.health.bean;

import com.jk724.health.interf.Responsable;

public class AddCartResponse implements Responsable{
	public int Status;
	public String message;
	@Override
	public int getStatus() {
		return Status;
	}
	@Override
	public String getMessage() {
		return message;
	}
}
