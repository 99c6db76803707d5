/*
 * Contract for objects exposing a response message and an integer status.
 */
package com.jk724.health.interf;

public interface Responsable {
	public String getMessage();
	public int getStatus();
}
