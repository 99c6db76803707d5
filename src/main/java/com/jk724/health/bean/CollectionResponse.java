/*
 * Reply whose data is a CollectionStatus, with Status and message returned through the Responsable
 * getters.
 */
package com.jk724.health.bean;

import com.jk724.health.interf.Responsable;

public class CollectionResponse implements Responsable{
	public int Status;
	public String message;
	public CollectionStatus data;
	@Override
	public int getStatus() {
		return Status;
	}
	@Override
	public String getMessage() {
		return message;
	}
}
